/*
 * Generates a C program from each graph, compiles it with gcc in a temporary folder, and runs it
 * with one command-line argument. The printed line is compared with the expected value. Every case
 * overwrites the same p.c and p, so gcc must be on the path.
 */
package info.fenlalor.cfg.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.util.Configuration;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CFGToCGeneratorTest {

    @TempDir
    Path dir;

    @Test
    void generatedProgramComputesTheResult() throws Exception {
        // graph, parameter, argument, printed variable, expected output
        Object[][] cases = {{Examples.getFibonacciCfg(), "n", "10", "fib", "fib = 55.000000"},
                {Examples.getPaperFibonacci(), "n", "10", "fib", "fib = 55.000000"},
                {TestGraphs.small(), "n", "5", "s", "s = 9.000000"}};
        for (Object[] c : cases) {
            // The parameter names the variable read from the command line, and the print variable
            // names the one printed. The expected text shows six decimals.
            Configuration config = new Configuration().withParameter((String) c[1]).withPrintVariable((String) c[3]);
            String code = ((ControlFlowGraph) c[0]).generateSimpleProgram(config);
            Files.writeString(dir.resolve("p.c"), code);
            TestGraphs.exec(dir, "gcc", "-o", "p", "p.c");
            // The generated source is the failure message, so a wrong result shows the code that
            // produced it.
            assertEquals(c[4], TestGraphs.exec(dir, "./p", (String) c[2]).trim(), code);
        }
    }
}
