/*
 * Checks ControlFlowGraphStats on the example graphs. It covers the number of paths, the costs of
 * the most expensive and the cheapest path, the average costs for n = 10, and the paths counted
 * from each cutpoint.
 */
package info.fenlalor.cfg.util;

import static info.fenlalor.cfg.TestGraphs.args;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.Vertex;

import java.math.BigInteger;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ControlFlowGraphStatsTest {

    @Test
    void pathsAndCosts() {
        // graph, paths (those between cutpoints, and 1 for the end), most expensive, cheapest, average for n = 10
        Object[][] cases = {{Examples.getFibonacciCfg(), 5, 11L, 3L, 55.0}, {Examples.getPaperFibonacci(), 6, 10L, 3L, 54.0},
                {TestGraphs.small(), 6, 13L, 2L, 60.0}};
        for (Object[] c : cases) {
            ControlFlowGraph cfg = (ControlFlowGraph) c[0];
            assertEquals(BigInteger.valueOf((int) c[1]), new ControlFlowGraphStats(cfg).getTotalNumberOfPaths());
            assertEquals(c[2], new ControlFlowGraphStats(cfg).getCostsOfMostExpensivePath());
            assertEquals(c[3], new ControlFlowGraphStats(cfg).getCostsOfCheapestPath());
            assertEquals(c[4], new ControlFlowGraphStats(cfg).calculateAverageCosts(3, args("n", 10)));
        }
    }

    @Test
    void pathsMapCountsEachCutpointOnItsOwn() {
        // the loop head p comes before the start st in the cutpoint set, and st reaches p
        ControlFlowGraph cfg = TestGraphs.small();
        // Only cutpoints are kept, keyed by their label.
        Map<String, Integer> counts = new ControlFlowGraphStats(cfg).getNumberOfPathsMap().entrySet().stream()
                .filter(e -> e.getKey().isCutpoint())
                .collect(Collectors.toMap(e -> e.getKey().getLabel(), e -> e.getValue().intValue()));
        // Each cutpoint counts only its paths to the next cutpoints: st 3 and p 2 make up this
        // graph's 5 cutpoint edges, and e counts 1.
        assertEquals(Map.of("st", 3, "p", 2, "e", 1), counts);
    }
}
