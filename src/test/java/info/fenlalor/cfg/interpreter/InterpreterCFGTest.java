/*
 * Runs InterpreterCFG on both Fibonacci examples and on the small test graph, checking results and
 * operation costs. It also checks that withRandomInitValues gives a value to a variable that no
 * argument sets.
 */
package info.fenlalor.cfg.interpreter;

import static info.fenlalor.cfg.TestGraphs.args;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;

class InterpreterCFGTest {

    @Test
    void interpretsFibonacci() {
        InterpreterCFG fib = new InterpreterCFG(Examples.getFibonacciCfg(), args("n", 10));
        fib.interpret();
        assertEquals(new BigDecimal(55), fib.getVariableValueMap().get("fib"));
        assertEquals(55, fib.getCostOfOperations());
        InterpreterCFG paper = new InterpreterCFG(Examples.getPaperFibonacci(), args("n", 10));
        paper.interpret();
        assertEquals(new BigDecimal(55), paper.getVariableValueMap().get("fib"));
        assertEquals(54, paper.getCostOfOperations());
        // For n = 5 the loop adds 5 and 4 before stopping at i == 3.
        assertEquals(new BigDecimal(9), TestGraphs.run(TestGraphs.small(), "n", 5).get("s"));
    }

    @Test
    void randomInitValuesReachPredicates() {
        // x unset, with random initial values in [0, 1)
        ControlFlowGraph cfg = TestGraphs.branch("x > 0", "y = x", "y = 0 - x");
        Interpreter interpreter = new InterpreterCFG(cfg, args()).withRandomInitValues();
        interpreter.interpret();
        Map<String, BigDecimal> values = interpreter.getVariableValueMap();
        // A positive x must take the then branch, where y = x. The else branch would give y = 0 -
        // x.
        assertTrue(values.get("x").signum() > 0);
        assertEquals(values.get("x"), values.get("y"));
    }
}
