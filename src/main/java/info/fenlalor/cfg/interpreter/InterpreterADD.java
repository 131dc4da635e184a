/*
 * Runs a program given as a map from state labels to decision diagrams whose leaves are parallel
 * assignments. From the current label, evaluateXDD descends the label's diagram by evaluating each
 * inner node's predicate against the current variables. At the leaf it performs the assignments
 * together and jumps to the leaf's target label. Subclasses drive the loop over labels and set the
 * cost charged per inner node and per leaf through the two abstract hooks. The SymbolicExecuter
 * constructor starts the executer and then reads the start label, end label and diagram map from
 * it.
 */
package info.fenlalor.cfg.interpreter;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class InterpreterADD extends Interpreter {

    /**
     * Keyed by state label and looked up with currentLabel on each step of a subclass loop.
     */
    protected Map<String, XDD<ParallelAssignment>> labelXDDMap;
    protected String startLabel;
    protected String endLabel;

    protected SymbolicExecuter symExecuter;

    protected String currentLabel;

    /**
     * This constructor leaves labelXDDMap, endLabel and symExecuter null, so a subclass built
     * this way must set the map and endLabel itself.
     */
    public InterpreterADD(ControlFlowGraph cfg, Map<String, BigDecimal> arguments) {
        super(cfg, arguments);
        startLabel = cfg.getStartVertex().getLabel();
        currentLabel = startLabel;
    }

    public InterpreterADD(SymbolicExecuter symExecuter, Map<String, BigDecimal> arguments) {
        super(symExecuter.getCfg(), arguments);
        this.symExecuter = symExecuter;
        // start() runs before the labels and the diagram map are read from the executer.
        this.symExecuter.start();
        startLabel = symExecuter.getStartLabel();
        endLabel = symExecuter.getEndLabel();
        labelXDDMap = symExecuter.getLabelXDDMap();
        currentLabel = startLabel;
    }

    public abstract void incurCostsForPA(ParallelAssignment parallelAssignment);

    public abstract void incurCostsForADDInnerNode(ConditionNode predicate);

    /**
     * Recursive descent from the root to one leaf. For example, if the root predicate is x > 0 and
     * x = 5, the then-branch t() is followed; if that is a leaf, its assignments run and
     * currentLabel moves to its target. An inner node's cost is charged before its predicate is
     * evaluated, and a leaf's cost after its assignments and the label change.
     */
    protected void evaluateXDD(XDD<ParallelAssignment> xdd) {
        if (xdd.isConstant()) {
            ParallelAssignment parallelAssignment = xdd.v();
            performParallelAssignment(parallelAssignment);
            // The leaf's target label becomes the state the subclass loop visits next.
            currentLabel = parallelAssignment.getTargetVertex();
            incurCostsForPA(parallelAssignment);
        } else {
            // The inner node's name is parsed back into a condition tree each time the node is
            // visited.
            String predicateAsString = xdd.readName();
            BoolExprToConditionTree visitor = new BoolExprToConditionTree();
            ConditionNode predicate = visitor.getConditionTree(predicateAsString);

            incurCostsForADDInnerNode(predicate);

            boolean evaluatedPredicate = predicate.evaluate(variableValueMap, randomInitValues);
            if (evaluatedPredicate) {
                evaluateXDD(xdd.t());
            } else {
                evaluateXDD(xdd.e());
            }
        }
    }

    /**
     * Every right-hand side is evaluated against the old values before any write, so the
     * assignments act at the same time. With x = 1, y = 2 and {x := y, y := x}, the result is x =
     * 2, y = 1; writing in order would give 2 and 2.
     */
    protected void performParallelAssignment(ParallelAssignment parallelAssignment) {
        Set<Assignment> assignments = parallelAssignment.getAssignments();
        Map<String, BigDecimal> tempVariableValueMap = new HashMap<>();
        for (Assignment assignment : assignments) {
            String leftHandSide = assignment.getLeftHandSide();
            TermNode termNode = assignment.getRightHandSide();
            BigDecimal evaluatedExpression = termNode.evaluate(variableValueMap, randomInitValues);
            tempVariableValueMap.put(leftHandSide, evaluatedExpression);
        }
        for (Map.Entry<String, BigDecimal> entry : tempVariableValueMap.entrySet()) {
            String leftHandSide = entry.getKey();
            BigDecimal value = entry.getValue();
            variableValueMap.put(leftHandSide, value);
        }
    }

    public SymbolicExecuter getSymbolicExecuter() {
        return symExecuter;
    }
}
