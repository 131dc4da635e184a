package info.fenlalor.cfg.util;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.interpreter.Interpreter;
import info.fenlalor.cfg.interpreter.InterpreterParallel;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A computational model which is based on ADD objects can be measured
 * sequentially and in parallel. In this class, the runtime-costs are calculated,
 * averaged, measured in the best and worst case.
 */
public class SymbolicExecuterStats {

	/**
	 * Computes worst and best case costs by a memoised depth-first walk over the labelled XDDs,
	 * following constant leaves to the XDD of their target label until the end label is reached.
	 */
	private SymbolicExecuter symExecuter;
	// stores the costs (as longs) for every node in the xdds to avoid
	// redundant calculations
	private Map<XDD<ParallelAssignment>, Long> xddCosts;

	// the label of the end vertex of the xdd
	private String labelOfEnd;
	// the map to connect a label to an xdd (needed as edges are only stored as
	// labels)
	private Map<String, XDD<ParallelAssignment>> labelXDDMap;

	// cost (number of operations) for the computation of the ExpressionDAG at
	// the start of every new cut point.
	private int costsForUpdateOfExpressionDAG;

	/**
	 * Never assigned or read in this class.
	 */
	private Map<String, XDD<ParallelAssignment>> localExpressionDAGCosts;

	public SymbolicExecuterStats(SymbolicExecuter symExecuter) {
		this.symExecuter = symExecuter;
		this.xddCosts = new HashMap<XDD<ParallelAssignment>, Long>();
		this.labelOfEnd = symExecuter.getEndLabel();
		this.labelXDDMap = symExecuter.getLabelXDDMap();

		// The per-cut-point overhead is computed once here and added whenever a walk enters a new
		// label's XDD.
		ExpressionDAG exprDAG = new ExpressionDAG(symExecuter);
		this.costsForUpdateOfExpressionDAG = exprDAG.getNumberOfArithmeticOperations();
	}

	/**
	 * Runs the given interpreter repeatedly and returns the average costs.
	 * 
	 * @param numCalcuations
	 *            number of ADD computations
	 * @return a double which contains the average of all costs in the
	 *         calculations
	 */
	public double calculateAverageCosts(int numCalcuations, Map<String, BigDecimal> args, Interpreter interpreter) {

		// Running mean: avg += (x - avg) / k avoids summing large totals. For example costs 10,
		// 20, 30 give 10, 15, 20. With numCalcuations of 0 the result is 0. The args parameter is
		// unused.
		double avg = 0;
		int time = 1;

		for (int i = 0; i < numCalcuations; i++) {

			interpreter.interpret();
			int costs = interpreter.getCostOfOperations();
			avg += (costs - avg) / time;
			time++;
		}

		return avg;
	}

	public double calculateAverageCosts(int numCalcuations, Map<String, BigDecimal> args) {

		double avg = 0;
		int time = 1;

		for (int i = 0; i < numCalcuations; i++) {
			// A new interpreter with random initial values per iteration, so the mean spans
			// different starting states.
			Interpreter interpreter = new InterpreterParallel(symExecuter, args).withRandomInitValues();

			interpreter.interpret();
			int costs = interpreter.getCostOfOperations();
			avg += (costs - avg) / time;
			time++;
		}

		return avg;
	}

	/**
	 * @return the worst case costs (long)
	 */
	public Long getWorstCaseCosts() {
		// The memo is reset so results from another cost mode (worst/best, parallel/sequential)
		// are not reused.
		xddCosts = new HashMap<XDD<ParallelAssignment>, Long>();
		return calculateWorstCaseCosts(labelXDDMap.get(symExecuter.getStartLabel()), new HashSet<>(), true);
	}

	public Long getWorstCaseCostsSequential() {
		xddCosts = new HashMap<XDD<ParallelAssignment>, Long>();
		return calculateWorstCaseCostsSequential(labelXDDMap.get(symExecuter.getStartLabel()), new HashSet<>(), true);
	}

	/**
	 * Seeks the path with the highest costs and returns the sum of its costs.
	 */
	private Long calculateWorstCaseCosts(XDD<ParallelAssignment> xdd, Set<XDD<ParallelAssignment>> visited,
			boolean isStartOfCutpoint) {
		// if the xdd was visited before, calculation can be saved
		if (!visited.contains(xdd)) {
			visited.add(xdd);

			Long costs = xddCosts.get(xdd);
			if (costs == null) {
				// Entering through a label adds the ExpressionDAG update cost. Inner decision
				// nodes pass false so it is counted once per cut point.
				costs = (isStartOfCutpoint) ? costsForUpdateOfExpressionDAG : 0l;

				if (xdd.isConstant()) {
					String targetLabel = xdd.v().getTargetVertex();
					int numAssignments = xdd.v().getAssignments().size();
					costs += numAssignments;
					// sum on the way
					if (!targetLabel.equals(labelOfEnd)) {
						// Recursion depth grows with the number of consecutive labels on a path.
						costs += calculateWorstCaseCosts(labelXDDMap.get(targetLabel), visited, true);
					}
				} else {
					long truePathCosts = calculateWorstCaseCosts(xdd.t(), visited, false);
					long falsePathCosts = calculateWorstCaseCosts(xdd.e(), visited, false);
					
					// A decision node costs 1 plus its conditional operations, as in InterpreterPaper,
					// plus the more expensive branch.
					costs += 1 + MeasureCosts.numberOfConditionalOperations(xdd.readName());
					costs += (truePathCosts > falsePathCosts ? truePathCosts : falsePathCosts);
				}

				// write the calculated value in a map
				xddCosts.put(xdd, costs);
			}
			return costs;
		}
		// A node already on the current walk but not yet memoised is in progress, meaning a cycle
		// back through a label. It contributes 0, which cuts loops to a single pass.
		return xddCosts.getOrDefault(xdd, 0l);
	}
	
	/**
	 * Seeks the path with the highest costs and returns the sum of its costs
	 * for the sequential variant.
	 */
	private Long calculateWorstCaseCostsSequential(XDD<ParallelAssignment> xdd, Set<XDD<ParallelAssignment>> visited,
			boolean isStartOfCutpoint) {
		// if the xdd was visited before, calculation can be saved
		if (!visited.contains(xdd)) {
			visited.add(xdd);

			Long costs = xddCosts.get(xdd);
			if (costs == null) {
				if (xdd.isConstant()) {

					ParallelAssignment parallelAssignment = xdd.v();
					String targetLabel = parallelAssignment.getTargetVertex();
					// Unlike the parallel variant, the cut-point overhead is not added here.
					costs = (long) MeasureCosts.sequentialCostsPA(parallelAssignment);
					// sum on the way
					if (!targetLabel.equals(labelOfEnd)) {
						costs = costs + calculateWorstCaseCostsSequential(labelXDDMap.get(targetLabel), visited, true);
					}
				} else {
					long truePathCosts = calculateWorstCaseCostsSequential(xdd.t(), visited, false);
					long falsePathCosts = calculateWorstCaseCostsSequential(xdd.e(), visited, false);
					
					costs = 1L + MeasureCosts.conditionNumberOfOperations(xdd.readName());
					costs += (truePathCosts > falsePathCosts ? truePathCosts : falsePathCosts);
				}

				// write the calculated value in a map
				xddCosts.put(xdd, costs);
			}
			return costs;
		}
		return xddCosts.getOrDefault(xdd, 0l);
	}

	/**
	 * @return the best case costs (long)
	 */
	public Long getBestCaseCosts() {
		xddCosts = new HashMap<XDD<ParallelAssignment>, Long>();
		return calculateBestCaseCosts(labelXDDMap.get(symExecuter.getStartLabel()), new HashSet<>(), true);
	}

	public Long getBestCaseCostsSequential() {
		xddCosts = new HashMap<XDD<ParallelAssignment>, Long>();
		return calculateBestCaseCostsSequential(labelXDDMap.get(symExecuter.getStartLabel()), new HashSet<>(), true);
	}
	
	/**
	 * Seeks for the path with the lowest costs and returns the sum of its costs.
	 */
	private Long calculateBestCaseCosts(XDD<ParallelAssignment> xdd, Set<XDD<ParallelAssignment>> visited,
			boolean isStartOfCutpoint) {
		if (!visited.contains(xdd)) {
			visited.add(xdd);

			Long costs = xddCosts.get(xdd);

			if (costs == null) {
				costs = (isStartOfCutpoint) ? costsForUpdateOfExpressionDAG : 0l;

				if (xdd.isConstant()) {
					String targetLabel = xdd.v().getTargetVertex();
					int numAssignments = xdd.v().getAssignments().size();
					costs += numAssignments;
					// sum on the way
					if (!targetLabel.equals(labelOfEnd)) {
						costs += calculateBestCaseCosts(labelXDDMap.get(targetLabel), visited, true);
					}
				} else {
					long truePathCosts = calculateBestCaseCosts(xdd.t(), visited, false);
					long falsePathCosts = calculateBestCaseCosts(xdd.e(), visited, false);
					
					// The condition's arithmetic is part of the ExpressionDAG update, so only its
					// conditional operations are counted, as in InterpreterPaper.
					costs += 1 + MeasureCosts.numberOfConditionalOperations(xdd.readName());
					costs += (truePathCosts < falsePathCosts ? truePathCosts : falsePathCosts);
				}

				// write the calculated value in a map
				xddCosts.put(xdd, costs);
			}
			return costs;
		}
		return xddCosts.getOrDefault(xdd, 0l);
	}
	
	/**
	 * Seeks for the path with the lowest costs and returns the sum of its costs
	 * for the sequential variant.
	 */
	private Long calculateBestCaseCostsSequential(XDD<ParallelAssignment> xdd, Set<XDD<ParallelAssignment>> visited,
			boolean isStartOfCutpoint) {
		if (!visited.contains(xdd)) {
			visited.add(xdd);

			Long costs = xddCosts.get(xdd);
			if (costs == null) {
				costs = 0l;

				if (xdd.isConstant()) {

					ParallelAssignment parallelAssignment = xdd.v();
					String targetLabel = parallelAssignment.getTargetVertex();
					costs = (long) MeasureCosts.sequentialCostsPA(parallelAssignment);
					// sum on the way
					if (!targetLabel.equals(labelOfEnd)) {
						costs = costs + calculateBestCaseCostsSequential(labelXDDMap.get(targetLabel), visited, true);
					}
				} else {
					long truePathCosts = calculateBestCaseCostsSequential(xdd.t(), visited, false);
					long falsePathCosts = calculateBestCaseCostsSequential(xdd.e(), visited, false);
					
					costs += 1 + MeasureCosts.conditionNumberOfOperations(xdd.readName());
					costs += (truePathCosts < falsePathCosts ? truePathCosts : falsePathCosts);
				}

				// write the calculated value in a map
				xddCosts.put(xdd, costs);
			}
			return costs;
		}
		return xddCosts.getOrDefault(xdd, 0l);
	}
}
