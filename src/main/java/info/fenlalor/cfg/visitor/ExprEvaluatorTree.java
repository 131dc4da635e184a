/*
 * Performs symbolic evaluation on term and condition trees. Each assignment stores its right side
 * under the left-hand name, with known variables substituted and the result optionally normalised
 * as a polynomial. Because every stored value is already substituted when stored, a lookup gives
 * an expression over variables that were never assigned: x = a + 1 followed by y = x * 2 stores y
 * as (a + 1) * 2. Two inner visitors do the work. The condition visitor walks the Boolean
 * structure and hands both sides of each comparison to the term visitor, which replaces variable
 * leaves. Both rewrite nodes in place and return the node they were given.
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

import java.util.HashMap;
import java.util.Map;

public class ExprEvaluatorTree {

    /**
     * Maps a variable name to its current symbolic value; names absent from the map stay as
     * variables in substituted trees.
     */
    private Map<String, TermNode> variableValueMap;
    /**
     * Null after the no-argument constructor, in which case assignments are stored without
     * normalisation.
     */
    private PolynomialNormalizer polyNormalizer;

    public ExprEvaluatorTree() {
        this.variableValueMap = new HashMap<>();
    }

    public ExprEvaluatorTree(PolynomialNormalizer polyNormalizer) {
        this.variableValueMap = new HashMap<>();
        this.polyNormalizer = polyNormalizer;
    }

    /**
     * Mutates and returns the given tree rather than a copy.
     */
    public ConditionNode replaceVariablesByValue(ConditionNode conditionNode) {
        return conditionNode.accept(new ConditionNodeVariableReplacer());
    }

    public TermNode evaluateAssignment(String leftHandSide, TermNode rightHandSide) {
        // The right side is substituted before the map is updated, so "x = x + 1" reads the old
        // value of x.
        TermNode replacedRightHandSide = rightHandSide.accept(new TermNodeVariableReplacer());
        if(polyNormalizer != null){
            replacedRightHandSide = polyNormalizer.normalizeTermNode(replacedRightHandSide);
        }
        // A repeated assignment to the same name replaces the earlier value.
        this.variableValueMap.put(leftHandSide, replacedRightHandSide);
        return replacedRightHandSide;
    }

    public Map<String, TermNode> getVariableValueMap() {
        return this.variableValueMap;
    }


    private class ConditionNodeVariableReplacer extends ConditionNodeVisitor<ConditionNode> {


        private ConditionNode binaryConditionNode(BinaryConditionNode conditionNode) {
            conditionNode.setLeft(conditionNode.getLeft().accept(this));
            conditionNode.setRight(conditionNode.getRight().accept(this));
            return conditionNode;
        }

        /**
         * Comparisons hold terms, not conditions, so both sides switch to the term visitor.
         */
        private ConditionNode binaryConditionCompareNode(BinaryConditionCompareNode node) {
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
            // A negation's child is itself a condition, so the walk continues with this visitor.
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
         * Both children are visited before either is set, and the same binary node comes back with
         * its children replaced.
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

            // Ambiguous nodes are passed through without looking inside them.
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
            // Returns the map's own node, not a copy, so one stored value can appear in several
            // trees. No further lookup runs on the returned value, which was already substituted
            // when it was stored.
            TermNode value = variableValueMap.get(var);
            if(value != null){
                return value;
            }else{
                return termNode;
            }
        }
    }
}
