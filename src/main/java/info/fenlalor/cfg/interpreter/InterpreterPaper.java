/*
 * Runs the diagram interpreter with a cost model in which every state visited first costs the
 * number of arithmetic operations in one expression DAG. That DAG is built once, at construction,
 * from all of the executer's diagrams. Each inner node passed then adds 1 plus its predicate's
 * count of conditional operations, and the leaf reached adds one unit per assignment. The end
 * label comes from the SymbolicExecuter.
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

public class InterpreterPaper extends InterpreterADD {

    private int costOfEvaluatingExpressionDAG;

    public InterpreterPaper(ControlFlowGraph cfg, Map<String, BigDecimal> arguments, Configuration config) {
        super(new SymbolicExecuter(cfg, config), arguments);
        calculateCostsOfEvaluatingExpressionDAG();
    }

    public InterpreterPaper(SymbolicExecuter symExecuter, Map<String, BigDecimal> arguments) {
        super(symExecuter, arguments);
        calculateCostsOfEvaluatingExpressionDAG();
    }

    @Override
    public void interpret() {
        while (!currentLabel.equals(endLabel)) {
            // Charged once per state before its diagram is evaluated: a DAG with 4 arithmetic
            // operations and 3 states visited adds 12.
            costOfOperations += costOfEvaluatingExpressionDAG;
            intrepretState();
        }
    }

    private void calculateCostsOfEvaluatingExpressionDAG() {
        ExpressionDAGHandler dagHandler = new ExpressionDAGHandler(symExecuter.getXdds());
        ExpressionDAG expressionDAG = new ExpressionDAG(dagHandler);
        costOfEvaluatingExpressionDAG = expressionDAG.getNumberOfArithmeticOperations();
    }

    private void intrepretState() {
        XDD<ParallelAssignment> xdd = labelXDDMap.get(currentLabel);
        evaluateXDD(xdd);
    }

    @Override
    public void incurCostsForPA(ParallelAssignment parallelAssignment) {
        // A leaf with three assignments adds 3.
        costOfOperations += parallelAssignment.getAssignments().size();
    }

    @Override
    public void incurCostsForADDInnerNode(ConditionNode predicate) {
        costOfOperations++;
        // A DAG is built from this predicate on every visit, so repeat visits pay the same cost
        // again.
        ExpressionDAG expressionDAG = new ExpressionDAG(new ExpressionDAGHandler(predicate));
        costOfOperations += expressionDAG.getNumberOfConditionalOperations();
    }
}
