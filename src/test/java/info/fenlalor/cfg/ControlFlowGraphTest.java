/*
 * Exercises the control flow graph on the small test graph: variable and cutpoint queries, cycle
 * enumeration, deep copying, recomputing cutpoints, appending a second graph and rejecting
 * malformed edits. Results are checked by running the graphs through TestGraphs.run. As a result,
 * an edit to the copy that leaked into the source would change the source's computed sum.
 */
package info.fenlalor.cfg;

import static info.fenlalor.cfg.TestGraphs.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;

import java.math.BigDecimal;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ControlFlowGraphTest {

    /**
     * Compares vertex sets by label, so the tests need not build Vertex objects that compare
     * equal.
     */
    private static Set<String> labels(Set<Vertex> vertices) {
        return vertices.stream().map(Vertex::getLabel).collect(Collectors.toSet());
    }

    @Test
    void buildQueryCopyAndAppend() {
        ControlFlowGraph cfg = TestGraphs.small();
        assertEquals(Set.of("n", "s", "i"), cfg.getAllVariables());
        assertEquals(Set.of("st", "p", "e"), labels(cfg.getCutpoints()));
        assertTrue(cfg.cutpointsAreValid());
        assertEquals(3, cfg.getAllSimpleCycles().size()); // the loop p, b, d from each of its vertices
        assertEquals(Set.of("Start", "5", "End"), labels(Examples.getFibonacciCfg().getCutpoints()));
        assertEquals(Set.of("temp", "prev", "n", "fib"), Examples.getPaperFibonacci().getAllVariables());

        ControlFlowGraph copy = cfg.copy();
        assertNotSame(cfg.getVertex("p"), copy.getVertex("p"));
        ((AssignmentVertex) copy.getVertex("a")).setAssignmentEdge(copy.getVertex("c"), "s = 100");
        assertEquals(new BigDecimal(109), run(copy, "n", 5).get("s"));
        assertEquals(new BigDecimal(9), run(cfg, "n", 5).get("s"));

        // Clearing every cutpoint flag must make the graph invalid, and setCutpoints must then
        // make it valid again.
        for (Vertex vertex : copy.getVertexList()) {
            vertex.setCutpoint(false);
        }
        assertFalse(copy.cutpointsAreValid());
        copy.setCutpoints();
        assertTrue(copy.cutpointsAreValid());

        // A one-edge graph t to te that computes r = s * 2. After it is appended, te becomes the
        // end vertex, the old end e must be gone, and n = 5 gives r = 9 * 2 = 18.
        ControlFlowGraph tail = new ControlFlowGraph();
        AssignmentVertex t = new AssignmentVertex("t", VertexType.START, true);
        Vertex te = new Vertex("te", VertexType.END, true);
        t.setAssignmentEdge(te, "r = s * 2");
        tail.addVertex(t);
        tail.addVertex(te);
        cfg.append(tail);
        assertEquals(te, cfg.getEndVertex());
        assertFalse(cfg.getVertexList().contains(new Vertex("e", VertexType.END)));
        assertEquals(new BigDecimal(18), run(cfg, "n", 5).get("r"));
    }

    @Test
    void rejectsMalformedGraphs() {
        ControlFlowGraph cfg = TestGraphs.small();
        AssignmentVertex v = new AssignmentVertex("p", VertexType.NORMAL);
        // A second vertex with the label p is refused by the graph that already holds p.
        assertThrows(IllegalArgumentException.class, () -> cfg.addVertex(v));
        // A comparison is not accepted as the text of an assignment edge.
        assertThrows(IllegalArgumentException.class, () -> v.setAssignmentEdge(cfg.getEndVertex(), "x < 1"));
    }

    @Test
    void aVertexReachesItselfOnlyThroughACycleWithoutCutpoints() {
        ControlFlowGraph cfg = TestGraphs.small();
        // st lies on no cycle. p heads the loop p, b, d, whose other two vertices are not
        // cutpoints.
        assertFalse(cfg.getVertex("st").canReachCutpoint(cfg.getVertex("st")));
        assertTrue(cfg.getVertex("p").canReachCutpoint(cfg.getVertex("p")));
    }
}
