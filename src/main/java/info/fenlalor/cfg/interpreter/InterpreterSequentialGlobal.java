/*
 * Runs the diagram interpreter with a cost model in which every state visited first costs the
 * sequential cost of one expression DAG. That DAG is computed once, at construction, from all of
 * the executer's diagrams. Each inner node passed and the leaf reached then add 1 each.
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

public class InterpreterSequentialGlobal extends InterpreterADD {

    private int costOfEvaluatingExpressionDAG;

    public InterpreterSequentialGlobal(ControlFlowGraph cfg, Map<String, BigDecimal> arguments, Configuration config) {
        super(new SymbolicExecuter(cfg, config), arguments);
        // The end label is read from the graph.
        endLabel = cfg.getEndVertex().getLabel();
        calculateCostsOfEvaluatingExpressionDAG();
    }

    public InterpreterSequentialGlobal(SymbolicExecuter symExecuter, Map<String, BigDecimal> arguments) {
        super(symExecuter, arguments);
        endLabel = symExecuter.getEndLabel();
        calculateCostsOfEvaluatingExpressionDAG();
    }

    @Override
    public void interpret() {
        while (!currentLabel.equals(endLabel)) {
            // For example, a DAG sequential cost of 10 and two states visited, each passing one
            // inner node before its leaf, adds 2 × (10 + 1 + 1) = 24.
            costOfOperations += costOfEvaluatingExpressionDAG;
            intrepretState();
        }
    }

    private void calculateCostsOfEvaluatingExpressionDAG() {
        ExpressionDAGHandler dagHandler = new ExpressionDAGHandler(symExecuter.getXdds());
        ExpressionDAG expressionDAG = new ExpressionDAG(dagHandler);
        costOfEvaluatingExpressionDAG = expressionDAG.getSequentialCost();
    }

    private void intrepretState() {
        XDD<ParallelAssignment> xdd = labelXDDMap.get(currentLabel);
        evaluateXDD(xdd);
    }

    @Override
    public void incurCostsForPA(ParallelAssignment parallelAssignment) {
        // One unit per leaf, independent of how many assignments it holds.
        costOfOperations++;
    }

    @Override
    public void incurCostsForADDInnerNode(ConditionNode predicate) {
        costOfOperations++;
    }
}
