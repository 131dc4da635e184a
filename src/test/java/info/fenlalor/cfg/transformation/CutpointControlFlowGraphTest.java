/*
 * Checks CutpointControlFlowGraph, which turns each path between two cutpoints into one edge
 * carrying that path's conditions and assignments. It runs on the example graphs with and without
 * loop unrolling, and with SMTSolver dropping unsatisfiable paths. It also checks that the XDDs
 * CutpointEdgeToXDD builds per edge are cached on the XDD graph.
 */
package info.fenlalor.cfg.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.smt.SMTSolver;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.xdd.CutpointEdgeToXDD;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CutpointControlFlowGraphTest {

    /**
     * Assignments are sorted before printing, so a description does not depend on their order in
     * the edge.
     */
    private static String describe(CutpointEdge edge) {
        return edge.getStart() + "->" + edge.getEnd() + " " + edge.getConditions() + " "
                + edge.getAssignments().stream().map(Object::toString).sorted().collect(Collectors.toList());
    }

    @Test
    void pathsBetweenCutpointsBecomeEdges() {
        ControlFlowGraph fib = Examples.getFibonacciCfg();
        // The Fibonacci graph has four paths between its cutpoints Start, 5 and End; they are
        // listed below.
        assertEquals(4, fib.transformToCutpointCfg().size());
        Set<String> edges = new CutpointControlFlowGraph(fib, new Configuration()).getCutpointEdges().stream()
                .map(CutpointControlFlowGraphTest::describe).collect(Collectors.toSet());
        assertEquals(Set.of("Start->End [! (n > 1)] [fib = n]",
                "Start->5 [(n > 1)] [fib = 1, i = 2, previousFib = 1]",
                "5->End [! (i < n)] []",
                "5->5 [(i < n)] [fib = (fib + previousFib), i = (i + 1), previousFib = fib, temp = fib]"), edges);
        assertEquals(5, new CutpointControlFlowGraph(Examples.getPaperFibonacci()).getCutpointEdges().size());
        // unrolled twice, the loop of the small graph is one path from p back to p, and e is left from p
        // and from both copies of p
        assertEquals(7, new CutpointControlFlowGraph(TestGraphs.small(), new Configuration().withNumLoopUnrollings(2))
                .getCutpointEdges().size());
    }

    @Test
    void unsatisfiablePathsAreDropped() {
        List<CutpointEdge> all = new CutpointControlFlowGraph(TestGraphs.small(), new Configuration()).getCutpointEdges();
        SMTSolver solver = new SMTSolver();
        List<CutpointEdge> unsat = all.stream().filter(e -> !e.isSatisfiable(solver)).collect(Collectors.toList());
        assertEquals(5, all.size());
        // The one unsatisfiable path needs n > 0 and n < 0 at once.
        assertEquals(List.of("st->e [(n > 0), (n < 0)] [i = n, s = (0 - 1)]"),
                unsat.stream().map(CutpointControlFlowGraphTest::describe).collect(Collectors.toList()));
        List<CutpointEdge> filtered = new CutpointControlFlowGraph(TestGraphs.small(),
                new Configuration().withFilterUnsatPaths(true)).getCutpointEdges();
        assertEquals(4, filtered.size());
        assertFalse(filtered.stream().anyMatch(e -> describe(e).equals(describe(unsat.get(0)))));
    }

    @Test
    void edgeXDDsAreCachedAndTheEndXDDFollowsLaterJoins() {
        // vertex 5 has its edge to End first, then its loop edge
        XDDControlFlowGraph xddCfg = new XDDControlFlowGraph(Examples.getFibonacciCfg(), true, new Configuration());
        CutpointEdgeToXDD toXDD = xddCfg.cutpointEdgeToXDD();
        assertEquals(4, toXDD.getXDDs().size());
        // The end XDD is the one for vertex 5, whose loop edge is joined after its edge to End.
        assertEquals(xddCfg.getLabelToXDDMap().get("5"), toXDD.getEndXDD());
    }
}
