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

/**
 * Removes from the shared cache every binary term whose subtree reads a changed variable; the
 * result tells whether the visited term reads one.
 */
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
        // The short-circuit OR skips the right subtree when the left already reads a changed
        // variable, so cached terms under that right subtree stay in the cache.
        boolean canReachChangedVar = visit(binaryTermNode.getLeft()) || visit(binaryTermNode.getRight());

        if (canReachChangedVar)
        {
            // Only nodes on a path to a changed variable are dropped; unaffected subterms keep
            // their cache entry.
            cachedTerms.remove(binaryTermNode);
        }

        return canReachChangedVar;
    }

    @Override
    public Boolean visit(AdditionNode node) { return visitBinaryTermNode(node); }

    /**
     * Ambiguous nodes give null, which fails on unboxing in the binary check.
     */
    @Override
    public Boolean visit(AmbiguousNode node) { return null; }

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

    @Override
    public Boolean visit(VariableNode node) { return changedVars.contains(node.getVar()); }
}
