/*
 * Checks NormalizeControlFlowGraph, which splits each compound condition into condition vertices
 * that each test one comparison. It counts the vertices of the result and checks that every tested
 * condition is a BinaryConditionCompareNode. It also requires the original and normalized graphs
 * to end with equal variable maps.
 */
package info.fenlalor.cfg.transformation;

import static info.fenlalor.cfg.TestGraphs.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;

import org.junit.jupiter.api.Test;

class NormalizeControlFlowGraphTest {

    /**
     * Only the condition on each condition vertex's true edge is inspected.
     */
    private static void assertOnlyComparisons(ControlFlowGraph cfg) {
        for (Vertex vertex : cfg.getVertexList()) {
            if (vertex instanceof ConditionVertex) {
                assertInstanceOf(BinaryConditionCompareNode.class, ((ConditionVertex) vertex).getTrueEdge().getCondition());
            }
        }
    }

    @Test
    void splitsConditionsIntoComparisons() {
        ControlFlowGraph cfg = TestGraphs.small();
        ControlFlowGraph normalized = new NormalizeControlFlowGraph(cfg).getNormalizedCfg();
        // i > 0 && !(i == 3) becomes two vertices
        assertEquals(cfg.getVertexList().size() + 1, normalized.getVertexList().size());
        assertOnlyComparisons(normalized);
        // The input graph still has its AndNode, so normalization builds a new graph and leaves
        // the original unchanged.
        assertInstanceOf(AndNode.class, ((ConditionVertex) cfg.getVertex("p")).getTrueEdge().getCondition());
        // The final variable maps must be equal for n = 0 to 6.
        for (int n = 0; n <= 6; n++) {
            assertEquals(run(cfg, "n", n), run(normalized, "n", n));
        }
        ControlFlowGraph fib = new NormalizeControlFlowGraph(Examples.getFibonacciCfg()).getNormalizedCfg();
        assertEquals(11, fib.getVertexList().size());
        // Normalization must not change the result fib(10) = 55.
        assertEquals(55, run(fib, "n", 10).get("fib").intValue());
    }

    @Test
    void sharedSubconditionsInSeveralVertices() {
        // if (x > 0 && y > 0 || !(x == y)) r = 1; else if (x < 0 && y > 0) r = 1;
        ControlFlowGraph cfg = new ControlFlowGraph();
        ConditionVertex start = new ConditionVertex("start", VertexType.START, true);
        ConditionVertex second = new ConditionVertex("second", VertexType.NORMAL);
        AssignmentVertex one = new AssignmentVertex("one", VertexType.NORMAL);
        Vertex end = new Vertex("end", VertexType.END, true);
        start.setConditionEdges(one, second, "x > 0 && y > 0 || !(x == y)");
        second.setConditionEdges(one, end, "x < 0 && y > 0");
        one.setAssignmentEdge(end, "r = 1");
        for (Vertex v : new Vertex[] {start, second, one, end}) {
            cfg.addVertex(v);
        }
        ControlFlowGraph normalized = new NormalizeControlFlowGraph(cfg).getNormalizedCfg();
        // The start condition holds three comparisons and second's condition two, so 3 + 2
        // condition vertices plus one and end give 7.
        assertEquals(7, normalized.getVertexList().size());
        assertOnlyComparisons(normalized);
        // All nine pairs with x and y in -1, 0, 1 are run on both graphs.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                assertEquals(run(cfg, "x", x, "y", y), run(normalized, "x", x, "y", y), x + ", " + y);
            }
        }
    }
}
