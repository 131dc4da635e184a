package de.daldator.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.fenlalor.cfg.TestGraphs;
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
		System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
		try {
			MainTest.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String binary = compile(captured.toString(StandardCharsets.UTF_8));

		// debug output: the run time in nanoseconds, then fib
		assertEquals("55", lastLine(run(binary, "10")));
		assertEquals("6765", lastLine(run(binary, "20")));
	}

	@Test
	void withoutDebugEveryVariableIsPrintedAndCopiesReadOldValues() throws Exception {
		// not unrolled: one leaf both sets fib and copies the old fib into previousFib
		SymbolicExecuter executer = new SymbolicExecuter(Examples.getFibonacciCfg());
		executer.start();
		String cpp = CodeGenSequential.gen(executer.getLabelXDDMap(), false, false, List.of(), "Start", "End");

		assertTrue(run(compile(cpp), "10").contains("fib: 55"));
	}

	@Test
	void cyclesWithoutDebugAreRejected() {
		assertThrows(IllegalArgumentException.class,
				() -> CodeGenSequential.gen(null, false, true, List.of(), "Start", "End"));
	}

	private String compile(String cpp) throws IOException, InterruptedException {
		Files.writeString(dir.resolve("program.cpp"), cpp);
		TestGraphs.exec(dir, "g++", "-o", "program", "program.cpp");
		return "./program";
	}

	private String run(String program, String n) throws IOException, InterruptedException {
		return TestGraphs.exec(dir, program, n);
	}

	private static String lastLine(String output) {
		String[] lines = output.trim().split("\\R");
		return lines[lines.length - 1].trim();
	}
}
