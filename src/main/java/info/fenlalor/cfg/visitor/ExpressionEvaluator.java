/*
 * Symbolic evaluation over term and condition trees, backed by a symbolic memory map from the
 * caller that assignments update and lookups read. evaluateTermNode and evaluateConditionNode copy
 * their input and substitute stored values for variables. When a polynomial normaliser is set,
 * they then normalise through Z3 via JavaSMT; without one, conditions are converted to negation
 * normal form and terms are left as substituted. replaceVariablesByValue and evaluateAssignment
 * substitute without copying, so the tree passed in is rewritten in place. Every instance shares
 * one formula manager through a static field, created the first time it is needed.
 */
package info.fenlalor.cfg.visitor;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.BinaryConditionNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;
import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;
import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

import java.util.Map;

import org.sosy_lab.common.ShutdownManager;
import org.sosy_lab.common.configuration.Configuration;
import org.sosy_lab.common.configuration.InvalidConfigurationException;
import org.sosy_lab.common.log.BasicLogManager;
import org.sosy_lab.common.log.LogManager;
import org.sosy_lab.java_smt.SolverContextFactory;
import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.SolverContext;

public class ExpressionEvaluator {

    /**
     * Held by reference from the constructor, so assignments made here show up in the caller's map
     * and in any other evaluator built on the same map.
     */
    private Map<String, TermNode> symMemory;
    /**
     * Optional; when it is null, this instance never creates a Z3 context.
     */
    private PolynomialNormalizer polyNormalizer;
    // One Z3 context serves every evaluator: a context is never closed, and one per evaluator
    // (the symbolic executer makes one per vertex) exhausts native memory.
    private static FormulaManager fmgr;

    public ExpressionEvaluator(Map<String, TermNode> symMemory) {

        this.symMemory = symMemory;
    }

    public ExpressionEvaluator(Map<String, TermNode> symMemory, PolynomialNormalizer polyNormalizer) {

        this(symMemory);
        this.polyNormalizer = polyNormalizer;
    }


    public TermNode evaluateTermNode(TermNode termNode) {

        // Copying first keeps the caller's tree unchanged, because the replacer rewrites nodes in
        // place.
        TermNode evaluatedTermNode = termNode.copy().accept(new TermNodeVariableReplacer());
        if (polyNormalizer != null) {
            // The shared formula manager must exist before normalizeWithZ3 is called; if its
            // creation failed, it is still null here.
            this.initJavaSMT();
            evaluatedTermNode = polyNormalizer.normalizeWithZ3(evaluatedTermNode, fmgr);
        }
        return evaluatedTermNode;
    }


    public ConditionNode evaluateConditionNode(ConditionNode conditionNode) {

        ConditionNode evaluatedConditionNode = conditionNode.copy().accept(new ConditionNodeVariableReplacer());
        if(polyNormalizer != null){
            this.initJavaSMT();
            evaluatedConditionNode = evaluatedConditionNode.normalizeConditionNodeWithZ3(fmgr);
        } else{
            // Without a normaliser, conditions are still rewritten to negation normal form,
            // whereas terms stay as substituted.
            evaluatedConditionNode = evaluatedConditionNode.toNegationNormalForm();
        }
        return evaluatedConditionNode;
    }

    public ConditionNode replaceVariablesByValue(ConditionNode conditionNode) {

        // Unlike evaluateConditionNode, this makes no copy and runs no normalisation: the given
        // tree itself is rewritten and returned.
        return conditionNode.accept(new ConditionNodeVariableReplacer());
    }

    public TermNode evaluateAssignment(String leftHandSide, TermNode rightHandSide) {

        // Substitution comes before the map update, so "x = x + 1" reads the old x. Normalisation
        // here uses normalizeTermNode, not the Z3 path.
        TermNode replacedRightHandSide = rightHandSide.accept(new TermNodeVariableReplacer());
        if (polyNormalizer != null) {
            replacedRightHandSide = polyNormalizer.normalizeTermNode(replacedRightHandSide);
        }
        this.symMemory.put(leftHandSide, replacedRightHandSide);
        return replacedRightHandSide;
    }

    public Map<String, TermNode> getSymMemory() {
        return this.symMemory;
    }

    // lazily creates a Z3 solver context on first use
    private void initJavaSMT(){

        // After a failed attempt fmgr stays null, so a later call tries again. On success the
        // solver context is kept only through its formula manager.
        if(fmgr == null){
            try {
                Configuration config = Configuration.defaultConfiguration();
                LogManager logger = BasicLogManager.create(config);
                ShutdownManager shutdown = ShutdownManager.create();
                SolverContext context;
                // A default configuration, a basic logger and a fresh shutdown notifier are the
                // inputs JavaSMT needs to build a Z3 context.
                context = SolverContextFactory.createSolverContext(config, logger, shutdown.getNotifier(), SolverContextFactory.Solvers.Z3);
                fmgr = context.getFormulaManager();

            } catch (InvalidConfigurationException e) {
                // The configuration error is only printed, and callers go on with a null formula
                // manager.
                e.printStackTrace();
            }
        }
    }



    private class ConditionNodeVariableReplacer extends ConditionNodeVisitor<ConditionNode> {


        private ConditionNode binaryConditionNode(BinaryConditionNode conditionNode) {

            conditionNode.setLeft(conditionNode.getLeft().accept(this));
            conditionNode.setRight(conditionNode.getRight().accept(this));

            return conditionNode;
        }

        private ConditionNode binaryConditionCompareNode(BinaryConditionCompareNode node) {

            // Comparison sides are terms, so they are handed to the term visitor.
            node.setLeft(node.getLeft().accept(new TermNodeVariableReplacer()));
            node.setRight(node.getRight().accept(new TermNodeVariableReplacer()));

            return node;
        }

        @Override
        public ConditionNode visit(AndNode node) {

            return binaryConditionNode(node);
        }

        @Override
        public ConditionNode visit(EqualsNode node) {

            return binaryConditionCompareNode(node);
        }

        @Override
        public ConditionNode visit(FalseNode node) {

            return node;
        }

        @Override
        public ConditionNode visit(GreaterNode node) {

            return binaryConditionCompareNode(node);
        }

        @Override
        public ConditionNode visit(GreaterOrEqualNode node) {

            return binaryConditionCompareNode(node);
        }

        @Override
        public ConditionNode visit(LessNode node) {

            return binaryConditionCompareNode(node);
        }

        @Override
        public ConditionNode visit(LessOrEqualNode node) {

            return binaryConditionCompareNode(node);
        }

        @Override
        public ConditionNode visit(NegationNode node) {
            // A negation's child is a condition, so the walk recurses with this visitor.
            node.setChild(node.getChild().accept(this));
            return node;
        }

        @Override
        public ConditionNode visit(OrNode node) {

            return binaryConditionNode(node);
        }

        @Override
        public ConditionNode visit(TrueNode node) {

            return node;
        }
    }

    private class TermNodeVariableReplacer extends TermNodeVisitor<TermNode> {

        /**
         * Children are rewritten first, then set back, and the same node is returned.
         */
        private TermNode visitBinaryTermNode(BinaryTermNode termNode) {
            TermNode left = termNode.getLeft().accept(this);
            TermNode right = termNode.getRight().accept(this);
            termNode.setLeft(left);
            termNode.setRight(right);
            return termNode;
        }

        @Override
        public TermNode visit(AdditionNode termNode) {

            return visitBinaryTermNode(termNode);
        }

        @Override
        public TermNode visit(AmbiguousNode termNode) {

            return termNode;
        }

        @Override
        public TermNode visit(DivisionNode termNode) {

            return visitBinaryTermNode(termNode);
        }

        @Override
        public TermNode visit(MultiplicationNode termNode) {

            return visitBinaryTermNode(termNode);
        }

        @Override
        public TermNode visit(IntegerNode termNode) {

            return termNode;
        }

        @Override
        public TermNode visit(DoubleNode termNode) {

            return termNode;
        }

        @Override
        public TermNode visit(SubtractionNode termNode) {

            return visitBinaryTermNode(termNode);
        }

        @Override
        public TermNode visit(VariableNode termNode) {

            String var = termNode.getVar();
            // A hit returns the memory's own node without a copy, so that node is shared with the
            // map. Stored values were substituted when stored, so no further lookup is needed. A
            // miss leaves the variable in place.
            TermNode value = symMemory.get(var);
            if(value != null){
                return value;
            }else{
                return termNode;
            }
        }
    }
}
