/*
 * Interprets a control flow graph directly, one vertex at a time, from the start vertex until an
 * end vertex is current. An assignment vertex evaluates its right-hand side, stores the result and
 * follows its single edge. A condition vertex evaluates the true edge's condition and follows the
 * true or the false edge. An assignment costs its right-hand side's sequential cost, or 1 if that
 * is zero. A condition vertex costs 1 plus its condition's sequential cost.
 */
package info.fenlalor.cfg.interpreter;

import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionEdge;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.condition.ConditionNodeEvaluator;

import java.math.BigDecimal;
import java.util.Map;

public class InterpreterCFG extends Interpreter {

    /**
     * Starts at the graph's start vertex and moves only along outgoing edges.
     */
    private Vertex currentState;

    public InterpreterCFG(ControlFlowGraph cfg, Map<String, BigDecimal> arguments) {
        super(cfg, arguments);
        currentState = cfg.getStartVertex();
    }

    @Override
    public void interpret() {
        while(!currentState.isEndVertex()) {
            if (currentState instanceof AssignmentVertex) {
                interpretAssignmentVertex((AssignmentVertex) currentState);
            } else if (currentState instanceof ConditionVertex) {
                // One unit for the branch itself; the condition's own cost is added in
                // interpretConditionVertex.
                costOfOperations++;
                interpretConditionVertex((ConditionVertex) currentState);
            }
        }
    }

    public void interpretAssignmentVertex(AssignmentVertex vertex) {
        Assignment assignment = vertex.getAssignmentEdge().getAssignment();
        performAssignment(assignment);
        costOfOperations += calculateCost(assignment);
        Vertex successorVertex = vertex.getAssignmentEdge().getTargetVertex();
        currentState = successorVertex;
    }

    public void interpretConditionVertex(ConditionVertex vertex) {
        ConditionEdge trueEdge = vertex.getTrueEdge();
        ConditionNode trueCondition = trueEdge.getCondition();
        // Cost is charged before evaluation and is taken from the true edge's condition only. The
        // false edge is taken whenever that condition is false, without evaluating a condition of
        // its own.
        int costsForEvalPred = calculateCost(trueCondition);
        costOfOperations += costsForEvalPred;
        boolean conditionEvaluated = evaluatePredicate(trueCondition);
        if (conditionEvaluated) {
            currentState = trueEdge.getTargetVertex();
        } else {
            currentState = vertex.getFalseEdge().getTargetVertex();
        }
    }

    /**
     * A right-hand side whose sequential cost is 0 still counts as 1, so every assignment costs at
     * least one unit; a cost of 3 stays 3.
     */
    public int calculateCost(Assignment assignment) {
        int costsForEvalRhs = calculateCost(assignment.getRightHandSide());
        if (costsForEvalRhs == 0) {
            return 1;
        } else {
            return costsForEvalRhs;
        }
    }

    public int calculateCost(TermNode termNode) {
        return termNode.getSequentialCosts();
    }

    public int calculateCost(ConditionNode conditionNode) {
        return conditionNode.getSequentialCosts();
    }

    public void performAssignment(Assignment assignment) {
        String leftHandSide = assignment.getLeftHandSide();
        TermNode rightHandSide = assignment.getRightHandSide();
        BigDecimal evaluatedRhs = evaluateExpression(rightHandSide);
        variableValueMap.put(leftHandSide, evaluatedRhs);
    }

    public boolean evaluatePredicate(ConditionNode conditionNode) {
        // A new evaluator is built on each call, so it reads the current variable map and
        // random-init flag.
        ConditionNodeEvaluator evaluator = new ConditionNodeEvaluator(variableValueMap).withRandomInitValues(randomInitValues);
        return conditionNode.accept(evaluator);
    }

    public BigDecimal evaluateExpression(TermNode expression) {
        return expression.evaluate(variableValueMap, randomInitValues);
    }
}
