/*
 * Invalidates cached subterms after variables change. It walks the whole term and removes from
 * cachedTerms each binary node whose subtree contains a variable named in changedVars. The visit
 * result tells whether a subtree reads a changed variable, and that flag travels upward, so every
 * enclosing binary node is removed as well. Both sets are the caller's objects, held by reference,
 * and only cachedTerms is modified.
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

public class TermNodeFlushCache extends TermNodeVisitor<Boolean>
{
    private Set<TermNode> cachedTerms;

    private Set<String> changedVars;

    public TermNodeFlushCache(Set<TermNode> cachedTerms, Set<String> changedVars)
    {
        this.cachedTerms = cachedTerms;

        this.changedVars = changedVars;
    }

    public Boolean visitBinaryTermNode(BinaryTermNode binaryTermNode)
    {
        // Both subtrees are visited (no short-circuit), so cached terms under either are flushed.
        boolean canReachChangedVar = visit(binaryTermNode.getLeft()) | visit(binaryTermNode.getRight());

        // Example: with changedVars = {x}, visiting (x+1)*(y+2) removes x+1 and the product but
        // keeps y+2. Removing a node that is not in the set does nothing.
        if (canReachChangedVar)
        {
            cachedTerms.remove(binaryTermNode);
        }

        return canReachChangedVar;
    }

    @Override
    public Boolean visit(AdditionNode node) { return visitBinaryTermNode(node); }

    /**
     * Ambiguous nodes read no variable.
     */
    @Override
    public Boolean visit(AmbiguousNode node) { return false; }

    @Override
    public Boolean visit(DivisionNode node) { return visitBinaryTermNode(node); }

    @Override
    public Boolean visit(MultiplicationNode node) { return visitBinaryTermNode(node); }

    @Override
    public Boolean visit(IntegerNode node) { return false; }

    @Override
    public Boolean visit(DoubleNode node) { return false; }

    @Override
    public Boolean visit(SubtractionNode node) { return visitBinaryTermNode(node); }

    /**
     * This is the only place where true originates, so literals and ambiguous nodes never cause a
     * removal.
     */
    @Override
    public Boolean visit(VariableNode node) { return changedVars.contains(node.getVar()); }
}
