/*
 * Interprets the diagram form of a program and charges costs as if each operation ran after the
 * one before. Each inner node passed costs its predicate's sequential DAG cost plus 1. Each leaf
 * costs what MeasureCosts.sequentialCostsPA returns for its parallel assignment. No fixed cost is
 * charged per state visited. The label map comes either from an XDDControlFlowGraph or from a
 * SymbolicExecuter.
 */
package info.fenlalor.cfg.interpreter;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.ExpressionDAGHandler;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.transformation.XDDControlFlowGraph;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.util.MeasureCosts;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The interpreter carries out the two-vertex-strategy
 * for uniformly calculated symbolically executed CFG and thus
 * requires at least a SymbolicExecuter or a uniformly calculated XDDControlFlowGraph
 */
public class InterpreterSequential extends InterpreterADD {

    /**
     * Set only by the XDDControlFlowGraph constructor.
     */
    private XDDControlFlowGraph xddCfg;

    public InterpreterSequential(XDDControlFlowGraph xddCfg, Map<String, BigDecimal> arguments) {
        // The plain-graph super constructor sets startLabel and currentLabel from the graph's
        // start vertex and leaves symExecuter null, so the diagram map and end label have to be
        // set here.
        super(xddCfg.getCfg(), arguments);
        this.xddCfg = xddCfg;
        labelXDDMap = xddCfg.getLabelToXDDMap();
        endLabel = xddCfg.getCfg().getEndVertex().getLabel();
    }

    public InterpreterSequential(ControlFlowGraph cfg, Map<String, BigDecimal> arguments, Configuration config) {
        // Builds the executer from the graph and configuration and delegates, so the executer is
        // started on this path.
        this(new SymbolicExecuter(cfg, config), arguments);
    }

    public InterpreterSequential(SymbolicExecuter symExecuter, Map<String, BigDecimal> arguments) {
        super(symExecuter, arguments);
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
        costOfOperations += MeasureCosts.sequentialCostsPA(parallelAssignment);
    }

    @Override
    public void incurCostsForADDInnerNode(ConditionNode predicate) {
        // The DAG is rebuilt from the predicate on every visit; one further unit is added for the
        // node itself.
        ExpressionDAGHandler handler = new ExpressionDAGHandler(predicate);
        ExpressionDAG dag = new ExpressionDAG(handler);
        int costsForPredEval = dag.getSequentialCost();
        costOfOperations += costsForPredEval;
        costOfOperations++;
    }
}
