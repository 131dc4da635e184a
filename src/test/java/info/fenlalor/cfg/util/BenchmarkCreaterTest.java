/*
 * Checks BenchmarkCreater, which writes C programs for one graph in every combination of options,
 * shell scripts that compile and time them, and a Python plot script. Two of the programs are
 * compiled with gcc and run. The result parser of the plot script is cut out and run on its own
 * with python3.
 */
package info.fenlalor.cfg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.fenlalor.cfg.TestGraphs;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BenchmarkCreaterTest {

	@Test
	void benchmarkProgramsCompileAndCountEvenNumbers(@TempDir Path dir) throws Exception {
		// the default 5 unrollings of a loop whose body branches
		Configuration config = Configuration.defaultBenchmarkConfiguration().withParameter("n").withPrintVariable("c");
		new BenchmarkCreater(TestGraphs.evenCount(), dir.toFile(), config).run();

		// 2^5 configurations, each with its own file and run line
		assertEquals(32, dir.toFile().list((d, name) -> name.matches("XDDs.*\\.c")).length);
		// The extra line in each script is for SimpleProgram.
		assertEquals(1 + 32, Files.readAllLines(dir.resolve("runPrograms.sh")).stream().filter(line -> line.startsWith("perf stat")).distinct().count());
		assertEquals(1 + 32, Files.readAllLines(dir.resolve("compilePrograms.sh")).stream().filter(line -> line.startsWith("gcc ")).count());
		assertTrue(Files.readString(dir.resolve("runBenchmarks.sh")).contains("./runPrograms.sh $1"));
		assertTrue(Files.exists(dir.resolve("plot_results.py")));

		for (String program : new String[] {"SimpleProgram", "XDDsUnsat+ExprNorm+ExprDAG+Random+LoopUnroll"}) {
			TestGraphs.exec(dir, "gcc", program + ".c", "-o", program);
			// Both programs take n = 7 as their argument and print c with six decimals.
			assertEquals("c = 4.000000", TestGraphs.exec(dir, "./" + program, "7").trim(), program);
		}
	}

	@Test
	void plotScriptReadsTaskClocksOfTenMillisecondsAndMore(@TempDir Path dir) throws Exception {
		new BenchmarkCreater(TestGraphs.evenCount(), dir.toFile(), new Configuration().withParameter("n")).generatePlotScript();
		String script = Files.readString(dir.resolve("plot_results.py"));
		// only the part that parses results.txt: the plots need matplotlib
		Files.writeString(dir.resolve("parse.py"), script.substring(script.indexOf("import decimal"), script.indexOf("numPrograms")) + "print(task_clocks)\n");
		// This perf output uses commas for decimals and periods for thousands, so 1.234,56 msec
		// must be read as 1234.56.
		Files.writeString(dir.resolve("results.txt"), " Performance counter stats for './XDDs 7' (5 runs):\n"
				+ "          1.234,56 msec task-clock                #    0,650 CPUs utilized\n"
				+ "          1,234837 +- 0,000213 seconds time elapsed  ( +- 11,58% )\n");
		assertEquals("[1234.56]", TestGraphs.exec(dir, "python3", "parse.py").trim());
	}
}
