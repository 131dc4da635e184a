/*
 * Rewrites each condition vertex whose true-edge condition is a binary or negation node into a
 * chain of vertices, each testing one atomic condition, working on the graph returned by copy().
 * The constructor normalizes at once. A visitor builds one vertex per atomic leaf, all wired to
 * the original true and false successors. The and, or and negate methods then rewire those leaves
 * into a chain. The chain's head is merged into the original vertex, and the other new vertices
 * are collected and added once the scan is finished.
 */
package info.fenlalor.cfg.transformation;

import info.fenlalor.cfg.ConditionEdge;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.condition.AndNode;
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
import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NormalizeControlFlowGraph {

    /**
     * All edits go to the graph returned by copy(), not to the argument object itself.
     */
    private ControlFlowGraph cfg;
    /**
     * New atomic vertices made by the visitor for all condition vertices; each chain head is
     * removed again, and the rest are added to the graph only after the scan.
     */
    private List<Vertex> nodesToAdd;

    public NormalizeControlFlowGraph(ControlFlowGraph cfg) {
        this.cfg = cfg.copy();
        this.nodesToAdd = new ArrayList<Vertex>();
        // Normalizing here means getNormalizedCfg is ready as soon as the object is constructed.
        normalize();
    }

    public void normalize() {
        for (Vertex vertex : cfg.getVertexList()) {
            if (vertex instanceof ConditionVertex) {
                normalizeConditionVertex((ConditionVertex) vertex);
            }
        }

        // The new vertices are added only after the loop, so the list being iterated does not grow
        // during the scan; they are atomic already and need no normalizing.
        for (Vertex nodeToAdd : nodesToAdd) {
            cfg.addVertex(nodeToAdd);
        }
    }

    public ControlFlowGraph getNormalizedCfg() {
        return this.cfg;
    }

    public void normalizeConditionVertex(ConditionVertex conditionVertex) {
        ConditionEdge trueEdge = conditionVertex.getTrueEdge();
        ConditionEdge falseEdge = conditionVertex.getFalseEdge();

        // Only the true edge's condition is read, because setConditionEdges later takes one
        // condition string for both edges.
        ConditionNode condition = trueEdge.getCondition();

        // A vertex with any other kind of condition is left untouched.
        if (condition instanceof BinaryConditionNode || condition instanceof NegationNode) {
            Vertex trueSucc = trueEdge.getTargetVertex();
            Vertex falseSucc = falseEdge.getTargetVertex();

            ConditionVertexNormalizer normalizer = new ConditionVertexNormalizer(trueSucc, falseSucc);
            // For a && b the visitor returns A, which tests a and leads to B on true and to
            // falseSucc on false; B tests b and leads to trueSucc or falseSucc.
            ConditionVertex normalizedConditionVertex = condition.accept(normalizer);

            ConditionEdge normalizedTrueEdge = normalizedConditionVertex.getTrueEdge();
            ConditionEdge normalizedFalseEdge = normalizedConditionVertex.getFalseEdge();

            // the head vertex of the normalized chain is merged into the original vertex
            conditionVertex.setConditionEdges(normalizedTrueEdge.getTargetVertex(),
                    normalizedFalseEdge.getTargetVertex(), normalizedTrueEdge.getCondition().toString());

            // conditionVertex now plays the head's role, so the head must not be added. Rewiring
            // only ever targets right-side heads, so no edge points at the top head.
            nodesToAdd.remove(normalizedConditionVertex);
        }
    }

    /**
     * Visitor that builds the chain for a condition tree bottom-up and returns its head, the
     * vertex tested first.
     */
    private class ConditionVertexNormalizer extends ConditionNodeVisitor<ConditionVertex> {

        private Vertex trueSucc;
        private Vertex falseSucc;

        public ConditionVertexNormalizer(Vertex trueSucc, Vertex falseSucc) {
            this.trueSucc = trueSucc;
            this.falseSucc = falseSucc;
        }

        @Override
        public ConditionVertex visit(AndNode node) {
            ConditionVertex leftVertex = visit(node.getLeft());
            ConditionVertex rightVertex = visit(node.getRight());

            // Each exit of the left chain that reached trueSucc now enters the right chain, so b
            // is tested only when a holds. Returning the left head makes a run first.
            and(leftVertex, rightVertex, trueSucc, falseSucc, new HashSet<Vertex>());
            return leftVertex;
        }

        @Override
        public ConditionVertex visit(OrNode node) {
            ConditionVertex leftVertex = visit(node.getLeft());
            ConditionVertex rightVertex = visit(node.getRight());

            // Exits of the left chain that reached falseSucc now enter the right chain, so b is
            // tested only when a fails.
            or(leftVertex, rightVertex, trueSucc, falseSucc, new HashSet<Vertex>());
            return leftVertex;
        }

        @Override
        public ConditionVertex visit(NegationNode node) {
            ConditionVertex childVertex = visit(node.getChild());
            // Swapping trueSucc and falseSucc on every exit of the child chain inverts its outcome
            // without adding a vertex.
            negate(childVertex, trueSucc, falseSucc, new HashSet<Vertex>());
            return childVertex;
        }

        @Override
        public ConditionVertex visit(EqualsNode node) {
            return visitAtomicConditionNode(node);
        }

        /**
         * Each call makes a fresh vertex, so a condition that appears twice in the tree gets two
         * separate vertices.
         */
        public ConditionVertex visitAtomicConditionNode(ConditionNode node) {
            ConditionVertex vertex = new ConditionVertex(VertexType.NORMAL);
            nodesToAdd.add(vertex);
            vertex.setConditionEdges(trueSucc, falseSucc, node.toString());
            return vertex;
        }

        @Override
        public ConditionVertex visit(FalseNode node) {
            return visitAtomicConditionNode(node);
        }

        @Override
        public ConditionVertex visit(GreaterNode node) {
            return visitAtomicConditionNode(node);
        }

        @Override
        public ConditionVertex visit(GreaterOrEqualNode node) {
            return visitAtomicConditionNode(node);
        }

        @Override
        public ConditionVertex visit(LessNode node) {
            return visitAtomicConditionNode(node);
        }

        @Override
        public ConditionVertex visit(LessOrEqualNode node) {
            return visitAtomicConditionNode(node);
        }

        @Override
        public ConditionVertex visit(TrueNode node) {
            return visitAtomicConditionNode(node);
        }

    }

    /**
     * Walks the left chain depth-first. An edge to trueVertex is redirected to rightVertex, an
     * edge to falseVertex stays, and any other target is an inner chain vertex to descend into.
     * Both edges get the same checks because a negated left chain can reach trueVertex through a
     * false edge. The visited set stops vertices that are reachable along several paths from being
     * handled twice.
     */
    public void and(ConditionVertex leftVertex, ConditionVertex rightVertex, Vertex trueVertex, Vertex falseVertex,
            Set<Vertex> visited) {
        if (!visited.contains(leftVertex)) {
            visited.add(leftVertex);

            ConditionEdge trueEdge = leftVertex.getTrueEdge();
            ConditionEdge falseEdge = leftVertex.getFalseEdge();

            if (trueEdge.getTargetVertex().equals(trueVertex)) {
                trueEdge.setTargetVertex(rightVertex);
            } else if (!trueEdge.getTargetVertex().equals(falseVertex)) {
                and((ConditionVertex) trueEdge.getTargetVertex(), rightVertex, trueVertex, falseVertex, visited);
            }

            if (falseEdge.getTargetVertex().equals(trueVertex)) {
                falseEdge.setTargetVertex(rightVertex);
            } else if (!falseEdge.getTargetVertex().equals(falseVertex)) {
                and((ConditionVertex) falseEdge.getTargetVertex(), rightVertex, trueVertex, falseVertex, visited);
            }

        }
    }

    /**
     * Mirror of and: edges reaching falseVertex are redirected to rightVertex, and edges reaching
     * trueVertex stay.
     */
    public void or(ConditionVertex leftVertex, ConditionVertex rightVertex, Vertex trueVertex, Vertex falseVertex,
            Set<Vertex> visited) {
        if (!visited.contains(leftVertex)) {
            visited.add(leftVertex);

            ConditionEdge trueEdge = leftVertex.getTrueEdge();
            ConditionEdge falseEdge = leftVertex.getFalseEdge();

            if (trueEdge.getTargetVertex().equals(falseVertex)) {
                trueEdge.setTargetVertex(rightVertex);
            } else if (!trueEdge.getTargetVertex().equals(trueVertex)) {
                or((ConditionVertex) trueEdge.getTargetVertex(), rightVertex, trueVertex, falseVertex, visited);
            }

            if (falseEdge.getTargetVertex().equals(falseVertex)) {
                falseEdge.setTargetVertex(rightVertex);
            } else if (!falseEdge.getTargetVertex().equals(trueVertex)) {
                or((ConditionVertex) falseEdge.getTargetVertex(), rightVertex, trueVertex, falseVertex, visited);
            }

        }
    }

    /**
     * Swaps trueVertex and falseVertex on every exit of the chain. For example, A with true to T
     * and false to F becomes true to F and false to T.
     */
    public void negate(ConditionVertex conditionVertex, Vertex trueVertex, Vertex falseVertex, Set<Vertex> visited) {
        if (!visited.contains(conditionVertex)) {
            visited.add(conditionVertex);

            ConditionEdge trueEdge = conditionVertex.getTrueEdge();
            ConditionEdge falseEdge = conditionVertex.getFalseEdge();

            negate(trueVertex, falseVertex, trueEdge, visited);
            negate(trueVertex, falseVertex, falseEdge, visited);
        }
    }

    /**
     * Inner edges recurse through the public overload, which holds the visited check. A target
     * that is neither successor is cast to ConditionVertex, because only chain vertices are
     * expected there.
     */
    private void negate(Vertex trueVertex, Vertex falseVertex, ConditionEdge edge, Set<Vertex> visited) {
        if (edge.getTargetVertex().equals(trueVertex)) {
            edge.setTargetVertex(falseVertex);
        } else if (edge.getTargetVertex().equals(falseVertex)) {
            edge.setTargetVertex(trueVertex);
        } else {
            negate(((ConditionVertex) edge.getTargetVertex()), trueVertex, falseVertex, visited);
        }
    }

}
