/*
 * Holds benchmark and code generation options as a fluent builder whose with-methods change and
 * return the same object. The four optimization flags are Boolean so that null can mark an option
 * as undecided. getNumberOfPotentialOptimizations counts these, plus loop unrolling when it is not
 * forced on, to size the set of variants BenchmarkCreater generates.
 */
package info.fenlalor.cfg.util;

import java.util.ArrayList;
import java.util.List;

// builder class for some options and further configurations
public class Configuration {
	
	// optimizations
	private Boolean filterUnsatPaths = false;						// default: false
	private Boolean normalizeExpressions = false;					// default: false
	private Boolean localExpressionDAG = false;						// default: false
	private Boolean randomVariableOrder = false;					// default: false
	private boolean measureRuntime = false;							// default: false
	/**
	 * When true, every variant gets loop unrolling instead of trying it on and off; defaults to
	 * false.
	 */
	private boolean loopUnrollingAlwaysOn;	
	private int numLoopUnrollings = 0;								// default: 0
	private int runNumTimes = 1;									// default: 1

	/**
	 * with-methods append to these lists and getters return the lists themselves, so changes made
	 * through a getter show in the configuration.
	 */
	private List<String> parameters = new ArrayList<>();
	private List<String> printVariables = new ArrayList<>();
	/**
	 * Has no with-method; each entry beyond the first adds one potential optimization.
	 */
	private List<Integer> listLoopUnrollings = new ArrayList<>();
	
	
	/**
	 * Four null flags plus an unroll count of 5 that is not forced on make five undecided options,
	 * so 32 variants.
	 */
	public static Configuration defaultBenchmarkConfiguration() {
		return new Configuration()
			.withFilterUnsatPaths(null)
			.withNormalizeExpressions(null)
			.withLocalExpressionDAG(null)
			.withLoopUnrollingAlwaysOn(false)
			.withRandomVariableOrder(null)
			.withNumLoopUnrollings(5);
	}
	
	/**
	 * Every flag is set and unrolling is forced on, which leaves no undecided option and so a
	 * single variant.
	 */
	public static Configuration allOptimizationBenchmarkConfiguration() {
		return new Configuration()
			.withFilterUnsatPaths(true)
			.withNormalizeExpressions(true)
			.withLocalExpressionDAG(true)
			.withLoopUnrollingAlwaysOn(true)
			.withRandomVariableOrder(true)
			.withNumLoopUnrollings(5);
	}

	/*
	 * null means unknown, either false or true
	 */
	public Configuration withFilterUnsatPaths(Boolean filterUnsatPaths) {
		this.filterUnsatPaths = filterUnsatPaths;
		return this;
	}
	
	public Configuration withNormalizeExpressions(Boolean normalizeExpressions) {
		this.normalizeExpressions = normalizeExpressions;
		return this;
	}
	
	public Configuration withLocalExpressionDAG(Boolean localExpressionDAG) {
		this.localExpressionDAG = localExpressionDAG;
		return this;
	}
	
	public Configuration withRandomVariableOrder(Boolean randomVariableOrder) {
		this.randomVariableOrder = randomVariableOrder;
		return this;
	}
	
	public Configuration withNumLoopUnrollings(int numLoopUnrollings) {
		if (numLoopUnrollings < 0) {
			throw new IllegalArgumentException("Number of loop unrollings must be non negative");
		}
		this.numLoopUnrollings = numLoopUnrollings;
		return this;
	}
	
	/**
	 * Takes a Boolean but stores a boolean, so null throws NullPointerException on unboxing.
	 */
	public Configuration withMeasureRuntime(Boolean measureRuntime) {
		this.measureRuntime = measureRuntime;
		return this;
	}
	
	public Configuration withRunNumTimes(int runNumTimes) {
		// Not checked; BenchmarkCreater writes it as the perf repeat count.
		this.runNumTimes = runNumTimes;
		return this;
	}
	
	public Configuration withParameters(List<String> parameters) {
		// Appends rather than replaces; calling it twice keeps the entries of both lists.
		this.parameters.addAll(parameters);
		return this;
	}
	
	public Configuration withParameter(String parameter) {
		this.parameters.add(parameter);
		return this;
	}
	
	public Configuration withPrintVariables(List<String> printVariables) {
		this.printVariables.addAll(printVariables);
		return this;
	}
	
	public Configuration withPrintVariable(String printVariable) {
		this.printVariables.add(printVariable);
		return this;
	}
	
	/**
	 * Returns the unsat path filtering flag, which may be null.
	 */
	public Boolean isSMTSolver() {
		return this.filterUnsatPaths;
	}
	
	
	public Boolean isLocalExpressionDAG() {
		return this.localExpressionDAG;
	}

	
	public Boolean isNormalizeExpressions() {
		return this.normalizeExpressions;
	}
	
	public Boolean isVariableRandomOrder() {
		return this.randomVariableOrder;
	}
	

	public boolean isMeasureRuntime() {
		return measureRuntime;
	}
	
	public int getNumLoopUnrollings() {
		return this.numLoopUnrollings;
	}
	
	public int getRunNumTimes() {
		return runNumTimes;
	}
	
	public List<String> getParameters() {
		return parameters;
	}
	
	public List<String> getPrintVariables() {
		return printVariables;
	}
	
	public boolean isLoopUnrollingAlwaysOn() {
		return loopUnrollingAlwaysOn;
	}

	public List<Integer> getListLoopUnrollings() {
		return listLoopUnrollings;
	}
	
	public Configuration withLoopUnrollingAlwaysOn(boolean loopUnrollingAlwaysOn) {
		this.loopUnrollingAlwaysOn = loopUnrollingAlwaysOn;
		return this;
	}
	
	/**
	 * Each null flag counts one; the default benchmark configuration gives 4 flags + 1 for
	 * unrolling = 5.
	 */
	public int getNumberOfPotentialOptimizations() {
		int numPotentialOptimizations = 0;
		if (filterUnsatPaths == null) {
			numPotentialOptimizations++;
		}
		if (normalizeExpressions == null) {
			numPotentialOptimizations++;
		}
		if (localExpressionDAG == null) {
			numPotentialOptimizations++;
		}
		if (randomVariableOrder == null) {
			numPotentialOptimizations++;
		}
		// The same test BenchmarkCreater.getConfiguration uses to decide whether unrolling is a
		// choice.
		if (!loopUnrollingAlwaysOn && this.numLoopUnrollings > 0) {
			numPotentialOptimizations++;
		}
		if (listLoopUnrollings.size() > 1) {
			numPotentialOptimizations += listLoopUnrollings.size() - 1;
		}
		return numPotentialOptimizations;
	}
}
