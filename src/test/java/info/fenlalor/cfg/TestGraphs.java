package info.fenlalor.cfg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.fenlalor.cfg.interpreter.InterpreterCFG;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/** The small graph the tests build, and shorthands for running a graph or an outside program. */
public final class TestGraphs {

    /**
     * if (n > 0) { s = 0; i = n; if (i < 0) s = 0 - 1; else while (i > 0 && !(i == 3)) { s = s + i; i = i - 1; } }
     * Cutpoints st, p, e; the path through z is unsatisfiable. n = 5 gives s = 9.
     */
    public static ControlFlowGraph small() {
        ControlFlowGraph cfg = new ControlFlowGraph();
        ConditionVertex st = new ConditionVertex("st", VertexType.START, true);
        AssignmentVertex a = new AssignmentVertex("a", VertexType.NORMAL);
        AssignmentVertex c = new AssignmentVertex("c", VertexType.NORMAL);
        ConditionVertex q = new ConditionVertex("q", VertexType.NORMAL);
        AssignmentVertex z = new AssignmentVertex("z", VertexType.NORMAL);
        ConditionVertex p = new ConditionVertex("p", VertexType.NORMAL, true);
        AssignmentVertex b = new AssignmentVertex("b", VertexType.NORMAL);
        AssignmentVertex d = new AssignmentVertex("d", VertexType.NORMAL);
        Vertex e = new Vertex("e", VertexType.END, true);
        st.setConditionEdges(a, e, "n > 0");
        a.setAssignmentEdge(c, "s = 0");
        c.setAssignmentEdge(q, "i = n");
        q.setConditionEdges(z, p, "i < 0");
        z.setAssignmentEdge(e, "s = 0 - 1");
        p.setConditionEdges(b, e, "i > 0 && !(i == 3)");
        b.setAssignmentEdge(d, "s = s + i");
        d.setAssignmentEdge(p, "i = i - 1");
        for (Vertex v : new Vertex[] {st, a, c, q, z, p, b, d, e}) {
            cfg.addVertex(v);
        }
        return cfg;
    }

    public static Map<String, BigDecimal> args(Object... namesAndValues) {
        Map<String, BigDecimal> args = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            args.put((String) namesAndValues[i], new BigDecimal(namesAndValues[i + 1].toString()));
        }
        return args;
    }

    /** Runs a command in a folder, asserts that it exits with 0 and returns what it printed. */
    public static String exec(Path dir, String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), String.join(" ", command) + ": " + output);
        return output;
    }

    public static Map<String, BigDecimal> run(ControlFlowGraph cfg, Object... namesAndValues) {
        InterpreterCFG interpreter = new InterpreterCFG(cfg, args(namesAndValues));
        interpreter.interpret();
        return interpreter.getVariableValueMap();
    }
}
