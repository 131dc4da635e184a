package info.fenlalor.cfg.transformation;

import info.fenlalor.addlib.cudd.Cudd;
import info.fenlalor.addlib.dd.LabelledRegularDD;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.AssignmentEdge;
import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionEdge;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.TrueNode;
import info.fenlalor.cfg.generator.XDDGenerator;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.smt.SMTSolver;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.visitor.ExpressionEvaluator;
import info.fenlalor.cfg.visitor.condition.ConditionNodeToXDD;
import info.fenlalor.cfg.xdd.LeafInformation;
import info.fenlalor.cfg.xdd.ParallelAssignment;
import info.fenlalor.cfg.xdd.ParallelAssignmentDDManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

public class SymbolicExecuter {

	private ControlFlowGraph cfg;
	private ParallelAssignmentDDManager ddManager;
	private Configuration config;

	private List<XDD<ParallelAssignment>> xdds;

	private PolynomialNormalizer polyNormalizer;

	private SMTSolver smtSolver;

	private BigInteger numPaths;
	private Map<Vertex, BigInteger> vertexNumberOfPaths;
	private BigInteger totalNumberOfPaths;

	private Map<String, XDD<ParallelAssignment>> labelXDDMap;
	private String startLabel;
	private String endLabel;

	private Map<String, Set<LeafInformation>> cutpointToLeafs;

	private boolean started;

	public SymbolicExecuter(ControlFlowGraph cfg, Configuration config) {
		this(cfg, config, null);
	}

	/**
	 * Constructor for building a symbolic executer to traverse an alread constructed xdd
	 * instance.
	 *
	 * @param labelXDDMap
	 * @param startLabel
	 * @param endLabel
	 */
	public SymbolicExecuter(Map<String, XDD<ParallelAssignment>> labelXDDMap, String startLabel, String endLabel) {
		this.labelXDDMap = labelXDDMap;
		this.startLabel = startLabel;
		this.endLabel = endLabel;

		// This constructor sets no cfg, config or manager, so methods that use them will fail on
		// instances built this way; its xdds exist already, so start has nothing to do.
		this.xdds = new ArrayList<>(labelXDDMap.values());
		this.started = true;
	}

	public SymbolicExecuter(ControlFlowGraph cfg) {
		this(cfg, new Configuration());
	}

	/**
	 * Construct a new symbolic executer to generate xdds for a given cfg.
	 *
	 * @param cfg
	 * @param vertexNumberOfPaths
	 */
	public SymbolicExecuter(ControlFlowGraph cfg, Configuration config, Map<Vertex, BigInteger> vertexNumberOfPaths) {
		this.vertexNumberOfPaths = vertexNumberOfPaths;
		this.cfg = cfg;

		this.config = config;

		// Unrolling works on a copy so the caller's graph is left unchanged; the start and end
		// labels below are still read from the original graph.
		if (config.getNumLoopUnrollings() > 0) {
			this.cfg = this.cfg.copy();
			this.cfg.unrollLoops(config.getNumLoopUnrollings());
		}

		if (config.isNormalizeExpressions()) {
			this.polyNormalizer = new PolynomialNormalizer(this.cfg);
		}

		if (config.isSMTSolver()) {
			this.smtSolver = new SMTSolver();
		}

		this.ddManager = new ParallelAssignmentDDManager();
		this.xdds = new ArrayList<>();
		this.labelXDDMap = new HashMap<>();

		this.numPaths = new BigInteger("0");

		this.cutpointToLeafs = new HashMap<>();

		startLabel = cfg.getStartVertex().getLabel();
		endLabel = cfg.getEndVertex().getLabel();

		setTotalNumberOfPaths(cfg, vertexNumberOfPaths);
	}

	/**
	 * Starts the symbolic execution engine; the xdds are created once, later calls reuse them.
	 */
	public void start() {
		if (!started) {
			started = true;
			createXDDs();
		}
	}

	/**
	 * Determines the number of paths for a cfg, if the parameter 'vertexNumberOfPaths' is set.
	 *
	 * @param cfg
	 * @param vertexNumberOfPaths
	 */
	private void setTotalNumberOfPaths(ControlFlowGraph cfg, Map<Vertex, BigInteger> vertexNumberOfPaths) {
		if (vertexNumberOfPaths != null) {
			totalNumberOfPaths = new BigInteger("0");

			for (Vertex cutpoint : cfg.getCutpoints()) {
				// The end vertex starts no paths, so it is excluded from the total just as
				// createXDDs skips it.
				if (!cutpoint.isEndVertex()) {
					// Every non-end cutpoint must have an entry; a missing one would make add fail
					// with a null argument.
					BigInteger pathsStartingInCutpoint = vertexNumberOfPaths.get(cutpoint);
					totalNumberOfPaths = totalNumberOfPaths.add(pathsStartingInCutpoint);
				}
			}
		}
	}

	/**
	 * Creates the XDDs for all cutpoints.
	 * For each cutpoint label, an XDD exists which has labels of cutpoints connected from this
	 * source cutpoint as leaf nodes.
	 * One method call traverses the graph from one cutpoint to the next one.
	 */
	public void createXDDs() {
		// build xdd for paths between two cutpoints
		for (Vertex cutpoint : cfg.getCutpoints()) {
			if (!cutpoint.isEndVertex())
				cutpointToXDD(cutpoint);
		}

		// put paths together to xdds based on source target labels
		constructXDDsFromLeafInformation();


		// Collected only after all joins finish, since each join replaces the map entry for its
		// source cutpoint.
		xdds.addAll(labelXDDMap.values());

		// The order is fixed after all xdds exist so the permutation covers every registered
		// variable.
		setXddOrder();
	}

	/**
	 * Connects all the xdds based on the cutpoints to a path arising from the first root cutpoint up to
	 * the end vertex.
	 * This, however, can lead to bad performance due to the huge expansion.
	 */
	private void constructXDDsFromLeafInformation() {
		// merge paths into one xdd
		for (Entry<String, Set<LeafInformation>> entry : cutpointToLeafs.entrySet()) {
			String cutpointLabel = entry.getKey();
			for (LeafInformation leaf : entry.getValue()) {
				ConditionNode conjunction = leaf.getPathCondition();
				Set<Assignment> assignments = leaf.getAssignments();
				String leafCutpoint = leaf.getTargetCutpoint();

				pathToXDD(
						cutpointLabel,
						leafCutpoint,
						conjunction.toNegationNormalForm(),
						assignments
				);
			}
		}
	}

	/**
	 * Ensures the order of variables in the xdd manager.
	 * Can be set to random.
	 */
	private void setXddOrder() {
		if (config.isVariableRandomOrder()) {
			reorderRandom();
		} else {
			ensureOrder();
		}
	}

	/**
	 * Creates an XDD from a cutpoint as root to all the cutpoints connected with it.
	 * Those cutpoints are transitively part of the leaf nodes of the XDD.
	 * The xdd is stored with the cutpoint label as key in the labelXDDMap.
	 *
	 * @param cutpoint
	 */
	public void cutpointToXDD(Vertex cutpoint) {
		executeSymbolically(
				cutpoint,
				cutpoint,
				new HashMap<>(),
				new ArrayList<>());
	}

	/**
	 * Executes the cfg recursively in depth first search manner and generates all the paths from
	 * one cutpoint to another cutpoint. No other cutpoints are in between.
	 *
	 * @param cutpoint
	 * @param current
	 * @param symMemory
	 * @param pathCondition
	 */
	private void executeSymbolically(Vertex cutpoint, Vertex current,
					 Map<String, TermNode> symMemory,
					 List<ConditionNode> pathCondition) {
		// The start cutpoint is itself a cutpoint, so a leaf is recorded only once the path has
		// collected a condition or an assignment; a cutpoint reached with both empty is traversed
		// as an ordinary vertex instead.
		if (current.isCutpoint() && (!pathCondition.isEmpty() || !symMemory.isEmpty())) {
			handleLeaf(cutpoint, current, symMemory, pathCondition);
		} else if (current instanceof AssignmentVertex) {
			handleAssignment(cutpoint, (AssignmentVertex) current, symMemory, pathCondition);
		} else if (current instanceof ConditionVertex) {
			handleCondition(cutpoint, (ConditionVertex) current, symMemory, pathCondition);
		}
	}

	/**
	 * Collects the path condition and the assignments if a new cutpoint is be reached.
	 * Stores the results in a LeafInformation-instance, including the target cutpoint
	 * which was reached.
	 * The latter is accessible via the cutpointToLeafs-Map which maps the source cutpoint
	 * to this LeafInformation object.
	 *
	 * @param cutpoint
	 * @param current
	 * @param symMemory
	 * @param pathCondition
	 */
	private void handleLeaf(Vertex cutpoint, Vertex current,
				Map<String, TermNode> symMemory,
				List<ConditionNode> pathCondition) {
		// Each leaf is one complete path between two cutpoints, counted for the progress output.
		numPaths = numPaths.add(new BigInteger("1"));

		printProgress();

		ConditionNode conjunction = conjunction(pathCondition);
		Set<Assignment> assignments = symbolicMemoryToPA(symMemory);

		LeafInformation leafInformation = new LeafInformation(conjunction, assignments, current.getLabel());
		// getOrDefault returns a new set that is not stored yet, so the put below is required for
		// the first leaf of a cutpoint.
		Set<LeafInformation> foundLeafs = cutpointToLeafs.getOrDefault(
				cutpoint.getLabel(),
				new HashSet<>());

		foundLeafs.add(leafInformation);

		cutpointToLeafs.put(cutpoint.getLabel(), foundLeafs);
	}

	/**
	 * Handles the assignments by either normalizing them (if configured) and storing them or
	 * simply storing them.
	 *
	 * @param cutpoint
	 * @param current
	 * @param symMemory
	 * @param pathCondition
	 */
	private void handleAssignment(Vertex cutpoint, AssignmentVertex current,
				      Map<String, TermNode> symMemory,
				      List<ConditionNode> pathCondition) {
		// update symbolic memory with new assigned variable
		// x   = v_new x v_old
		// x'  = v_new x' v_old

		ExpressionEvaluator exprEvaluator = new ExpressionEvaluator(symMemory, polyNormalizer);
		AssignmentEdge assignmentEdge = current.getAssignmentEdge();
		String lhs = assignmentEdge.getLeftHandSide();
		TermNode rhs = assignmentEdge.getRightHandSide();

		TermNode evaluatedRightHandSide = exprEvaluator.evaluateTermNode(rhs);
		// Captured before the overwrite because symMemory is shared across the whole depth-first
		// search and must be undone on return.
		TermNode oldRhs = symMemory.get(lhs);
		symMemory.put(lhs, evaluatedRightHandSide);

		// execute next instruction
		Vertex targetVertex = assignmentEdge.getTargetVertex();
		executeSymbolically(cutpoint, targetVertex, symMemory, pathCondition);

		// Restores the caller's binding after backtracking so sibling branches see the memory as
		// it was before this assignment; removal first covers the case where the variable was
		// unbound.
		symMemory.remove(lhs);
		if (oldRhs != null) {
			symMemory.put(lhs, oldRhs);
		}
	}

	/**
	 * Evaluates the condition and, if an SMT solver is configured, continues to traverse
	 * only the satisfiable branches.
	 * Instead of a truth table of the conditions, the condition nodes are stored in lists.
	 * On the backward traversal, the condition is removed from the list again.
	 *
	 * @param cutpoint
	 * @param current
	 * @param symMemory
	 * @param pathCondition
	 */
	private void handleCondition(Vertex cutpoint, ConditionVertex current, Map<String, TermNode> symMemory, List<ConditionNode> pathCondition) {
		// condition
		ConditionEdge trueEdge = current.getTrueEdge();
		ConditionEdge falseEdge = current.getFalseEdge();

		ConditionNode trueCondition = trueEdge.getCondition();

		ExpressionEvaluator exprEvaluator = new ExpressionEvaluator(symMemory, polyNormalizer);
		ConditionNode evaluatedTrueCondition = exprEvaluator.evaluateConditionNode(trueCondition);

		// Variables are registered in traversal order only when that order is kept; with random
		// order the heap is shuffled later anyway.
		if (!config.isVariableRandomOrder()) {
			registerVariableInDDManager(evaluatedTrueCondition);
		}

		if (config.isSMTSolver()) {
			execSymbolicallyConditionWithUnsatPathElim(cutpoint, symMemory, pathCondition, trueEdge, falseEdge, evaluatedTrueCondition);
		} else {
			execSymbolicallyCondition(cutpoint, symMemory, pathCondition, trueEdge, falseEdge, evaluatedTrueCondition);
		}
	}

	/**
	 * Traverses the cfg without solving the conditions with an SMT solver. Leaves the problem of
	 * reducing infeasible paths to the user.
	 *
	 * @param cutpoint
	 * @param symMemory
	 * @param pathCondition
	 * @param trueEdge
	 * @param falseEdge
	 * @param evaluatedTrueCondition
	 */
	private void execSymbolicallyCondition(Vertex cutpoint, Map<String, TermNode> symMemory, List<ConditionNode> pathCondition, ConditionEdge trueEdge, ConditionEdge falseEdge, ConditionNode evaluatedTrueCondition) {
		// T branch: store condition
		pathCondition.add(evaluatedTrueCondition);

		executeSymbolically(cutpoint, trueEdge.getTargetVertex(),
				symMemory, pathCondition);

		// F branch: remove last condition and add negation
		pathCondition.remove(pathCondition.size() - 1); // pop
		ConditionNode negatedCondition = negate(evaluatedTrueCondition);

		pathCondition.add(negatedCondition);

		executeSymbolically(cutpoint, falseEdge.getTargetVertex(),
				symMemory, pathCondition);

		// remove condition from pathCondition
		pathCondition.remove(pathCondition.size() - 1); // pop condition
	}

	/**
	 * Checks whether a condition is feasible in a logical (nondeterministic) fashion.
	 * This uses the SMT solver.
	 *
	 * @param cutpoint
	 * @param symMemory
	 * @param pathCondition
	 * @param trueEdge
	 * @param falseEdge
	 * @param evaluatedTrueCondition
	 */
	private void execSymbolicallyConditionWithUnsatPathElim(
			Vertex cutpoint,
			Map<String, TermNode> symMemory,
			List<ConditionNode> pathCondition, ConditionEdge trueEdge, ConditionEdge falseEdge, ConditionNode evaluatedTrueCondition) {
		// The solver call pushes the predicate before checking, so each check is followed by a
		// pop; the branch that is entered pushes its own predicate again so the solver stack
		// always mirrors pathCondition during recursion.
		if (smtSolver.isSatisfiableIncremental(evaluatedTrueCondition)) {
			// pop for negation
			this.smtSolver.popPredicate();

			ConditionNode negatedCondition = negate(evaluatedTrueCondition);
			boolean falsePathSat = this.smtSolver.isSatisfiableIncremental(negatedCondition);
			this.smtSolver.popPredicate();

			// T branch: store condition
			if (falsePathSat) { // visit both branches

				this.smtSolver.pushPredicate(evaluatedTrueCondition);
				pathCondition.add(evaluatedTrueCondition);

				executeSymbolically(cutpoint, trueEdge.getTargetVertex(),
						symMemory, pathCondition);

				this.smtSolver.popPredicate();
				pathCondition.remove(pathCondition.size() - 1);

				// F branch: remove last condition and add negation
				pathCondition.add(negatedCondition);

				this.smtSolver.pushPredicate(negatedCondition);

				executeSymbolically(cutpoint, falseEdge.getTargetVertex(),
						symMemory, pathCondition);

				// remove condition from pathCondition
				pathCondition.remove(pathCondition.size() - 1); // pop condition
				this.smtSolver.popPredicate(); // pop neg
			} else {
				// visit only true branch, feasible path;
				if (vertexNumberOfPaths != null) {
					// The pruned false branch counts all of its paths as processed so the progress
					// percentage still reaches the total.
					this.numPaths = this.numPaths.add(vertexNumberOfPaths.get(falseEdge.getTargetVertex()));

					printProgress();
				}

				executeSymbolically(cutpoint, trueEdge.getTargetVertex(),
						symMemory, pathCondition);
			}
		} else {
			// visit only false branch, feasible path;
			if (vertexNumberOfPaths != null) {
				this.numPaths = this.numPaths.add(vertexNumberOfPaths.get(trueEdge.getTargetVertex()));

				printProgress();
			}

			// The failed check still left the true predicate on the solver stack; popping it here
			// keeps the stack in step with pathCondition before the false branch runs without
			// adding the negation.
			this.smtSolver.popPredicate();
			executeSymbolically(cutpoint, falseEdge.getTargetVertex(),
					symMemory, pathCondition);
		}
	}

	/**
	 * Creates a new XDD with a newly created assignment to a target cutpoint.
	 * The XDD is joined onto the existing XDD with the source cutpoint and stored in the
	 * labelXDDMap
	 *
	 * @param sourceCutpoint
	 * @param targetCutpoint
	 * @param pathCondition
	 * @param assignments
	 */
	private void pathToXDD(String sourceCutpoint, String targetCutpoint,
			       ConditionNode pathCondition, Set<Assignment> assignments) {
		XDD<ParallelAssignment> xdd = createXDD(targetCutpoint, pathCondition, assignments);

		XDD<ParallelAssignment> xddForCutpoint = labelXDDMap.get(sourceCutpoint);
		XDD<ParallelAssignment> result = joinXDDs(xdd, xddForCutpoint);

		labelXDDMap.put(sourceCutpoint, result);
	}

	/**
	 * Joins the two xdds and dereferences both inputs afterwards.
	 *
	 * @param xdd
	 * @param xddForCutpoint
	 * @return
	 */
	private XDD<ParallelAssignment> joinXDDs(XDD<ParallelAssignment> xdd, XDD<ParallelAssignment> xddForCutpoint) {
		XDD<ParallelAssignment> result = null;
		// Both inputs are dereferenced after the join, so callers must not use either of them
		// afterwards.
		if (xddForCutpoint != null) {
			result = xdd.join(xddForCutpoint);

			// deref both the xdd nodes since they are part of the new xdd
			xdd.recursiveDeref();
			xddForCutpoint.recursiveDeref();
		} else {
			result = xdd;
		}
		return result;
	}

	/**
	 * Calls the local ConditionNodeToXDD class to process a condition into the above mentioned
	 * XDD and returns the resulting instance.
	 *
	 * @param targetCutpoint
	 * @param pathCondition
	 * @param assignments
	 * @return xdd
	 */
	private XDD<ParallelAssignment> createXDD(String targetCutpoint, ConditionNode pathCondition,
										   Set<Assignment> assignments) {

		ParallelAssignment pa = new ParallelAssignment(assignments, targetCutpoint);
		ConditionNodeToXDD toXDD = new ConditionNodeToXDD(ddManager, pa);
		XDD<ParallelAssignment> xdd = null;

		// A null condition yields a constant xdd that reaches this assignment unconditionally.
		if (pathCondition == null) {
			xdd = ddManager.constant(pa);
		} else {
			xdd = pathCondition.accept(toXDD);
		}

		return xdd;
	}

	/**
	 * returns the child if it is a negation node.
	 * Otherwise, simply negates the node by adding the NegationNode as new root.
	 * @param condition
	 * @return
	 */
	private ConditionNode negate(ConditionNode condition) {
		// Stripping an existing negation avoids double negations, so negating "not p" yields "p"
		// instead of "not not p".
		if (condition instanceof NegationNode) {
			return ((NegationNode)condition).getChild();
		}

		return new NegationNode(condition);
	}

	/**
	 * Based on the normal form of the condition list, creates left associative AndNodes
	 *
	 * @param conditions
	 * @return root
	 */
	private ConditionNode conjunction(List<ConditionNode> conditions) {
		// An empty list means an unconditional path, represented by TrueNode; for [a, b, c] the
		// result is And(And(a, b), c).
		if (conditions.isEmpty()) {
			return new TrueNode();
		}

		ConditionNode result = null;
		for (ConditionNode condition : conditions) {
			if (result == null) {
				result = condition;
			} else {
				result = new AndNode(result, condition);
			}
		}
		return result;
	}

	/**
	 * Registrates a new variable in the ddmanager, since this is needed for the dot exporter and the
	 * reordering afterwards.
	 *
	 * @param evaluatedTrueCondition
	 */
	private void registerVariableInDDManager(ConditionNode evaluatedTrueCondition) {
		String predicate;
		// A negated condition registers its inner predicate, so "p" and "not p" share one decision
		// variable.
		if (evaluatedTrueCondition instanceof NegationNode) {
			predicate = ((NegationNode)evaluatedTrueCondition).getChild().toString();
		} else {
			predicate = evaluatedTrueCondition.toString();
		}
		this.ddManager.varIdx(predicate);
	}

	/**
	 * Converts the symMemory into a set.
	 * The memory can be emptied afterwards again for the new leaf to be collected.
	 *
	 * @param symMemory
	 * @return
	 */
	private Set<Assignment> symbolicMemoryToPA(Map<String, TermNode> symMemory) {
		Set<Assignment> assignments = new HashSet<>();
		for (Entry<String, TermNode> assignment : symMemory.entrySet()) {
			assignments.add(new Assignment(assignment.getKey(), assignment.getValue()));
		}
		return assignments;
	}

	/**
	 * Filters out xdd paths which are still in the map and removes all the paths
	 * that are not feasible. This may be a long running process with a huge number of
	 * nodes to iterate.
	 *
	 */
	public void filterUnsatXDDPaths() {
		XDDEliminateUnreachablePaths handler = new XDDEliminateUnreachablePaths(this.ddManager);

		for (int i = 0; i < xdds.size(); ++i) {
			XDD<ParallelAssignment> xdd = xdds.get(i);
			// Transformed xdds replace both the list entry and any map entry holding the same xdd,
			// keeping the two views consistent.
			XDD<ParallelAssignment> xddWithRemovedNullTargetVertexLeafs = handler.transformIncremental(xdd);

			xdds.set(i, xddWithRemovedNullTargetVertexLeafs);

			for (Entry<String, XDD<ParallelAssignment>> entry : labelXDDMap.entrySet()) {
				String key = entry.getKey();
				XDD<ParallelAssignment> value = entry.getValue();

				if (value.equals(xdd)) {
					labelXDDMap.put(key, xddWithRemovedNullTargetVertexLeafs);
				}
			}
		}

		// The handler's solver is closed once all xdds have been processed.
		handler.getSmtSolver().close();
	}

	/**
	 * Reorders the variables of the xdds randomly, keeping the first variable in place.
	 */
	public void reorderRandom() {
		int numVars = this.ddManager.knownVarNames().size();
		List<Integer> permutation = new ArrayList<>();

		// Index 0 stays fixed; only indices 1 to numVars-1 are shuffled. For 4 variables a
		// permutation could be [0, 3, 1, 2].
		for (int i = 0; i < numVars - 1; ++i) {
			permutation.add(i + 1);
		}

		// A fixed seed makes the random order reproducible between runs.
		Collections.shuffle(permutation, new Random(42L));

		int[] permArray = new int[numVars];

		for (int i = 0; i < numVars - 1; ++i) {
			permArray[i + 1] = permutation.get(i);
		}

		Cudd.Cudd_ShuffleHeap(this.ddManager.ptr(), permArray);

		if (this.config.isSMTSolver()) {
			filterUnsatXDDPaths();
		}
	}

	/**
	 * Preserves the variable order found in the cudd manager.
	 */
	private void ensureOrder() {
		// An identity permutation keeps the variables in the order they were registered during
		// traversal.
		int numVars = this.ddManager.knownVarNames().size();
		int[] perm = new int[numVars];

		for (int i = 0; i < numVars; ++i) {
			perm[i] = i;
		}

		Cudd.Cudd_ShuffleHeap(this.ddManager.ptr(), perm);
	}

	/**
	 * Prints the number of paths processed in the symbolic executer and how many
	 * were already processed.
	 */
	private void printProgress() {
		if (vertexNumberOfPaths != null) {
			// Integer percentage, for example 37 of 120 paths gives 3700/120 = 30; only printed
			// when path counts were supplied, which also sets the total.
			BigInteger percentage = this.numPaths
					.multiply(new BigInteger("100"))
					.divide(this.totalNumberOfPaths);
			System.out.println("Processed paths: " + this.numPaths + "/" + this.totalNumberOfPaths + " = " + percentage + "%");
		}
	}

	/**
	 * Converts all the concatenated XDDs into code and returns it as a string.
	 * Additional configuration options are available in the configuration class.
	 * @param config
	 * @return
	 */
	public String generateCodeFromXDDs(Configuration config) {
		XDD<ParallelAssignment> startXDD = labelXDDMap.get(startLabel);

		XDDGenerator generator = new XDDGenerator(
				this.cfg.getAllVariables(),
				startXDD,
				labelXDDMap,
				endLabel,
				config);

		List<LabelledRegularDD<XDD<ParallelAssignment>>> labelledXDDs = getLabelledXDDs();

		String result = generator.generateToString(labelledXDDs);

		// The manager is shut down after code generation, so the xdds and manager must not be used
		// after this call.
		ddManager.quit();
		return result;
	}

	/**
	 * Labels all the xdds before returning the list.
	 *
	 * @return
	 */
	public List<LabelledRegularDD<XDD<ParallelAssignment>>> getLabelledXDDs() {
		List<LabelledRegularDD<XDD<ParallelAssignment>>> labelledXDDs = new ArrayList<>();

		// Uses labelXDDMap, so xdds replaced by filterUnsatXDDPaths are the ones labelled here.
		for (Entry<String, XDD<ParallelAssignment>> entry : labelXDDMap.entrySet()) {
			XDD<ParallelAssignment> xdd = entry.getValue();
			String xddLabel = entry.getKey();

			LabelledRegularDD<XDD<ParallelAssignment>> labelledXDD = new LabelledRegularDD<>(xdd, xddLabel);
			labelledXDDs.add(labelledXDD);
		}

		return labelledXDDs;
	}

	public void printPaths() {
		for (Entry<String, Set<LeafInformation>> cutpointPath : cutpointToLeafs.entrySet()) {
			String label = cutpointPath.getKey();
			Set<LeafInformation> paths = cutpointPath.getValue();
			for (LeafInformation path : paths) {
				System.out.println(label + " -> " + path.getTargetCutpoint() + ": " +
						path.getPathCondition().toString() + " /// " + path.getAssignments().toString());
			}
		}
	}

	/**
	 * Getter for the cutpointToLeafs map. Contains all the leaf information (info about
	 * assignments and the path conditons) related to the labels of a particular source cutpoint.
	 *
	 * @return
	 */
	public Map<String, Set<LeafInformation>> getCutpointToLeafs() {
		return cutpointToLeafs;
	}

	/**
	 * getter for the start label of a symbolic executer
	 *
	 * @return startLabel
	 */
	public String getStartLabel() {
		return startLabel;
	}

	/**
	 * getter for the last label of a symbolic executer
	 *
	 * @return endLabel
	 */
	public String getEndLabel() {
		return endLabel;
	}

	/**
	 * getter for the cfg of the symbolic executer
	 * @return cfg
	 */
	public ControlFlowGraph getCfg() {
		return cfg;
	}

	/**
	 * getter for the XDD manager
	 * @return ddManager
	 */
	public ParallelAssignmentDDManager getDDManager() {
		return ddManager;
	}

	/**
	 * returns the list of xdds to traverse and process them later on.
	 * @return xdds
	 */
	public List<XDD<ParallelAssignment>> getXdds() {
		return xdds;
	}

	/**
	 * returns a map containing labels as keys and the xdds-to-be as values
	 * @return labelXDDMap
	 */
	public Map<String, XDD<ParallelAssignment>> getLabelXDDMap() {
		return labelXDDMap;
	}

	public SMTSolver getSMTSolver() {
		return smtSolver;
	}

	public Configuration getConfig() {
		return config;
	}

}
