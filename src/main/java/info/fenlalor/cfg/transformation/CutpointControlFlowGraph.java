package info.fenlalor.cfg.transformation;

import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.AssignmentEdge;
import info.fenlalor.cfg.ConditionEdge;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Edge;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.smt.SMTSolver;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.visitor.ExprEvaluatorTree;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * The CutpointControlFlowGraph is used to transform the CFG to an equivalent cutpointCFG.
 * I.e. we remove all loops. <br>
 * Intermediate steps:
 *
 * <ul>
 *     <li>Unroll loops from the real cfg</li>
 *     <li>Evaluate all paths from s to t. Transform each path to an edge.</li>
 * 	</ul>
 *
 * The number of loop unrollings is taken from the configuration given to the constructor.
 * For example:
 *
 * <ul>
 * 	<li>q0 -> q1: "x=1"</li>
 * 	<li>q1 -> q2: "x="x+1</li>
 *  <li>q2 -> q0: "x>20"</li>
 * </ul>
 * The edge from q2 to q0 is a cycle because it leads from t to s.
 */
public class CutpointControlFlowGraph {

	private static final Logger LOGGER = Logger.getLogger(CutpointControlFlowGraph.class.getName());
	private List<CutpointEdge> cutpointEdges = new LinkedList<>();
	private ControlFlowGraph cfg;
	private PolynomialNormalizer polyNormalizer;
	private SMTSolver smtSolver;

	public CutpointControlFlowGraph(ControlFlowGraph controlFlowGraph) {
		this(controlFlowGraph, new Configuration());
	}

	public CutpointControlFlowGraph(final ControlFlowGraph controlFlowGraph, Configuration config) {
		cfg= controlFlowGraph;

		// Unrolling works on a copy, so the graph passed in is left untouched; with zero
		// unrollings the caller's graph is used directly.
		if (config.getNumLoopUnrollings() > 0) {
			// copy
			LOGGER.log(Level.INFO, "Unroll each loop " + config.getNumLoopUnrollings() + " times");
			cfg = cfg.copy();
			cfg.unrollLoops(config.getNumLoopUnrollings());
		}

		// Without normalization polyNormalizer stays null and that null is what the evaluator
		// receives.
		if (config.isNormalizeExpressions()) {
			polyNormalizer = new PolynomialNormalizer(cfg);
		}

		// Each path from start to end becomes one cutpoint edge in build.
		final Set<List<Edge>> paths = cfg.transformToCutpointCfg();
		System.out.println("Number of Paths: " + paths.size());
		this.build(paths, config.isSMTSolver());
	}

	/**
	 * Transform each path into a {@link CutpointEdge}, optionally dropping
	 * unsatisfiable paths.
	 *
	 * @param paths
	 * @param filterUnsatPaths
	 */
	public void build(Set<List<Edge>> paths, boolean filterUnsatPaths) {
		// Paths are processed independently; the solver is created once here and shared by all of
		// them.
		LOGGER.log(Level.INFO, "Number of paths:" + paths.size());
		LOGGER.log(Level.INFO, "Transform each path to a cutpoint");

		// The solver exists only when filtering, so isSatisfiable is reached only then thanks to
		// the short circuit at the return.
		if (filterUnsatPaths){
			smtSolver = new SMTSolver();
		}

		int counter=0;

		for (List<Edge> path : paths) {
			// remove unsat paths and consider only satisfiable paths
			CutpointEdge pathAsCutpointEdge = this.transformPathToCutpointEdge(path, filterUnsatPaths);
			// A null result marks a path dropped as unsatisfiable.
			if (pathAsCutpointEdge != null) {
				cutpointEdges.add(pathAsCutpointEdge);
			}
			counter++;
			// Progress is logged every 100 paths, e.g. after 100, 200, 300.
			if (counter % 100==0) {
				LOGGER.log(Level.INFO, "processed paths:" + counter + "/" + paths.size());
			}
		}

		LOGGER.log(Level.INFO, "Total number of paths:" + cutpointEdges.size());
	}

	public CutpointEdge transformPathToCutpointEdge(final List<Edge> path, final boolean filterUnsatPaths) {
		// A fresh evaluator per path, so values from one path never leak into another.
		final ExprEvaluatorTree exprEvaluator = new ExprEvaluatorTree(polyNormalizer);
		final CutpointEdge cutpointEdge = new CutpointEdge();

		// An empty path leaves start and end unset but still yields an edge with no conditions.
		if (!path.isEmpty()) {
			cutpointEdge.setStart(path.get(0).getSourceVertex());
			cutpointEdge.setEnd(path.get(path.size() - 1).getTargetVertex());
		}

		for (final Edge edge : path) {
			if (edge instanceof AssignmentEdge) {
				final AssignmentEdge ass = (AssignmentEdge) edge;
				final String var = ass.getLeftHandSide();
				// Copies are handed over so the evaluator cannot alter terms still owned by the
				// graph.
				final TermNode value = ass.getRightHandSide().copy();
				exprEvaluator.evaluateAssignment(var, value);
			} else if (edge instanceof ConditionEdge) {
				// Each condition sees the variable values of the assignments before it in the
				// path, so edge order matters.
				final ConditionNode condition = ((ConditionEdge) edge).getCondition().copy();
				final ConditionNode transformedCondition = exprEvaluator.replaceVariablesByValue(condition);
				cutpointEdge.addCondition(transformedCondition);
			}
		}

		// Assignments are the final symbolic value of each variable after the whole path.
		this.createAssignments(exprEvaluator, cutpointEdge);

		// If all conditions are added, check if the path is still satisfiable. If
		// yes, add this path, else ignore the path.
		if (!filterUnsatPaths || cutpointEdge.isSatisfiable(smtSolver)){
			return cutpointEdge;
		}
		// Returning null tells build to skip this path.
		return null;

	}

	/**
	 * Create assignments with variables and their values.
	 */
	public void createAssignments(final ExprEvaluatorTree expressionsEvaluator, final CutpointEdge cutpointEdge) {
		final Map<String, TermNode> variableValueMap = expressionsEvaluator.getVariableValueMap();
		for (final Map.Entry<String, TermNode> entry : variableValueMap.entrySet()) {
			cutpointEdge.addAssignment(new Assignment(entry.getKey(), entry.getValue()));
		}
	}

	/**
	 * Get a list of all {@link CutpointEdge}s
	 */
	public List<CutpointEdge> getCutpointEdges() {
		return cutpointEdges;
	}
}
