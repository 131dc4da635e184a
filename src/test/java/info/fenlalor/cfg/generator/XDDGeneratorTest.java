package info.fenlalor.cfg.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.transformation.XDDControlFlowGraph;
import info.fenlalor.cfg.util.Configuration;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XDDGeneratorTest {

	@TempDir
	Path dir;

	@Test
	void programFromSymbolicExecutionComputesFibonacci() throws Exception {
		Path program = compile(Examples.getFibonacciCfg().generateProgram(fibConfig()));

		assertEquals("fib = 55.000000", run(program, "10"));
		// the leaf fib = n reads a variable that the leaf does not assign
		assertEquals("fib = 1.000000", run(program, "1"));
	}

	@Test
	void programWithLocalExpressionDagComputesFibonacci() throws Exception {
		Path program = compile(Examples.getFibonacciCfg().generateProgram(fibConfig().withLocalExpressionDAG(true)));

		// the loop leaf copies the old fib into previousFib while it computes the new fib
		assertEquals("fib = 55.000000", run(program, "10"));
	}

	@Test
	void programFromCutpointEdgeXddsComputesFibonacci() throws Exception {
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

	private static Configuration fibConfig() {
		return new Configuration().withPrintVariable("fib").withParameter("n");
	}

	private Path compile(String code) throws IOException, InterruptedException {
		Path source = dir.resolve("program.c");
		Files.writeString(source, code);
		Path binary = dir.resolve("program");
		String output = run(Path.of("gcc"), "-o", binary.toString(), source.toString());
		assertTrue(Files.exists(binary), output);
		return binary;
	}

	private static String run(Path command, String... args) throws IOException, InterruptedException {
		String[] line = new String[args.length + 1];
		line[0] = command.toString();
		System.arraycopy(args, 0, line, 1, args.length);
		Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		return output.trim();
	}
}
