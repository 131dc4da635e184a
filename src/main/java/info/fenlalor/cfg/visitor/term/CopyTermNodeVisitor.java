/*
 * Builds a deep copy of a term tree. Each binary node copies its left and right subtrees through
 * accept, then wraps the two copies in a new node of the same operator kind. Literals, variables
 * and ambiguous markers become new leaf nodes that hold the same number or name. Every visit
 * returns a newly constructed node, so changing the copy does not change the input tree.
 */
package info.fenlalor.cfg.visitor.term;

import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;

public class CopyTermNodeVisitor extends TermNodeVisitor<TermNode> {
    @Override
    public TermNode visit(AdditionNode node) {
        // The left subtree is copied before the right, and both are finished before the parent is
        // built, so the copy is assembled bottom-up.
        TermNode leftCopy = node.getLeft().accept(this);
        TermNode rightCopy = node.getRight().accept(this);

        return new AdditionNode(leftCopy, rightCopy);
    }

    @Override
    public TermNode visit(AmbiguousNode node) {
        // The copy is a new, empty ambiguous node, and no data of the original is read.
        return new AmbiguousNode();
    }

    @Override
    public TermNode visit(DivisionNode node) {
        TermNode leftCopy = node.getLeft().accept(this);
        TermNode rightCopy = node.getRight().accept(this);

        return new DivisionNode(leftCopy, rightCopy);
    }

    @Override
    public TermNode visit(MultiplicationNode node) {
        TermNode leftCopy = node.getLeft().accept(this);
        TermNode rightCopy = node.getRight().accept(this);

        return new MultiplicationNode(leftCopy, rightCopy);
    }

    @Override
    public TermNode visit(IntegerNode node) {
        // The BigInteger value is reused rather than copied; BigInteger is immutable, so sharing
        // it between copy and original is harmless.
        return new IntegerNode(node.getNumber());
    }

    @Override
    public TermNode visit(DoubleNode node) {
        return new DoubleNode(node.getNumber());
    }

    @Override
    public TermNode visit(SubtractionNode node) {
        TermNode leftCopy = node.getLeft().accept(this);
        TermNode rightCopy = node.getRight().accept(this);

        return new SubtractionNode(leftCopy, rightCopy);
    }

    @Override
    public TermNode visit(VariableNode node) {
        return new VariableNode(node.getVar());
    }
}
