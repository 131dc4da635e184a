/*
 * Measures the height of a term tree, counting nodes rather than edges. Every leaf has height 1,
 * ambiguous nodes included, and a binary node is one more than the taller of its two subtrees.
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

public class TermNodeCalculateHeight extends TermNodeVisitor<Integer> {
    /**
     * Example: for (x+1)*y, x+1 has height max(1,1)+1 = 2 and y has 1, so the product has
     * max(2,1)+1 = 3.
     */
    public Integer visitBinaryTermNode(BinaryTermNode termNode)
    {
        Integer leftMaxHeight = visit(termNode.getLeft());
        Integer rightMaxHeight = visit(termNode.getRight());

        // The > operator unboxes both Integers, so this compares values, not object identity; on a
        // tie either side gives the same result.
        Integer maxHeightSubtree = leftMaxHeight > rightMaxHeight ? leftMaxHeight : rightMaxHeight;

        return maxHeightSubtree + 1;
    }

    public Integer visitTerminalNode()
    {
        return 1;
    }

    @Override
    public Integer visit(AdditionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(AmbiguousNode node) {
        return visitTerminalNode();
    }

    @Override
    public Integer visit(DivisionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(MultiplicationNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(IntegerNode node) {
        return visitTerminalNode();
    }

    @Override
    public Integer visit(DoubleNode node) {
        return visitTerminalNode();
    }

    @Override
    public Integer visit(SubtractionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(VariableNode node) {
        return visitTerminalNode();
    }
}
