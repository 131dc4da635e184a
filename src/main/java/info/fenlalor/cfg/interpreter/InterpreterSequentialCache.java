/*
 * Charges sequential costs using a model of cached subexpressions. Each cost is looked up through
 * getCachedCosts against a set of cached term nodes and a set of cached condition nodes. After
 * each leaf, every node in those sets is asked to flush, given the set of variables the leaf
 * assigned. Both sets start empty and persist across every state of one run, so costs depend on
 * the path taken so far.
 */
package info.fenlalor.cfg.interpreter;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InterpreterSequentialCache extends InterpreterADD {

    private Set<TermNode> cachedTermNodes;
    private Set<ConditionNode> cachedConditionNode;
    private int costsForFlushing;
    private int costsForCheckCache;
    private int costsSavedByCaching;
    private ExpressionDAG expressionDAG;

    public InterpreterSequentialCache(ControlFlowGraph cfg, Map<String, BigDecimal> arguments) {
        // Builds the executer without a configuration, unlike the other diagram interpreters.
        this(new SymbolicExecuter(cfg), arguments);
    }

    public InterpreterSequentialCache(SymbolicExecuter symExecuter, Map<String, BigDecimal> arguments) {
        super(symExecuter, arguments);
        expressionDAG = new ExpressionDAG(symExecuter);
        cachedTermNodes = new HashSet<>();
        cachedConditionNode = new HashSet<>();
        endLabel = symExecuter.getEndLabel();
    }

    @Override
    public void interpret() {
        while (!currentLabel.equals(endLabel)) {
            intrepretState();
        }
    }

    private void intrepretState() {
        XDD<ParallelAssignment> xdd = labelXDDMap.get(currentLabel);
        evaluateXDD(xdd);
    }

    @Override
    public void incurCostsForPA(ParallelAssignment parallelAssignment) {
        int costs = 0;
        Set<String> assignedVariables = new HashSet<>();
        for (Assignment assignment : parallelAssignment.getAssignments()) {
            String var = assignment.getLeftHandSide();
            TermNode rhs = assignment.getRightHandSide();
            // A cached cost of 0 still counts as 1, so each assignment costs at least one unit.
            int costsForRhs = rhs.getCachedCosts(cachedTermNodes);
            if (costsForRhs == 0) {
                costs++;
            } else {
                costs += costsForRhs;
            }

            // These names drive the flush below; a name assigned twice appears once in the set.
            assignedVariables.add(var);
        }
        /*
         * flushing
         */
        Set<ConditionNode> copyCachedConditionNode = new HashSet<>(cachedConditionNode);
        for (ConditionNode conditionNode : copyCachedConditionNode) {
            conditionNode.flushCache(cachedConditionNode, cachedTermNodes, assignedVariables);
        }
        // Term nodes are flushed after condition nodes, again over a copy of the live set.
        Set<TermNode> copyCachedTermNodes = new HashSet<>(cachedTermNodes);
        for (TermNode termNode : copyCachedTermNodes) {
            termNode.flushCache(cachedTermNodes, assignedVariables);
        }

        // The costs were computed before flushing, so they reflect the cache as it stood when the
        // leaf was reached.
        costOfOperations += costs;
    }

    @Override
    public void incurCostsForADDInnerNode(ConditionNode predicate) {
        // Uses both cache sets, so a predicate met earlier in the run, and not flushed since, may
        // cost less; one unit is then added for the node itself.
        int costsForEvalPredicate = predicate.getCachedCosts(cachedConditionNode, cachedTermNodes);
        costOfOperations += costsForEvalPredicate;
        costOfOperations++;
    }
}
