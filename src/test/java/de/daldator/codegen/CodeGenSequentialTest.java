/*
 * Tests the sequential C++ generator end to end. Each program is either printed by MainTest or
 * generated from a hand-built graph through the symbolic executer's label-to-XDD map. The program
 * is written to a temporary directory, compiled with g++ and run with command-line inputs, and its
 * output is searched for "name: value" lines. One test only checks that the generator rejects a
 * flag combination.
 */
package de.daldator.codegen;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.transformation.SymbolicExecuter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodeGenSequentialTest {

	@TempDir
	Path dir;

	@Test
	void mainPrintsCppThatComputesFibonacci() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// MainTest.main prints the program to stdout, so stdout is captured in a buffer and
		// restored in finally even if main throws.
		System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
		try {
			MainTest.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String binary = compile(captured.toString(StandardCharsets.UTF_8));

		// debug output: the run time in nanoseconds, then every assigned variable
		assertTrue(run(binary, "10").contains("fib: 55\n"));
		// Fibonacci of 92 is the largest that fits in a signed 64-bit integer, so this checks the
		// generated arithmetic at its upper limit.
		assertTrue(run(binary, "92").contains("fib: 7540113804746346429\n"));
	}

	@Test
	void aLeafAssignsInParallelAndAVariableOnlyAssignedIsPrinted() throws Exception {
		// if (a > b) { t = a; a = b; b = t; } d = b - a: one leaf swaps a and b
		ControlFlowGraph cfg = new ControlFlowGraph();
		ConditionVertex st = new ConditionVertex("st", VertexType.START, true);
		AssignmentVertex s1 = new AssignmentVertex("s1", VertexType.NORMAL);
		AssignmentVertex s2 = new AssignmentVertex("s2", VertexType.NORMAL);
		AssignmentVertex s3 = new AssignmentVertex("s3", VertexType.NORMAL);
		AssignmentVertex s4 = new AssignmentVertex("s4", VertexType.NORMAL);
		Vertex e = new Vertex("e", VertexType.END, true);
		st.setConditionEdges(s1, s4, "a > b");
		s1.setAssignmentEdge(s2, "t = a");
		s2.setAssignmentEdge(s3, "a = b");
		s3.setAssignmentEdge(s4, "b = t");
		s4.setAssignmentEdge(e, "d = b - a");
		for (Vertex v : new Vertex[] {st, s1, s2, s3, s4, e}) {
			cfg.addVertex(v);
		}
		SymbolicExecuter executer = new SymbolicExecuter(cfg);
		executer.start();
		// a and b are listed as inputs, matching the two values passed to the binary below.
		String cpp = CodeGenSequential.gen(executer.getLabelXDDMap(), false, false, List.of("a", "b"), "st", "e");

		// Run step by step with a=5 and b=3, the branch is taken: t=5, a=3, b=5, then d=5-3=2.
		// Folding the leaf must keep that result, and d, though never read, must be printed.
		String output = TestGraphs.exec(dir, compile(cpp), "5", "3");
		assertTrue(output.contains("a: 3\n") && output.contains("b: 5\n") && output.contains("d: 2\n"), output);
	}

	@Test
	void cyclesWithoutDebugAreRejected() {
		// The map is null, so the rejection has to come from the flags before the map is used.
		assertThrows(IllegalArgumentException.class,
				() -> CodeGenSequential.gen(null, false, true, List.of(), "Start", "End"));
	}

	private String compile(String cpp) throws IOException, InterruptedException {
		Files.writeString(dir.resolve("program.cpp"), cpp);
		// The returned path is relative, so it resolves only when run from the same temporary
		// directory.
		TestGraphs.exec(dir, "g++", "-o", "program", "program.cpp");
		return "./program";
	}

	private String run(String program, String n) throws IOException, InterruptedException {
		return TestGraphs.exec(dir, program, n);
	}

	@Test
	void startsAtTheStartXddThatAnotherLabelNamedFirst() throws Exception {
		// x = x + 1; while (x < n) x = x + 1: the start label's leaf is also the loop's leaf
		ControlFlowGraph cfg = new ControlFlowGraph();
		AssignmentVertex st = new AssignmentVertex("st", VertexType.START, true);
		ConditionVertex p = new ConditionVertex("p", VertexType.NORMAL, true);
		AssignmentVertex b = new AssignmentVertex("b", VertexType.NORMAL);
		Vertex e = new Vertex("e", VertexType.END, true);
		st.setAssignmentEdge(p, "x = x + 1");
		p.setConditionEdges(b, e, "x < n");
		b.setAssignmentEdge(p, "x = x + 1");
		for (Vertex v : new Vertex[] {st, p, b, e}) {
			cfg.addVertex(v);
		}
		SymbolicExecuter executer = new SymbolicExecuter(cfg);
		executer.start();
		String cpp = CodeGenSequential.gen(executer.getLabelXDDMap(), false, false, List.of("n"), "st", "e");

		// With n=4 the loop stops once x reaches 4. The run can only print that if it begins at
		// the start label's XDD, even though the loop's label names that XDD first.
		assertTrue(run(compile(cpp), "4").contains("x: 4\n"));
	}
}
