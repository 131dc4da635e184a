/*
 * Compiles and runs C programs made from the Fibonacci example and expects fib = 55 for n = 10.
 * The programs come from generateProgram with and without a local expression DAG, and from an
 * XDDControlFlowGraph. A last test builds the XDDs with the second argument false and
 * unsatisfiable-path filtering on, and counts them. compile writes program.c to the temporary
 * folder and returns the binary's path. run executes that binary with n as its only argument.
 */
package info.fenlalor.cfg.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.transformation.XDDControlFlowGraph;
import info.fenlalor.cfg.util.Configuration;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XDDGeneratorTest {

	@TempDir
	Path dir;

	@Test
	void programFromSymbolicExecutionComputesFibonacci() throws Exception {
		String program = compile(Examples.getFibonacciCfg().generateProgram(fibConfig()));

		assertEquals("fib = 55.000000", run(program, "10"));
		// the leaf fib = n reads a variable that the leaf does not assign
		assertEquals("fib = 1.000000", run(program, "1"));
	}

	@Test
	void programWithLocalExpressionDagComputesFibonacci() throws Exception {
		String program = compile(Examples.getFibonacciCfg().generateProgram(fibConfig().withLocalExpressionDAG(true)));

		// the loop leaf copies the old fib into previousFib while it computes the new fib
		assertEquals("fib = 55.000000", run(program, "10"));
	}

	@Test
	void programFromCutpointEdgeXddsComputesFibonacci() throws Exception {
		// Unlike the other tests, the code here comes from generateCodeFromXDDs on the XDD graph
		// instead of from the control flow graph.
		XDDControlFlowGraph xddCfg = new XDDControlFlowGraph(Examples.getFibonacciCfg(), true, fibConfig());

		assertEquals(4, xddCfg.getAtomicPredicates().size());
		assertEquals(2, xddCfg.getLabelledXDDs().size());
		xddCfg.viewXDDs();
		assertEquals("fib = 55.000000", run(compile(xddCfg.generateCodeFromXDDs(fibConfig())), "10"));
	}

	@Test
	void unjoinedXddsSurviveSmtFiltering() {
		XDDControlFlowGraph xddCfg = new XDDControlFlowGraph(Examples.getFibonacciCfg(), false,
				new Configuration().withFilterUnsatPaths(true));

		assertEquals(4, xddCfg.getXdds().size());
	}

	/**
	 * Every test reads n from the command line and prints fib.
	 */
	private static Configuration fibConfig() {
		return new Configuration().withPrintVariable("fib").withParameter("n");
	}

	/**
	 * The source is always written to program.c, so each compile replaces the previous program.
	 */
	private String compile(String code) throws IOException, InterruptedException {
		Files.writeString(dir.resolve("program.c"), code);
		TestGraphs.exec(dir, "gcc", "-o", "program", "program.c");
		return "./program";
	}

	private String run(String program, String n) throws IOException, InterruptedException {
		return TestGraphs.exec(dir, program, n).trim();
	}
}
