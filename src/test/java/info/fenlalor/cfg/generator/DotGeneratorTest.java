/*
 * Feeds the DOT text of each graph to Graphviz. In its plain output it checks for one node line
 * per vertex, one edge line per outgoing edge, and at least one edge leaving the start vertex.
 */
package info.fenlalor.cfg.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DotGeneratorTest {

    @Test
    void graphvizAcceptsTheDot() throws Exception {
        for (ControlFlowGraph cfg : new ControlFlowGraph[] {Examples.getFibonacciCfg(), Examples.getPaperFibonacci(),
                TestGraphs.small()}) {
            String dot = new DotGenerator(cfg).generateDot();
            // In -Tplain output each node and each edge has its own line, starting with the word
            // node or edge.
            Process process = new ProcessBuilder("dot", "-Tplain").redirectErrorStream(true).start();
            process.getOutputStream().write(dot.getBytes(StandardCharsets.UTF_8));
            // Closing stdin ends the input so dot can finish. Its output is then read to the end
            // before waitFor.
            process.getOutputStream().close();
            String plain = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(0, process.waitFor(), plain);
            String[] lines = plain.split("\n");
            assertEquals(cfg.getVertexList().size(), Arrays.stream(lines).filter(l -> l.startsWith("node ")).count(), plain);
            assertEquals(cfg.getVertexList().stream().mapToInt(v -> v.getOutgoingEdges().size()).sum(),
                    Arrays.stream(lines).filter(l -> l.startsWith("edge ")).count(), plain);
            // The node name is "vertex" followed by the start vertex's string form. The trailing
            // space keeps one name from matching a longer name with the same prefix.
            assertTrue(Arrays.stream(lines).anyMatch(l -> l.startsWith("edge vertex" + cfg.getStartVertex() + " ")));
        }
    }
}
