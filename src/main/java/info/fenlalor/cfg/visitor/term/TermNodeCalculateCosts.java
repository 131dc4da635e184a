/*
 * Counts the binary operators in a term, with no caching. Each addition, subtraction,
 * multiplication or division adds 1 to the sum of its two subtrees, and every leaf adds 0,
 * ambiguous nodes included. A repeated subterm is counted every time it occurs.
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

public class TermNodeCalculateCosts extends TermNodeVisitor<Integer>
{
    /**
     * Example: for (x+1)*y, x+1 gives 0+0+1 and y gives 0, so the product gives 1+0+1 = 2.
     */
    public Integer visitBinaryTermNode(BinaryTermNode node)
    {
        int leftTreeCosts = visit(node.getLeft());
        int rightTreeCosts = visit(node.getRight());

        return leftTreeCosts + rightTreeCosts + 1;
    }

    public Integer visitTerminalNode()
    {
        return 0;
    }

    @Override
    public Integer visit(AdditionNode node) { return visitBinaryTermNode(node); }

    @Override
    public Integer visit(AmbiguousNode node) { return visitTerminalNode(); }

    @Override
    public Integer visit(DivisionNode node) { return visitBinaryTermNode(node); }

    @Override
    public Integer visit(MultiplicationNode node) { return visitBinaryTermNode(node); }

    @Override
    public Integer visit(IntegerNode node) { return visitTerminalNode(); }

    @Override
    public Integer visit(DoubleNode node) { return visitTerminalNode(); }

    @Override
    public Integer visit(SubtractionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(VariableNode node) { return visitTerminalNode(); }
}
