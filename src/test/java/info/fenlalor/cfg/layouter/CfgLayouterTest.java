/*
 * Lays out three example graphs with CfgLayouter and checks vertex widths and the vertical order
 * of start and end. It then writes Graphviz plain output for each graph to a file and rebuilds a
 * graph from it. The rebuilt graph is compared with the source by vertex count, labels, vertex
 * classes and interpreter result.
 */
package info.fenlalor.cfg.layouter;

import static info.fenlalor.cfg.TestGraphs.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.generator.DotGenerator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CfgLayouterTest {

    private static ControlFlowGraph[] graphs() {
        return new ControlFlowGraph[] {Examples.getFibonacciCfg(), Examples.getPaperFibonacci(), TestGraphs.small()};
    }

    @Test
    void layoutGivesEveryVertexAPlace() {
        for (ControlFlowGraph cfg : graphs()) {
            CfgLayouter layouter = new CfgLayouter(cfg);
            layouter.layout();
            for (Vertex vertex : cfg.getVertexList()) {
                // A positive width shows that the vertex received layout information.
                assertTrue(layouter.getLayoutInformation(vertex).getWidth() > 0, vertex.getLabel());
            }
            // dot ranks top down, and y grows upwards
            assertTrue(layouter.getLayoutInformation(cfg.getStartVertex()).getY()
                    > layouter.getLayoutInformation(cfg.getEndVertex()).getY());
        }
    }

    @Test
    void rebuildsTheCfgFromPlainDot(@TempDir Path dir) throws Exception {
        // Parallel to graphs(): fib with n = 10, fib with n = 10, then s with n = 5.
        String[] results = {"fib", "fib", "s"};
        int[] arguments = {10, 10, 5};
        ControlFlowGraph[] graphs = graphs();
        for (int g = 0; g < graphs.length; g++) {
            ControlFlowGraph cfg = graphs[g];
            File plain = dir.resolve("cfg" + g + ".plain").toFile();
            // dot writes its plain text straight into the file that the layouter constructor then
            // reads.
            Process dot = new ProcessBuilder("dot", "-Tplain").redirectOutput(plain).start();
            dot.getOutputStream().write(new DotGenerator(cfg).generateDot().getBytes(StandardCharsets.UTF_8));
            dot.getOutputStream().close();
            assertEquals(0, dot.waitFor());

            CfgLayouter layouter = new CfgLayouter(plain);
            ControlFlowGraph rebuilt = layouter.getCfg();
            assertEquals(cfg.getVertexList().size(), rebuilt.getVertexList().size());
            // The rebuilt start is labelled start. Every other vertex carries "vertex" plus its
            // source label, which the loop below strips to find the source vertex.
            assertEquals("start", rebuilt.getStartVertex().getLabel());
            assertEquals("vertex" + cfg.getEndVertex().getLabel(), rebuilt.getEndVertex().getLabel());
            for (Vertex vertex : rebuilt.getVertexList()) {
                assertNotNull(layouter.getLayoutInformation(vertex), vertex.getLabel());
                Vertex original = vertex.isStartVertex() ? cfg.getStartVertex()
                        : cfg.getVertex(vertex.getLabel().substring("vertex".length()));
                assertEquals(original.getClass(), vertex.getClass(), vertex.getLabel());
            }
            // Running both graphs with the same input checks that the edges and their texts
            // survived the round trip through dot.
            assertEquals(run(cfg, "n", arguments[g]).get(results[g]), run(rebuilt, "n", arguments[g]).get(results[g]));
        }
    }
}
