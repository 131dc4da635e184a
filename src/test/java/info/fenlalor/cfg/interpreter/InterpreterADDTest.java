/*
 * Runs each interpreter class over both Fibonacci examples for n = 1 and n = 10 and compares the
 * final variables with InterpreterCFG as the reference. The interpreters are listed in pairs. The
 * first of each pair is built from a SymbolicExecuter and the second another way. Each must report
 * a positive cost, and the two in a pair must report the same cost.
 */
package info.fenlalor.cfg.interpreter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.transformation.XDDControlFlowGraph;
import info.fenlalor.cfg.util.Configuration;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class InterpreterADDTest {

    @Test
    void everyConstructorOfEveryInterpreterComputesFibonacciAtTheSameCost() {
        // example.get() is called once per interpreter rather than sharing one graph object
        // between them.
        for (Supplier<ControlFlowGraph> example : List.<Supplier<ControlFlowGraph>>of(Examples::getFibonacciCfg, Examples::getPaperFibonacci)) {
            for (int n : new int[] {1, 10}) {
                Map<String, BigDecimal> args = Map.of("n", new BigDecimal(n));
                InterpreterCFG reference = new InterpreterCFG(example.get(), args);
                reference.interpret();
                // The examples give fib = 1 for n = 1 and fib = 55 for n = 10.
                assertEquals(new BigDecimal(n == 1 ? 1 : 55), reference.getVariableValueMap().get("fib"));
                Configuration config = new Configuration();
                // each pair: the executer constructor and the other constructor of the same cost model
                List<Interpreter> interpreters = List.of(
                        new InterpreterSequential(new SymbolicExecuter(example.get(), config), args),
                        new InterpreterSequential(example.get(), args, config),
                        new InterpreterSequential(new SymbolicExecuter(example.get(), config), args),
                        new InterpreterSequential(new XDDControlFlowGraph(example.get(), true), args),
                        new InterpreterParallel(new SymbolicExecuter(example.get(), config), args),
                        new InterpreterParallel(example.get(), args, config),
                        new InterpreterSequentialCache(new SymbolicExecuter(example.get(), config), args),
                        new InterpreterSequentialCache(example.get(), args),
                        new InterpreterSequentialGlobal(new SymbolicExecuter(example.get(), config), args),
                        new InterpreterSequentialGlobal(example.get(), args, config),
                        new InterpreterPaper(new SymbolicExecuter(example.get(), config), args),
                        new InterpreterPaper(example.get(), args, config));
                // i steps by two, so subList(i, i + 2) is one pair. The twelve entries form six
                // pairs, and the list must keep an even length.
                for (int i = 0; i < interpreters.size(); i += 2) {
                    for (Interpreter interpreter : interpreters.subList(i, i + 2)) {
                        interpreter.interpret();
                        // The class name labels a failing comparison.
                        assertEquals(reference.getVariableValueMap(), interpreter.getVariableValueMap(), interpreter.getClass().getSimpleName());
                        assertTrue(interpreter.getCostOfOperations() > 0);
                    }
                    // Only costs within a pair are compared. Different interpreter classes may
                    // report different costs.
                    assertEquals(interpreters.get(i).getCostOfOperations(), interpreters.get(i + 1).getCostOfOperations(),
                            interpreters.get(i + 1).getClass().getSimpleName());
                }
            }
        }
    }
}
