/*
 * Measures and records the costs of running a control flow graph, both directly and through
 * symbolic execution, then writes the results plus helper scripts that plot or render them.
 * generateBoth runs the graph for inputs n = 1..150 and collects costs under a name per variant,
 * configuration and unrolling count, ending with Runtimes.xml. generateStatsScripts builds one
 * executer per configuration and writes its DOT files, Stats.xml and the plotting scripts. Both
 * paths go through generateFiles, which appends to the shared statistics string and to the two DOT
 * name lists. Those are closed out only by generateStatsScripts.
 */
package info.fenlalor.cfg.util;

import info.fenlalor.addlib.codegenerator.DotGenerator;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.generator.DotGeneratorExpressionDAG;
import info.fenlalor.cfg.interpreter.InterpreterADD;
import info.fenlalor.cfg.interpreter.InterpreterCFG;
import info.fenlalor.cfg.interpreter.InterpreterParallel;
import info.fenlalor.cfg.interpreter.InterpreterSequential;
import info.fenlalor.cfg.interpreter.InterpreterSequentialCache;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.ExpressionDAGHandler;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class StatisticsCreater extends BenchmarkCreater {
	
	/**
	 * Base names without the ".dot" extension, in generation order; generateDotScript puts them
	 * into a bash array.
	 */
	private List<String> dagDotFileNames;
	/**
	 * Same as dagDotFileNames, but for the XDD diagrams.
	 */
	private List<String> xddDotFileNames;
	/**
	 * XML built up across calls: opened here with "<stats>", extended by one config element per
	 * generateStatisticsFile, closed only in generateStatsScripts.
	 */
	private String statistics;
	/**
	 * Maps a run name to input n and then to every cost recorded for that pair; with random
	 * variable order there are 100 costs per n. HashMap iteration leaves both levels unsorted in
	 * the output.
	 */
	private Map<String, Map<BigDecimal, List<Integer>>> variantToMeasures;
	/**
	 * Maps a run name to its XML header fragment; only the first fragment recorded for a name is
	 * kept.
	 */
	private Map<String, String> variantToInformation;
	
	public StatisticsCreater(ControlFlowGraph cfg, File targetDirectory, Configuration config) {
		super(cfg, targetDirectory, config);
		this.dagDotFileNames = new ArrayList<>();
		this.xddDotFileNames = new ArrayList<>();
		this.statistics = "<stats>" + System.lineSeparator();
		this.variantToMeasures = new HashMap<>();
		this.variantToInformation = new HashMap<>();
	}
	
	public enum Variant{
		SEQUENTIAL,
		PARALLEL,
		LAZY
	}
	
	/**
	 * Overwrites the "n" entry of the caller's map on every step, so the map holds n = 150
	 * afterwards.
	 */
	public void generateBoth(Map<String, BigDecimal> args, List<Variant> variants) {
		int fibN = 150;
		for(int n = 1; n <= fibN; n++) {
			args.put("n", new BigDecimal(n));
			runtimeWithoutADDCompiler(args);
		}
		
		// Symbolic runs start only after all 150 plain-graph baselines under the name "CFG" have
		// been recorded.
		Set<Configuration> configs = getConfigurations();
		
		for(Configuration config: configs) {
			int numRuns = 1;
			// With random variable order each run gets a fresh executer, so 100 runs put 100 costs
			// in each n's list instead of one.
			if(config.isVariableRandomOrder()) {
				numRuns = 100;
			}
			for(int i = 0; i<numRuns; i++) {
				// One executer serves every n and variant of a run; it is used for file output
				// before its DD manager is quit.
				SymbolicExecuter symExecuter = new SymbolicExecuter(cfg, config);
				for(int n = 1; n <= fibN; n++) {
					args.put("n", new BigDecimal(n));
					for(Variant variant: variants) {
						runtimeWithADDCompiler(symExecuter, args, config, variant);
					}
				}
				// This also appends to statistics and the DOT name lists, even though this method
				// writes only Runtimes.xml.
				generateFiles(symExecuter, config);
				symExecuter.getDDManager().quit();
			}
		}
		
		// Written last so every collected measure is included.
		generateFile("Runtimes.xml", generateRuntimeContent());
	}
	
	private String generateRuntimeContent() {
		String runtimesAsString = "<runtimes>" + System.lineSeparator();
		for(String variantName: variantToInformation.keySet()) {
			runtimesAsString += variantToXML(variantName);
		}
		runtimesAsString += "</runtimes>";
		return runtimesAsString;
	}
	
	/**
	 * The stored header fragment comes first, followed by one measure element per n.
	 */
	private String variantToXML(String variantName) {
		List<String> measurements = new ArrayList<>();
		Map<BigDecimal, List<Integer>> nToCosts = variantToMeasures.get(variantName);
		for(Map.Entry<BigDecimal, List<Integer>> entry: nToCosts.entrySet()) {
			measurements.add(measureAsXML(entry.getKey(), entry.getValue()));
		}
		String xml ="<variant>" + System.lineSeparator();
		xml += variantToInformation.get(variantName);
		xml += String.join("", measurements);
		xml += "</variant>"+ System.lineSeparator();
		return xml;
	}
	
	/**
	 * For n = 5 and costs [12, 14], the result holds <input>5</input> and <costs>12,14</costs>.
	 */
	private String measureAsXML(BigDecimal n, List<Integer> costs) {
		String xml = "\t\t<measure>" + System.lineSeparator();
		xml += "\t\t\t<input>" + n + "</input>" + System.lineSeparator();
		xml += "\t\t\t<costs>" + costs.stream().map(Object::toString).collect(Collectors.joining(",")) + "</costs>" + System.lineSeparator();
		xml += "\t\t</measure>" + System.lineSeparator();
		return xml;
	}
	
	/**
	 * The recorded name is the short variant tag, the configuration string and the unrolling
	 * count; for a configuration string "abc" with 2 unrollings and PARALLEL it is "PARabc2".
	 */
	private void runtimeWithADDCompiler(SymbolicExecuter symExecuter, Map<String, BigDecimal> args, Configuration config,
										Variant variant) {
		InterpreterADD interpreter = getInterpreter(variant, symExecuter, args);
		interpreter.interpret();
		// The cost is read after interpret has run.
		int costs = interpreter.getCostOfOperations();
		String configToString = configurationToString(config);
		int numLU = config.getNumLoopUnrollings();
		String name = getName(variant) + configToString + numLU;
		
		generateRuntimeOfProgram(configToString, costs, args.get("n"), variant, numLU, name);
	}

	private String getName(Variant variant) {
		switch(variant) {
		case SEQUENTIAL:
			return "SEQ";
		case PARALLEL:
			return "PAR";
		case LAZY:
			return "LAZY";
		}
		// Reached only if a Variant constant has no case above.
		return null;
	}

	/**
	 * LAZY is the only variant that maps to the caching sequential interpreter.
	 */
	private InterpreterADD getInterpreter(Variant variant, SymbolicExecuter symExecuter, Map<String, BigDecimal> args) {
		switch(variant) {
		case SEQUENTIAL:
			return new InterpreterSequential(symExecuter, args);
		case PARALLEL:
			return new InterpreterParallel(symExecuter, args);
		case LAZY:
			return new InterpreterSequentialCache(symExecuter, args);
		}
		return null;
	}

	/**
	 * All 150 baseline inputs share the name "CFG", with "-" as the option string and 0
	 * unrollings.
	 */
	private void runtimeWithoutADDCompiler(Map<String, BigDecimal> args) {
		InterpreterCFG cfgInterpreter = new InterpreterCFG(cfg, args);
		cfgInterpreter.interpret();
		double costs = cfgInterpreter.getCostOfOperations();
		generateRuntimeOfProgram("-", costs, args.get("n"), "CFG", 0, "CFG");
	}

	/**
	 * Passes the enum's full constant name as the costvariant, while the run name uses the short
	 * tag from getName.
	 */
	public void generateRuntimeOfProgram(String opts, double costOfOperations, BigDecimal n, 
			Variant variant, int numLU, String name) {
		generateRuntimeOfProgram(opts, costOfOperations, n, variant.toString(), numLU, name);
	}
	
	public void generateRuntimeOfProgram(String opts, double costOfOperations, BigDecimal n, 
			String variant, int numLU, String name) {
		Map<BigDecimal, List<Integer>> inputToCosts = 
				variantToMeasures.computeIfAbsent(name, k -> new HashMap<>());
		List<Integer> costsForN = inputToCosts.computeIfAbsent(n, k -> new ArrayList<>());
		// The cast drops any fraction, and a double above Integer.MAX_VALUE becomes
		// Integer.MAX_VALUE.
		costsForN.add((int) costOfOperations);
		
		String information = "";
		information += "\t\t<name>" + name + "</name>" + System.lineSeparator();
		information += "\t\t<costvariant>" + variant + "</costvariant>" + System.lineSeparator();
		information += "\t\t<opt>" + opts + "</opt>" + System.lineSeparator();
		information += "\t\t<lu>" +numLU + "</lu>" + System.lineSeparator();
		// The fragment is built on every call but stored only once per name.
		if(!variantToInformation.containsKey(name)) {
			variantToInformation.put(name, information);
		}
	}
	
	/**
	 * The generated script reads the variant/name and variant/measure/costs elements written by
	 * generateRuntimeContent and plots the summed costs of each variant.
	 */
	public void generatePlotRuntimesScript() {
		// The script reads Runtimes.xml from the working directory and draws one bar per variant
		// name, with the summed cost as its label.
		String script = "import untangle\n" + 
				"import numpy as np\n" + 
				"import matplotlib.pyplot as plt\n" + 
				"\n" + 
				"obj = untangle.parse('Runtimes.xml')\n" + 
				"\n" + 
				"configNames = []\n" + 
				"costs = []\n" + 
				"for config in obj.runtimes.variant:\n" + 
				"    configNames.append(config.name.cdata)\n" + 
				"    costs.append(sum(float(c) for m in config.measure for c in m.costs.cdata.split(',')))\n" + 
				"\n" + 
				"y_pos = np.arange(len(configNames))\n" + 
				"\n" + 
				"fig1 = plt.figure()\n" + 
				"\n" + 
				"ax1 = fig1.add_subplot(111)\n" + 
				"ax1.barh(y_pos, costs, align='center', color='#ff6666')\n" + 
				"ax1.set_yticks(y_pos)\n" + 
				"ax1.set_yticklabels(configNames)\n" + 
				"ax1.set_xlabel('Cost of operations')\n" + 
				"for i, v in enumerate(costs):\n" + 
				"\tax1.text(v, i, \" \"+str(v), color='#ff6666', va='center', fontweight='bold')\n" + 
				"\n" + 
				"plt.show()\n";
		generateFile("plot_parallel_runtimes.py", script);
	}
	
	/**
	 * Runs symbolic execution once per configuration only to produce the files, then quits the
	 * executer's DD manager.
	 */
	public void generateStatsScripts() {
		Set<Configuration> configs = getConfigurations();
		
		for(Configuration config: configs) {

			SymbolicExecuter symExecuter = new SymbolicExecuter(cfg, config);
			// start runs before generateFiles reads the executer's XDDs.
			symExecuter.start();

			generateFiles(symExecuter, config);
			// Quit only after generateFiles, which still reads the executer's diagrams.
			symExecuter.getDDManager().quit();
		}
		
		// Runs after the loop so each array lists every configuration, together with any names
		// added by earlier generateBoth calls on this instance.
		generateDotScript(dagDotFileNames, "dagoutput");
		generateDotScript(xddDotFileNames, "xddoutput");
		
		// write statistics to file
		statistics += "</stats>";
		// The closing tag goes on only here, so Stats.xml also includes the config elements from
		// any earlier generateBoth call.
		generateFile("Stats.xml", statistics);
		
		generateStatisticsScript();
	}

	/**
	 * Builds the expression DAG from the executer's XDDs, then writes the DAG DOT file, a
	 * statistics entry and the XDD DOT file.
	 */
	public void generateFiles(SymbolicExecuter symExecuter, Configuration config) {
		ExpressionDAGHandler handler = new ExpressionDAGHandler(symExecuter.getXdds());
		ExpressionDAG exprDag = new ExpressionDAG(handler);
		String configAsString = configurationToString(config);
		
		generateExprDAGDotFile(exprDag, configAsString);
		
		generateStatisticsFile(exprDag, configAsString);
		
		generateXDDDotFile(symExecuter, configAsString);
	}

	public void generateExprDAGDotFile(ExpressionDAG exprDag, String configAsString) {
		DotGeneratorExpressionDAG dotGenerator = new DotGeneratorExpressionDAG(exprDag, configAsString);
		// The base name goes into the list without its extension; the script appends ".dot" and
		// ".pdf" itself.
		String fileName = "ExprDAG" + configAsString;
		this.dagDotFileNames.add(fileName);
		generateFile(fileName + ".dot", dotGenerator.generateDot());
	}
	
	public void generateStatisticsFile(ExpressionDAG exprDag, String configAsString) {
		
		statistics += "\t<config>" + System.lineSeparator();
		// The "XDDs" prefix makes the entry's name equal the base name of the matching XDD DOT
		// file.
		statistics += "\t\t<name>" + "XDDs" + configAsString + "</name>" + System.lineSeparator();
		statistics += "\t\t<numNodes>" + exprDag.getNumberOfNodes() + "</numNodes>" + System.lineSeparator();
		statistics += "\t\t<height>" + exprDag.getHeight() + "</height>" + System.lineSeparator();
		statistics += "\t\t<width>" + exprDag.getMaxWidth() + "</width>" + System.lineSeparator();
		statistics += "\t</config>" + System.lineSeparator();
	}
	
	
	public void generateXDDDotFile(SymbolicExecuter symExecuter, String configAsString) {
		DotGenerator<XDD<ParallelAssignment>> dotGenerator = new DotGenerator<XDD<ParallelAssignment>>();
		// The labelled XDDs are rendered together into a single DOT text.
		String generatedDot = dotGenerator.generateToString(symExecuter.getLabelledXDDs());
		String fileName = "XDDs" + configAsString;
		this.xddDotFileNames.add(fileName);
		generateFile(fileName + ".dot", generatedDot);
	}
	
	/**
	 * The script renders each DOT file to PDF, joins them into tmp.pdf, then fits every page to A4
	 * in outputFileName.pdf and removes tmp.pdf.
	 */
	public void generateDotScript(List<String> listFileNames, String outputFileName) {
		
		// Names are joined by spaces, so a name containing a space would split into several bash
		// array entries.
		String fileNames = String.join(" ", listFileNames);

		String script = "#!/bin/bash\n" + 
				"\n" + 
				"MODELS=(" + fileNames + ")\n" + 
				"\n" + 
				"for model in ${MODELS[*]}\n" + 
				"do\n" + 
				"\tdot -Tpdf $model.dot -o $model.pdf\n" + 
				"done\n" + 
				"\n" + 
				"pdftk ${MODELS[*]/%/.pdf} cat output tmp.pdf\n" + 
				"\n" + 
				"gs \\\n" + 
				" -q \\\n" + 
				" -sOutputFile=" + outputFileName + ".pdf \\\n" + 
				" -sDEVICE=pdfwrite \\\n" + 
				" -sPAPERSIZE=a4 \\\n" + 
				" -dCompatibilityLevel=1.4 \\\n" + 
				" -dNOPAUSE \\\n" + 
				" -dBATCH \\\n" + 
				" -dPDFFitPage \\\n" + 
				"  tmp.pdf\n" + 
				"\n" + 
				"rm tmp.pdf\n";
		generateFile(outputFileName + ".sh", script);
	}
	
	/**
	 * Draws two figures from Stats.xml, DAG height and number of nodes per configuration; the
	 * recorded width is not plotted.
	 */
	private void generateStatisticsScript() {
		String statsScript = "import untangle\n" + 
				"import numpy as np\n" + 
				"import matplotlib.pyplot as plt\n" + 
				"\n" + 
				"obj = untangle.parse('Stats.xml')\n" + 
				"\n" + 
				"configNames = []\n" + 
				"heights = []\n" + 
				"nums_nodes = []\n" + 
				"for config in obj.stats.config:\n" +
				"    configNames.append(config.name.cdata)\n" + 
				"    heights.append(float(config.height.cdata))\n" + 
				"    nums_nodes.append(float(config.numNodes.cdata))\n" + 
				"\n" + 
				"y_pos = np.arange(len(configNames))\n" + 
				"\n" + 
				"fig1 = plt.figure()\n" + 
				"fig2 = plt.figure()\n" + 
				"\n" + 
				"ax1 = fig1.add_subplot(111)\n" + 
				"ax2 = fig2.add_subplot(111)\n" + 
				"ax1.barh(y_pos, heights, align='center', color='#ff6666')\n" + 
				"ax1.set_yticks(y_pos)\n" + 
				"ax1.set_yticklabels(configNames)\n" + 
				"ax1.set_xlabel('DAG: Height')\n" + 
				"for i, v in enumerate(heights):\n" + 
				"\tax1.text(v, i, \" \"+str(v), color='#ff6666', va='center', fontweight='bold')\n" + 
				"\n" + 
				"ax2.barh(y_pos, nums_nodes, align='center', color='#80dfff')\n" + 
				"ax2.set_yticks(y_pos)\n" + 
				"ax2.set_yticklabels(configNames)\n" + 
				"ax2.set_xlabel('DAG: Number of nodes')\n" + 
				"for i, v in enumerate(nums_nodes):\n" + 
				"\tax2.text(v, i, \" \"+str(v), color='#80dfff', va='center', fontweight='bold')\n" + 
				"plt.show()";
		generateFile("plot_statistics.py", statsScript);
	}
	
}
