/*
 * Counts the binary operations a term still needs when subterms that were already counted are
 * reused. A binary node found in the shared set costs 0. Otherwise it costs 1 plus the costs of
 * its children, and then it is added to the set. The set is the caller's own object, held by
 * reference and changed in place, so successive calls with the same set count each cached subterm
 * only once across terms. Literals and variables cost 0, and ambiguous nodes throw.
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
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;

import java.util.Set;

public class TermNodeCachedCosts extends TermNodeVisitor<Integer>
{
    private Set<TermNode> cachedTermNodes;

    public TermNodeCachedCosts(Set<TermNode> cachedTermNodes) {
        this.cachedTermNodes = cachedTermNodes;
    }

    public boolean isContainedInCache(TermNode termNode) {
        return cachedTermNodes.contains(termNode);
    }

    /**
     * Example with an empty set: (x+1)*(x+1) costs 1 for the product plus 1 for the first x+1, and
     * 0 or 1 for the second, depending on whether the set treats it as equal to the first; so 2 or
     * 3. A second run on the same tree returns 0, because the root is now cached.
     */
    public Integer visitBinaryTermNode(BinaryTermNode binaryTermNode) {
        if (isContainedInCache(binaryTermNode))
            return 0;

        int costs = 0;

        TermNode leftChild = binaryTermNode.getLeft();
        TermNode rightChild = binaryTermNode.getRight();

        costs += visit(leftChild);
        costs += visit(rightChild);

        costs += 1;

        // The node is added only after it has been counted, so any later visit of it, or of a node
        // the set treats as equal, costs 0 in this call or later ones.
        cachedTermNodes.add(binaryTermNode);

        return costs;
    }

    @Override
    public Integer visit(AdditionNode node) { return visitBinaryTermNode(node); }

    @Override
    public Integer visit(AmbiguousNode node) { throw new IllegalArgumentException("Ambigious should at this point not be reachable."); }

    @Override
    public Integer visit(DivisionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(MultiplicationNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(IntegerNode node)
    {
        return 0;
    }

    @Override
    public Integer visit(DoubleNode node)
    {
        return 0;
    }

    @Override
    public Integer visit(SubtractionNode node)
    {
        return visitBinaryTermNode(node);
    }

    @Override
    public Integer visit(VariableNode node) {
        return 0;
    }
}
