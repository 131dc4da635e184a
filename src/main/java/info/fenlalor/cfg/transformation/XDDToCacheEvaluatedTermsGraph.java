/*
 * Rebuilds an XDD as a tree of XDDWithAvailableExpressions nodes that records, at each node, which
 * binary arithmetic terms the predicates above it have already evaluated. The public entry starts
 * with an empty set. The recursion parses each inner node's predicate name, adds that predicate's
 * binary terms to the set it inherited, and passes the enlarged set to both children. Results are
 * memoized per pair of XDD node and incoming set, so a node reached again with an equal set is
 * built once and shared.
 */
package info.fenlalor.cfg.transformation;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.util.Pair;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XDDToCacheEvaluatedTermsGraph {

    /**
     * The memo is keyed by the XDD node together with the set of terms available on arrival; this
     * class never mutates a set after using it in a key.
     */
    private Map<Pair<XDD<ParallelAssignment>,Set<TermNode>>,XDDWithAvailableExpressions> cache = new HashMap<>();
    
    public XDDWithAvailableExpressions transform(XDD<ParallelAssignment> xdd) {
        return transform(xdd, new HashSet<>());
    }
    
    private XDDWithAvailableExpressions transform(XDD<ParallelAssignment> xdd, Set<TermNode> availableExpressions) {
        Pair<XDD<ParallelAssignment>,Set<TermNode>> pair = new Pair<>(xdd, availableExpressions);
        XDDWithAvailableExpressions node = cache.get(pair);
        if(node == null) {
            if(xdd.isConstant()) {
                node = new XDDWithAvailableExpressions(null, availableExpressions, xdd.v());
                cache.put(pair, node);
            } else {
                String predicate = xdd.readName();
                Pair<Set<TermNode>, ConditionNode> pairExprPredicate = getTermNodesAndConditionNode(predicate);
                Set<TermNode> expressionsCalculatedAtThisPredicate = pairExprPredicate.getLeft();
                // The merge goes into the freshly built set, so the caller's set, which is part of
                // a cache key, stays unchanged; for example, inherited {a+b} and predicate x*y > 0
                // give the children {a+b, x*y}.
                expressionsCalculatedAtThisPredicate.addAll(availableExpressions);
                XDDWithAvailableExpressions t = transform(xdd.t(), expressionsCalculatedAtThisPredicate);
                XDDWithAvailableExpressions e = transform(xdd.e(), expressionsCalculatedAtThisPredicate);
                ConditionNode predicateAsNode = pairExprPredicate.getRight();
                // The inner node keeps only the terms available on arrival, not those its own
                // predicate computes.
                node = new XDDWithAvailableExpressions(predicateAsNode, availableExpressions);
                node.setT(t);
                node.setE(e);
                cache.put(pair, node);
            }
        }
        return node;
    }
    
    private Pair<Set<TermNode>,ConditionNode> getTermNodesAndConditionNode(String predicate) {
        Set<TermNode> termNodes = new HashSet<>();
        BoolExprToConditionTree visitor = new BoolExprToConditionTree();
        ConditionNode node = visitor.getConditionTree(predicate);
        List<ConditionNode> nodes = node.getNodesWithinTree();
        // Only comparison nodes contribute terms, taken from both their left and right sides.
        nodes.stream()
            .filter(x -> x instanceof BinaryConditionCompareNode)
            .map(x -> (BinaryConditionCompareNode) x)
            .forEach(compareNode -> {
                addNodeIfArithmethicExpression(compareNode.getLeft(), termNodes);
                addNodeIfArithmethicExpression(compareNode.getRight(), termNodes);
            });
        return new Pair<>(termNodes, node);
    }
    
    private void addNodeIfArithmethicExpression(TermNode termNode, Set<TermNode> termNodes) {
        List<TermNode> allNodesWithinTermNode = termNode.getNodesWithinTree();
        for(TermNode node : allNodesWithinTermNode) {
            // Only binary term nodes are recorded; other kinds of term node are skipped.
            if(node instanceof BinaryTermNode) {
                termNodes.add(node);
            }
        }
    }
}
