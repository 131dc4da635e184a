/*
 * Runs the diagram interpreter with a cost model based on the depth of the work. Every state
 * visited costs the height, minus one, of an expression DAG built once from all of the executer's
 * diagrams. Each inner node passed then adds 1, and the leaf adds 1 no matter how many assignments
 * it holds.
 */
package info.fenlalor.cfg.interpreter;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.ExpressionDAGHandler;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.util.Map;

public class InterpreterParallel extends InterpreterADD {

    private int costOfEvaluatingExpressionDAG;

    public InterpreterParallel(ControlFlowGraph cfg, Map<String, BigDecimal> arguments, Configuration config) {
        super(new SymbolicExecuter(cfg, config), arguments);
        // The end label is read from the graph.
        endLabel = cfg.getEndVertex().getLabel();
        calculateCostsOfEvaluatingExpressionDAG();
    }

    public InterpreterParallel(SymbolicExecuter symExecuter, Map<String, BigDecimal> arguments) {
        super(symExecuter, arguments);
        endLabel = symExecuter.getEndLabel();
        calculateCostsOfEvaluatingExpressionDAG();
    }

    @Override
    public void interpret() {
        while (!currentLabel.equals(endLabel)) {
            costOfOperations += costOfEvaluatingExpressionDAG;
            intrepretState();
        }
    }

    private void calculateCostsOfEvaluatingExpressionDAG() {
        ExpressionDAGHandler dagHandler = new ExpressionDAGHandler(symExecuter.getXdds());
        ExpressionDAG expressionDAG = new ExpressionDAG(dagHandler);
        // A DAG of height 4 gives a per-state cost of 3.
        costOfEvaluatingExpressionDAG = expressionDAG.getHeight() - 1;
    }

    private void intrepretState() {
        XDD<ParallelAssignment> xdd = labelXDDMap.get(currentLabel);
        evaluateXDD(xdd);
    }

    @Override
    public void incurCostsForPA(ParallelAssignment parallelAssignment) {
        // One unit per leaf, so a leaf with one assignment costs the same as a leaf with five.
        costOfOperations++;
    }

    @Override
    public void incurCostsForADDInnerNode(ConditionNode predicate) {
        costOfOperations++;
    }
}
