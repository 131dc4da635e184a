/*
 * Generates a benchmark suite for one control flow graph into a target directory: a plain C
 * program, one C variant per optimization setting, shell scripts that compile the variants and
 * time them with perf, and a Python script that plots the timings. run fixes the order of work.
 * The shell argument strings are built first. Each generated program then records its name in
 * programNames, and only after that are the scripts written from that list. An option is undecided
 * when its flag is null, or when loop unrolling has a positive count and is not forced on. Each
 * undecided option in the base Configuration is tried both on and off.
 */
package info.fenlalor.cfg.util;

import info.fenlalor.cfg.ControlFlowGraph;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class BenchmarkCreater {

	/**
	 * Number of perf repetitions, copied from the base configuration into every generated
	 * configuration.
	 */
	protected int runNumTimes;
	protected ControlFlowGraph cfg;
	protected File targetDirectory;
	protected List<String> programNames;
	/**
	 * Unroll count given to variants that have loop unrolling on; zero when the base configuration
	 * has no unrolling.
	 */
	protected int numUnrollLoops;
	protected Configuration config;
	/**
	 * One positional shell argument per program parameter, filled by setShellScriptArguments
	 * before any script is written.
	 */
	protected String cmdLineArguments;
	protected String cmdLineArgumentsInQuotation;
	
	public BenchmarkCreater(ControlFlowGraph cfg, File targetDirectory, Configuration config) {
		this.cfg = cfg;
		this.targetDirectory = targetDirectory;
		this.programNames = new ArrayList<>();
		this.config = config;
		this.runNumTimes = config.getRunNumTimes();
		this.numUnrollLoops = config.getNumLoopUnrollings();
		// If the graph's cutpoints are not valid they are recomputed once, before any code is
		// generated from the graph.
		if (!cfg.cutpointsAreValid()) {
			System.out.println("cutpoints are not valid");
			cfg.setCutpoints();
		}
	}
	
	public void run() {
		// Must come first, because generateCompileRunScript reads cmdLineArguments.
		setShellScriptArguments();
		generateSimpleProgram();
		Set<Configuration> configs = getConfigurations();
		// The configurations come in a HashSet, so the order of the variants here, and so in
		// runPrograms.sh, is not fixed.
		for (Configuration config : configs) {
			generateUsingXDDs(config);
		}
		
		// The scripts are written last because they list programNames, which the generate calls
		// above fill.
		generateCompileRunScript();
		generatePlotScript();
	}
	
	protected void setShellScriptArguments() {
		List<String> arguments = new ArrayList<>();
		// For n parameters this builds "$1" through "$n"; with two parameters cmdLineArguments is
		// "$1 $2" and the quoted form is "\"$1\" \"$2\"". With no parameters both strings are
		// empty.
		for (int i=0; i<config.getParameters().size(); i++) {
			String argument = "$" + (i+1);
			arguments.add(argument);
		}
		
		this.cmdLineArguments = String.join(" ", arguments);
		this.cmdLineArgumentsInQuotation = String.join(" ", arguments.stream()
				.map(arg -> "\"" + arg + "\"")
				.collect(Collectors.toList()));
	}
	
	protected void generateSimpleProgram() {
		// The baseline program gets only the run count, parameters and print variables, with every
		// optimization flag at its Configuration default.
		Configuration config = new Configuration()
				.withMeasureRuntime(false)
				.withRunNumTimes(runNumTimes)
				.withParameters(this.config.getParameters())
				.withPrintVariables(this.config.getPrintVariables());
		String generatedCode = cfg.generateSimpleProgram(config);
		String fileName = "SimpleProgram";
		// Recorded so the compile and run scripts include it; it is always the first name in the
		// list.
		programNames.add(fileName);
		generateFile(fileName + ".c", generatedCode);
	}
	
	protected void generateUsingXDDs(Configuration config) {
		// The name is "XDDs" followed by the enabled options, e.g. "XDDsUnsat+LoopUnroll"; with
		// every option off it is just "XDDs".
		String fileName = "XDDs" + configurationToString(config);
		String generatedCode = cfg.generateProgram(config);
		programNames.add(fileName);
		generateFile(fileName + ".c", generatedCode);
	}
	
	/**
	 * These four flags and whether loops are unrolled enter the name.
	 */
	protected String configurationToString(Configuration config) {
		// Options join with "+" in this fixed order, so SMT filtering plus a random variable order
		// gives "Unsat+Random". The flags must be non-null here, as getConfiguration leaves them.
		List<String> configStrings = new ArrayList<>();
		if (config.isSMTSolver()) {
			configStrings.add("Unsat");
		}
		if (config.isNormalizeExpressions()) {
			configStrings.add("ExprNorm");
		}
		if (config.isLocalExpressionDAG()) {
			configStrings.add("ExprDAG");
		}
		if (config.isVariableRandomOrder()) {
			configStrings.add("Random");
		}
		if (config.getNumLoopUnrollings() > 0) {
			configStrings.add("LoopUnroll");
		}
		return String.join("+", configStrings);
	}
	
	protected void generateCompileRunScript() {
		// Compile lines go into a HashSet, so a repeated name compiles once and the compile order
		// is not fixed; run lines keep programNames order.
		Set<String> compileLines = new HashSet<>();
		List<String> runLines = new ArrayList<>();
		// runPrograms.sh starts by defining runNumTimes, which every perf line reads as
		// $runNumTimes; the extra separator leaves a blank line after it.
		runLines.add("runNumTimes=" + config.getRunNumTimes() + System.lineSeparator());
		for (String programName : programNames) {
			compileLines.add(compileProgram(programName));
			runLines.add(runProgram(programName));
		}
		String compilePrograms = String.join(System.lineSeparator(), compileLines);
		String runPrograms = String.join(System.lineSeparator(), runLines);
		// The driver script empties results.txt, makes the two generated scripts executable,
		// compiles, then runs. It passes its own positional arguments on to runPrograms.sh, which
		// hands them to each program.
		String script = "#!/bin/bash" + System.lineSeparator();
		script += "touch results.txt" + System.lineSeparator();
		script += "echo \"\" > results.txt" + System.lineSeparator();
		script += "chmod +x compilePrograms.sh" + System.lineSeparator();
		script += "chmod +x runPrograms.sh" + System.lineSeparator();
		script += "./compilePrograms.sh" + System.lineSeparator();
		script += "./runPrograms.sh " + cmdLineArguments + System.lineSeparator();
		
		generateFile("compilePrograms.sh", compilePrograms);
		generateFile("runPrograms.sh", runPrograms);
		generateFile("runBenchmarks.sh", script);
	}
	
	protected String compileProgram(String programName) {
		// E.g. "SimpleProgram" gives "gcc SimpleProgram.c -o SimpleProgram".
		return "gcc " + programName + ".c -o " + programName;
	}
	
	protected String runProgram(String programName) {
		// perf stat repeats the program $runNumTimes times and appends its summary to results.txt,
		// which the plot script later parses per program.
		return "perf stat -o results.txt --append -r $runNumTimes ./" + programName + "  " + cmdLineArguments;
	}
	
	protected Set<Configuration> getConfigurations() {
		// One configuration per row of on/off choices; with no undecided option there is one row
		// and so one variant.
		Set<Configuration> configs = new HashSet<>();
		List<List<Boolean>> configOptions = generateConfigOptions();
		for (List<Boolean> configOption : configOptions) {
			configs.add(getConfiguration(configOption));
		}
		return configs;
	}
		
	protected Configuration getConfiguration(List<Boolean> configOption) {
		Configuration config = new Configuration();
		// Consumes the row's booleans in a fixed order, one per undecided option: expression
		// normalization, unsat path filtering, random variable order, loop unrolling, local
		// expression DAG. Decided options copy the base value instead.
		int indexOption = 0;
		
		if (this.config.isNormalizeExpressions() == null) {
			config.withNormalizeExpressions(configOption.get(indexOption++));
		} else {
			config.withNormalizeExpressions(this.config.isNormalizeExpressions());
		}
		if (this.config.isSMTSolver() == null) {
			config.withFilterUnsatPaths(configOption.get(indexOption++));
		} else {
			config.withFilterUnsatPaths(this.config.isSMTSolver());
		}
		if (this.config.isVariableRandomOrder() == null) {
			config.withRandomVariableOrder(configOption.get(indexOption++));
		} else {
			config.withRandomVariableOrder(this.config.isVariableRandomOrder());
		}
		
		// Loop unrolling is a choice only when it is not forced on and the base count is positive,
		// the same test getNumberOfPotentialOptimizations uses. Otherwise every variant gets
		// numUnrollLoops, which may be zero.
		if (this.config.isLoopUnrollingAlwaysOn() || this.config.getNumLoopUnrollings() <= 0) {
			config.withNumLoopUnrollings(numUnrollLoops);
		} else {
			// true gives the base unroll count, false gives 0.
			config.withNumLoopUnrollings(
					configOption.get(indexOption++) ? numUnrollLoops : 0);
		}
		
		if (this.config.isLocalExpressionDAG() == null) {
			config.withLocalExpressionDAG(configOption.get(indexOption++));
		} else {
			config.withLocalExpressionDAG(this.config.isLocalExpressionDAG());
		}
		config
			.withRunNumTimes(runNumTimes)
			.withParameters(this.config.getParameters())
			.withPrintVariables(this.config.getPrintVariables())
			.withMeasureRuntime(false);
		return config;
	}
	
	// every combination of the undecided optimizations, the first row has all of them switched on
	protected List<List<Boolean>> generateConfigOptions() {
		List<List<Boolean>> configOptions = new ArrayList<>();
		int numOptions = config.getNumberOfPotentialOptimizations();
		
		// 2^n rows for n undecided options; n = 0 gives a single empty row.
		for (int i=0; i<Math.pow(2, numOptions); i++) {
			configOptions.add(new ArrayList<>());
		}
		
		for (int i=0; i<(Math.pow(2, numOptions)); i++) {
			for (int j=0; j<numOptions; j++) {
				boolean truthValue;
				// Entry j is true when bit (n-1-j) of i is 0, so the rows count down in binary:
				// for n = 2 they are [T,T], [T,F], [F,T], [F,F].
				truthValue = ( i / (int) (Math.pow(2, numOptions-1-j)) ) % 2 == 0;
				configOptions.get(i).add(truthValue);
			}
		}
		return configOptions;
	}
	
	protected void generatePlotScript() {
		// Each perf block starting with "Performance counter stats for" names a program: the
		// quoted match "'./Name args'" is cut by [3:-1] and split to "Name". Task clock and
		// instruction counts are added per program when the "seconds time elapsed" line is read,
		// so that line has to follow the other two in each block. Two horizontal bar charts then
		// show total runtime in msec and executed instructions per program.
		String fileName = "plot_results.py";
		// Parses perf output that uses a comma as the decimal separator and dots as thousands
		// separators.
		String script = 
			"import matplotlib.pyplot as plt\n" 
		+ "import numpy as np\n"
		+ "import decimal\n"
		+ "import re\n" + "\n"
		+ "class PerfData:\n"
		+ "\tdef __init__(self):\n"
		+ "\t\tself.task_clock = 0\n"
		+ "\t\tself.page_faults = 0\n"
		+ "\t\tself.cycles = 0\n"
		+ "\t\tself.instructions = 0\n"
		+ "\t\tself.branches = 0\n"
		+ "\t\tself.branch_misses = 0\n"
		+ "\t\tself.time_elapsed = 0\n" + "\n"
		+ "ctx = decimal.Context()\n"
		+ "ctx.prec = 20\n"
		+ "def str_to_float(str):\n"
		+ "\td1 = ctx.create_decimal(str.strip())\n"
		+ "\treturn format(d1, 'f')\n" + "\n"
		+ "programNameIndex = {}\n"
		+ "perf_datas = []\n"
		+ "task_clocks = []\n"
		+ "instructions_list = []\n"
		+ "programNames = []\n"
		+ "with open('results.txt') as fp:\n"
		+ "\tline = fp.readline()\n"
		+ "\tdata = PerfData()\n"
		+ "\tprogramName = \"\"\n"
		+ "\twhile line:\n"
		+ "\t\tif \"Performance counter stats for\" in line:\n"
		+ "\t\t\tdata = PerfData()\n"
		+ "\t\t\tx = re.search(\"'.*'\", line)\n"
		+ "\t\t\tprogramName = x.group()[3:-1]\n"
		+ "\t\t\tprogramName = programName.split()[0]\n"
		+ "\t\t\tif not programName in programNameIndex:\n"
		+ "\t\t\t\tindex = len(programNameIndex)\n"
		+ "\t\t\t\tprogramNameIndex[programName] = index\n"
		+ "\t\t\t\tprogramNames.append(programName)\n"
		+ "\t\tif \"task-clock\" in line:\n"
		+ "\t\t\tx = re.search(\"\\d+(\\.\\d+)*,\\d+\", line)\n"
		+ "\t\t\ttask_clock = float(x.group().replace(\".\",\"\").replace(\",\",\".\"))\n"
		+ "\t\t\tdata.task_clock = task_clock\n" + "\n"
		+ "\t\tif \"page-faults\" in line:\n"
		+ "\t\t\tx = re.search(\"\\d+(\\.\\d+)*\", line)\n"
		+ "\t\t\tpage_faults = int(x.group().replace(\".\",\"\"))\n"
		+ "\t\t\tdata.page_faults = page_faults\n" + "\n"
		+ "\t\tif \"instructions\" in line:\n"
		+ "\t\t\tx = re.search(\"\\d+(\\.\\d+)*\", line)\n"
		+ "\t\t\tinstructions = int(x.group().replace(\".\",\"\"))\n"
		+ "\t\t\tdata.instructions = instructions\n" + "\n"
		+ "\t\tif \"seconds time elapsed\" in line:\n"
		+ "\t\t\tx = re.search(\"\\d+(\\.\\d+)*,\\d+\", line)\n"
		+ "\t\t\ttime_elapsed = str_to_float(x.group().replace(\".\",\"\").replace(\",\",\".\"))\n"
		+ "\t\t\tdata.time_elapsed = time_elapsed\n" + "\n"
		+ "\t\t\tprogramIndex = programNameIndex[programName]\n"
		+ "\t\t\tif len(task_clocks) > programIndex:\n"
		+ "\t\t\t\ttask_clocks[programIndex] += data.task_clock\n"
		+ "\t\t\t\tinstructions_list[programIndex] += data.instructions\n"
		+ "\t\t\telse:\n"
		+ "\t\t\t\ttask_clocks.append(data.task_clock)\n"
		+ "\t\t\t\tinstructions_list.append(data.instructions)\n"
		+ "\t\tline = fp.readline()\n" + "\n"
		+ "numPrograms = len(programNames)\n"
		+ "y_pos = np.arange(numPrograms)\n" + "\n"
		+ "fig1 = plt.figure()\n"
		+ "fig2 = plt.figure()\n" + "\n"
		+ "ax1 = fig1.add_subplot(111)\n"
		+ "ax2 = fig2.add_subplot(111)\n"
		+ "ax1.barh(y_pos, task_clocks, align='center', color='#ff6666')\n"
		+ "ax1.set_yticks(y_pos)\n"
		+ "ax1.set_yticklabels(programNames)\n"
		+ "ax1.set_xlabel('Runtime in msec')\n"
		+ "for i, v in enumerate(task_clocks):\n"
		+ "\tax1.text(v, i, \" \"+str(v), color='#ff6666', va='center', fontweight='bold')\n" + "\n"
		+ "ax2.barh(y_pos, instructions_list, align='center', color='#80dfff')\n"
		+ "ax2.set_yticks(y_pos)\n"
		+ "ax2.set_yticklabels(programNames)\n"
		+ "ax2.set_xlabel('Number of executed instructions')\n"
		+ "for i, v in enumerate(instructions_list):\n"
		+ "\tax2.text(v, i, \" \"+str(v), color='#80dfff', va='center', fontweight='bold')\n"
		+ "plt.show()\n";
		generateFile(fileName, script);
	}
	
	protected void generateFile(String fileName, String content) {
		// The file is created in targetDirectory; PrintWriter truncates an existing file, and
		// println adds a final line separator.
		File generatedFile = new File(targetDirectory, fileName);
		try (PrintWriter out = new PrintWriter(generatedFile.getAbsolutePath())) {
			out.println(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
