/*
 * Reports whether a term contains at least one decimal literal. A DoubleNode yields true; integer
 * literals, variables and ambiguous nodes yield false. A binary node is true when either of its
 * subtrees is.
 */
package info.fenlalor.cfg.visitor.term;

import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.VariableNode;

public class TermNodeContainsFloatingPoint extends TermNodeVisitor<Boolean> {
    public Boolean visitBinaryTermNode(BinaryTermNode binaryTermNode)
    {
        Boolean leftContainsFloatingPoint = visit(binaryTermNode.getLeft());

        // This short-circuits: once the left subtree holds a decimal literal, the right one is not
        // visited. For example, 1.5 + x returns true after the left visit alone.
        if (leftContainsFloatingPoint)
            return true;

        return visit(binaryTermNode.getRight());
    }

    @Override
    public Boolean visit(AdditionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Boolean visit(AmbiguousNode node) {
        // An ambiguous node is no double literal.
        return false;
    }

    @Override
    public Boolean visit(DivisionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Boolean visit(MultiplicationNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Boolean visit(IntegerNode node) {
        return false;
    }

    @Override
    public Boolean visit(DoubleNode node) {
        return true;
    }

    @Override
    public Boolean visit(SubtractionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Boolean visit(VariableNode node) {
        return false;
    }
}
