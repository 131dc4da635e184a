/*
 * Checks ControlFlowGraph.unrollLoops and LoopUnroller. Each unrolling must add one copy of the
 * loop's vertices. The unrolled graph, whether run by TestGraphs.run or executed symbolically,
 * must compute the same values as the original. The graphs cover straight loops, bodies that
 * branch, nested loops and a back edge taken on the false side of a condition.
 */
package info.fenlalor.cfg.transformation;

import static info.fenlalor.cfg.TestGraphs.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.interpreter.InterpreterSequential;
import info.fenlalor.cfg.util.Configuration;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LoopUnrollerTest {

    @Test
    void unrolledGraphsComputeTheSame() {
        // graph, loop length, variable read
        Object[][] cases = {{Examples.getFibonacciCfg(), 5, "fib"}, {Examples.getPaperFibonacci(), 5, "fib"},
                {TestGraphs.small(), 3, "s"}};
        for (Object[] c : cases) {
            ControlFlowGraph cfg = (ControlFlowGraph) c[0];
            ControlFlowGraph unrolled = cfg.copy();
            unrolled.unrollLoops(2);
            // Two unrollings add two copies of the loop; the Fibonacci loop of 5 vertices, for
            // example, adds 10.
            assertEquals(cfg.getVertexList().size() + 2 * (int) c[1], unrolled.getVertexList().size());
            for (int n : new int[] {1, 2, 3, 10}) {
                assertEquals(run(cfg, "n", n).get(c[2]), run(unrolled, "n", n).get(c[2]), c[2] + " for n = " + n);
            }
        }
    }

    @Test
    void aBodyThatBranchesIsCopiedWholeForEachUnrolling() {
        // the cycles through either branch share the header h and are unrolled as one loop
        ControlFlowGraph gcd = TestGraphs.gcd();
        gcd.unrollLoops(3);
        // gcd has 5 vertices and a loop body of 4 with both branches, so three unrollings give 5 +
        // 12.
        assertEquals(5 + 3 * 4, gcd.getVertexList().size());
        // the copies of the start vertex h are ordinary vertices
        assertEquals(List.of(gcd.getVertex("h")), gcd.getVertexList().stream().filter(Vertex::isStartVertex).toList());
        assertTrue(gcd.cutpointsAreValid());
        // gcd(12, 18) = 6 and gcd(35, 14) = 7.
        assertEquals(6, run(gcd, "a", 12, "b", 18).get("a").intValue());
        assertEquals(7, run(gcd, "a", 35, "b", 14).get("a").intValue());
        ControlFlowGraph evenCount = TestGraphs.evenCount();
        evenCount.unrollLoops(3);
        // evenCount has 10 vertices plus three copies of its 6-vertex loop body.
        assertEquals(10 + 3 * 6, evenCount.getVertexList().size());
        assertEquals(4, run(evenCount, "n", 7).get("c").intValue());
        assertEquals(5, run(evenCount, "n", 10).get("c").intValue());
    }

    @Test
    void aLoopInsideALoopIsExecutedSymbolically() {
        // copies are no cutpoints, so the cycles through both loops' copies are given one
        SymbolicExecuter executer = new SymbolicExecuter(TestGraphs.nested(), new Configuration().withNumLoopUnrollings(1));
        executer.start();
        int[] sums = {0, 0, 0, 1, 4, 10};
        for (int n = 0; n < sums.length; n++) {
            InterpreterSequential interpreter = new InterpreterSequential(executer, Map.of("n", BigDecimal.valueOf(n)));
            interpreter.interpret();
            // s is compared with the expected sums for n = 0 to 5.
            assertEquals(sums[n], interpreter.getVariableValueMap().get("s").intValue(), "s for n = " + n);
        }
    }

    @Test
    void backEdgeOnTheFalseSideOfAConditionVertex() {
        // i = 0; c1: while (i < n) { i = i + 1; c2: if (i > 100) break; }, the loop given as c1, b, c2, c1
        ControlFlowGraph cfg = new ControlFlowGraph();
        AssignmentVertex s = new AssignmentVertex("s", VertexType.START, true);
        ConditionVertex c1 = new ConditionVertex("c1", VertexType.NORMAL, true);
        AssignmentVertex b = new AssignmentVertex("b", VertexType.NORMAL);
        ConditionVertex c2 = new ConditionVertex("c2", VertexType.NORMAL);
        Vertex e = new Vertex("e", VertexType.END, true);
        s.setAssignmentEdge(c1, "i = 0");
        c1.setConditionEdges(b, e, "i < n");
        b.setAssignmentEdge(c2, "i = i + 1");
        // c2's false edge is the back edge to c1, so the loop closes on a false side.
        c2.setConditionEdges(e, c1, "i > 100");
        for (Vertex v : new Vertex[] {s, c1, b, c2, e}) {
            cfg.addVertex(v);
        }
        // The loop is given explicitly as the edge path c1, b, c2, c1 and is unrolled twice.
        new LoopUnroller(cfg).unrollLoop(cfg.vertexPathToEdgePath(List.of(c1, b, c2, c1)), 2);
        // The graph has 5 vertices plus two copies of c1, b and c2: 5 + 2 * 3 = 11.
        assertEquals(11, cfg.getVertexList().size());
        // For n = 7 the loop ends at c1 once i reaches 7. For n = 200, c2 breaks out as soon as i
        // = 101 > 100.
        assertEquals(7, run(cfg, "n", 7).get("i").intValue());
        assertEquals(101, run(cfg, "n", 200).get("i").intValue());
    }
}
