/*
 * Runs symbolic execution on small control-flow graphs and checks the statistics derived from it.
 * These are best and worst path costs, the average cost for a concrete input, per-cutpoint node
 * counts printed to standard out, and the XML, Python, DOT and shell files that StatisticsCreater
 * writes. The last test also runs the Graphviz dot executable through TestGraphs.exec, so dot must
 * be installed for it to pass.
 */
package info.fenlalor.cfg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.interpreter.InterpreterCFG;
import info.fenlalor.cfg.transformation.SymbolicExecuter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class StatisticsTest {

	@Test
	void bestAndWorstCostsBoundEveryRun() {
		SymbolicExecuter executer = new SymbolicExecuter(TestGraphs.branch("x > y", "d = x - y", "d = y - x"), new Configuration());
		executer.start();
		// The stats are built after start() has returned, so they describe the finished execution.
		SymbolicExecuterStats stats = new SymbolicExecuterStats(executer);
		// every run costs 5 in InterpreterPaper (2 for the DAG update, 1 + 1 for the decision, 1 for
		// the assignment) and 3 in InterpreterSequential (1 + 1 for the decision, 1 for x - y)
		assertEquals(List.of(5L, 3L, 5L, 3L), List.of(stats.getWorstCaseCosts(), stats.getWorstCaseCostsSequential(),
				stats.getBestCaseCosts(), stats.getBestCaseCostsSequential()));
	}

	@Test
	void averageCostsAndPathsPerCutpointOfTheFibonacciXDDs() {
		SymbolicExecuter executer = new SymbolicExecuter(Examples.getFibonacciCfg(), new Configuration());
		executer.start();
		SymbolicExecuterStats stats = new SymbolicExecuterStats(executer);
		Map<String, BigDecimal> args = Map.of("n", new BigDecimal(10));
		assertEquals(30.0, stats.calculateAverageCosts(3, args));

		// printNumPathsPerCutpoint prints instead of returning, so System.out is swapped for an
		// in-memory buffer. The finally block restores it even if printing throws, so later tests
		// still write to the console.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Util.printNumPathsPerCutpoint(executer);
		} finally {
			System.setOut(stdout);
		}
		// Passing the captured output as the failure message shows everything that was printed
		// when the check fails.
		assertTrue(printed.toString().contains("Cutpoint Start -> NumNodes: 3"), printed.toString());
		assertTrue(printed.toString().contains("Cutpoint 5 -> NumNodes: 3"), printed.toString());
	}

	@Test
	void statisticsFilesParseAndDraw(@TempDir Path dir) throws Exception {
		// dir is a JUnit temporary directory, so each run starts empty and leaves no files behind.
		StatisticsCreater creater = new StatisticsCreater(Examples.getFibonacciCfg(), dir.toFile(), new Configuration().withLocalExpressionDAG(null));
		creater.generateBoth(new HashMap<>(), List.of(StatisticsCreater.Variant.values()));
		creater.generateStatsScripts();
		creater.generatePlotRuntimesScript();

		XPath xpath = XPathFactory.newInstance().newXPath();
		Document runtimes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dir.resolve("Runtimes.xml").toFile());
		Document stats = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dir.resolve("Stats.xml").toFile());
		InterpreterCFG cfgInterpreter = new InterpreterCFG(Examples.getFibonacciCfg(), Map.of("n", new BigDecimal(10)));
		cfgInterpreter.interpret();
		// The CFG variant's cost for input 10 must equal what InterpreterCFG measures for n = 10.
		// XPath returns text, so the number is compared as a string.
		assertEquals("" + cfgInterpreter.getCostOfOperations(), xpath.evaluate("/runtimes/variant[name='CFG']/measure[input='10']/costs", runtimes));
		assertEquals("55", xpath.evaluate("/runtimes/variant[name='SEQExprDAG0']/measure[input='10']/costs", runtimes));
		// CFG plus three variants for each of the two configurations, n = 1..150 each
		assertEquals("7", xpath.evaluate("count(/runtimes/variant[name and measure/costs])", runtimes));
		// Seven variants times n = 1..150 gives 7 * 150 = 1050 measure elements.
		assertEquals("1050", xpath.evaluate("count(//measure)", runtimes));
		assertTrue(Files.readString(dir.resolve("plot_parallel_runtimes.py")).contains("obj.runtimes.variant:"));
		assertEquals("10", xpath.evaluate("/stats/config[name='XDDsExprDAG']/numNodes", stats));
		assertTrue(Files.readString(dir.resolve("plot_statistics.py")).contains("obj.stats.config:"));

		List<String> dotFiles = new ArrayList<>();
		// Each generated .dot file is rendered to SVG by Graphviz dot, so every written graph is
		// fed to a real DOT reader.
		for (File file : dir.toFile().listFiles((d, name) -> name.endsWith(".dot"))) {
			dotFiles.add(file.getName());
			TestGraphs.exec(dir, "dot", "-Tsvg", "-o", file + ".svg", file.toString());
		}
		// Exactly four DOT files are expected; the message lists their names to show which ones
		// appeared.
		assertEquals(4, dotFiles.size(), dotFiles.toString());
		assertTrue(Files.readString(dir.resolve("dagoutput.sh")).contains("ExprDAGExprDAG") && Files.readString(dir.resolve("xddoutput.sh")).contains("XDDsExprDAG"));
	}
}
