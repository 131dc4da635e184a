/*
 * Builds small control flow graphs by hand for the tests and offers helpers that turn name/value
 * pairs into interpreter arguments, run a graph through InterpreterCFG, and run an outside
 * command. Each builder creates labelled vertices and wires them. setConditionEdges takes the true
 * target, the false target and then the condition. setAssignmentEdge takes one successor and the
 * assignment text. Every vertex is then added to a fresh graph. The third constructor argument
 * flags a vertex as a cutpoint. Here the start, the end and each loop header carry that flag.
 */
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
        // p is the loop header and the only cutpoint on the cycle p, b, d.
        ConditionVertex p = new ConditionVertex("p", VertexType.NORMAL, true);
        AssignmentVertex b = new AssignmentVertex("b", VertexType.NORMAL);
        AssignmentVertex d = new AssignmentVertex("d", VertexType.NORMAL);
        Vertex e = new Vertex("e", VertexType.END, true);
        st.setConditionEdges(a, e, "n > 0");
        a.setAssignmentEdge(c, "s = 0");
        c.setAssignmentEdge(q, "i = n");
        // i was just set to n, and n > 0 held at st, so i < 0 never holds and z is reached in no
        // run.
        q.setConditionEdges(z, p, "i < 0");
        z.setAssignmentEdge(e, "s = 0 - 1");
        // The loop also stops when i reaches 3. For n = 5, s therefore becomes 0 + 5 + 4 = 9.
        p.setConditionEdges(b, e, "i > 0 && !(i == 3)");
        b.setAssignmentEdge(d, "s = s + i");
        d.setAssignmentEdge(p, "i = i - 1");
        // The order of the vertices given to addVertex has no effect on the edges, which are
        // already wired.
        for (Vertex v : new Vertex[] {st, a, c, q, z, p, b, d, e}) {
            cfg.addVertex(v);
        }
        return cfg;
    }

    /** if (condition) thenAssignment; else elseAssignment; */
    public static ControlFlowGraph branch(String condition, String thenAssignment, String elseAssignment) {
        ControlFlowGraph cfg = new ControlFlowGraph();
        ConditionVertex st = new ConditionVertex("st", VertexType.START, true);
        AssignmentVertex s1 = new AssignmentVertex("s1", VertexType.NORMAL);
        AssignmentVertex s2 = new AssignmentVertex("s2", VertexType.NORMAL);
        Vertex e = new Vertex("e", VertexType.END, true);
        st.setConditionEdges(s1, s2, condition);
        s1.setAssignmentEdge(e, thenAssignment);
        s2.setAssignmentEdge(e, elseAssignment);
        for (Vertex v : new Vertex[] {st, s1, s2, e}) {
            cfg.addVertex(v);
        }
        return cfg;
    }

    /** gcd by subtraction, the loop header being the start vertex: while (a != b) { if (a > b) a = a - b; else b = b - a; } */
    public static ControlFlowGraph gcd() {
        ControlFlowGraph cfg = new ControlFlowGraph();
        // The start vertex is also the loop header, so both branches of the body lead back to the
        // start.
        ConditionVertex h = new ConditionVertex("h", VertexType.START, true);
        ConditionVertex q = new ConditionVertex("q", VertexType.NORMAL);
        AssignmentVertex s1 = new AssignmentVertex("s1", VertexType.NORMAL);
        AssignmentVertex s2 = new AssignmentVertex("s2", VertexType.NORMAL);
        Vertex e = new Vertex("e", VertexType.END, true);
        h.setConditionEdges(q, e, "a != b");
        q.setConditionEdges(s1, s2, "a > b");
        // For a = 12 and b = 8, the first pass sets a = 4. The next pass sets b = 4. Then a != b
        // fails and the run ends with both equal to 4.
        s1.setAssignmentEdge(h, "a = a - b");
        s2.setAssignmentEdge(h, "b = b - a");
        for (Vertex v : new Vertex[] {h, q, s1, s2, e}) {
            cfg.addVertex(v);
        }
        return cfg;
    }

    /** s = 0; i = 0; while (i < n) { j = 0; while (j < i) { s = s + j; j = j + 1; } i = i + 1; } */
    public static ControlFlowGraph nested() {
        ControlFlowGraph cfg = new ControlFlowGraph();
        AssignmentVertex st = new AssignmentVertex("st", VertexType.START, true);
        AssignmentVertex a = new AssignmentVertex("a", VertexType.NORMAL);
        // ho heads the outer loop and hi the inner one. Both are cutpoints, so each of the two
        // cycles passes one.
        ConditionVertex ho = new ConditionVertex("ho", VertexType.NORMAL, true);
        AssignmentVertex j0 = new AssignmentVertex("j0", VertexType.NORMAL);
        ConditionVertex hi = new ConditionVertex("hi", VertexType.NORMAL, true);
        AssignmentVertex b = new AssignmentVertex("b", VertexType.NORMAL);
        AssignmentVertex jj = new AssignmentVertex("jj", VertexType.NORMAL);
        AssignmentVertex ii = new AssignmentVertex("ii", VertexType.NORMAL);
        Vertex e = new Vertex("e", VertexType.END, true);
        st.setAssignmentEdge(a, "s = 0");
        a.setAssignmentEdge(ho, "i = 0");
        ho.setConditionEdges(j0, e, "i < n");
        j0.setAssignmentEdge(hi, "j = 0");
        // When j < i fails, control goes to ii, which ends the outer iteration. For n = 3, s
        // collects 0 when i = 1 and 0 + 1 when i = 2, ending at 1.
        hi.setConditionEdges(b, ii, "j < i");
        b.setAssignmentEdge(jj, "s = s + j");
        jj.setAssignmentEdge(hi, "j = j + 1");
        ii.setAssignmentEdge(ho, "i = i + 1");
        for (Vertex v : new Vertex[] {st, a, ho, j0, hi, b, jj, ii, e}) {
            cfg.addVertex(v);
        }
        return cfg;
    }

    /** c = 0; i = 0; p = 1; while (i < n) { if (p == 1) { c = c + 1; p = 0; } else p = 1; i = i + 1; } */
    public static ControlFlowGraph evenCount() {
        ControlFlowGraph cfg = new ControlFlowGraph();
        AssignmentVertex st = new AssignmentVertex("st", VertexType.START, true);
        AssignmentVertex v1 = new AssignmentVertex("v1", VertexType.NORMAL);
        AssignmentVertex v2 = new AssignmentVertex("v2", VertexType.NORMAL);
        ConditionVertex h = new ConditionVertex("h", VertexType.NORMAL, true);
        ConditionVertex q = new ConditionVertex("q", VertexType.NORMAL);
        AssignmentVertex inc = new AssignmentVertex("inc", VertexType.NORMAL);
        AssignmentVertex ev = new AssignmentVertex("ev", VertexType.NORMAL);
        AssignmentVertex od = new AssignmentVertex("od", VertexType.NORMAL);
        AssignmentVertex nx = new AssignmentVertex("nx", VertexType.NORMAL);
        Vertex e = new Vertex("e", VertexType.END, true);
        st.setAssignmentEdge(v1, "c = 0");
        v1.setAssignmentEdge(v2, "i = 0");
        v2.setAssignmentEdge(h, "p = 1");
        h.setConditionEdges(q, e, "i < n");
        // p alternates between 1 and 0 across iterations. For n = 3 the iterations see p = 1, 0
        // and 1, so c ends at 2.
        q.setConditionEdges(inc, od, "p == 1");
        inc.setAssignmentEdge(ev, "c = c + 1");
        ev.setAssignmentEdge(nx, "p = 0");
        od.setAssignmentEdge(nx, "p = 1");
        nx.setAssignmentEdge(h, "i = i + 1");
        for (Vertex v : new Vertex[] {st, v1, v2, h, q, inc, ev, od, nx, e}) {
            cfg.addVertex(v);
        }
        return cfg;
    }

    /**
     * Reads alternating name and value entries. Each value passes through toString into the
     * BigDecimal constructor, so Integer, Long and numeric String values all work. The names must
     * be Strings, and the count of entries must be even, or the cast or the index i + 1 fails.
     */
    public static Map<String, BigDecimal> args(Object... namesAndValues) {
        Map<String, BigDecimal> args = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            args.put((String) namesAndValues[i], new BigDecimal(namesAndValues[i + 1].toString()));
        }
        return args;
    }

    /** Runs a command in a folder, asserts that it exits with 0 and returns what it printed. */
    public static String exec(Path dir, String... command) throws IOException, InterruptedException {
        // Merging stderr into stdout lets one read collect all output. Reading to the end before
        // waitFor keeps the child from blocking on a full pipe.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The command and its output form the failure message, so a compiler error appears in the
        // test report.
        assertEquals(0, process.waitFor(), String.join(" ", command) + ": " + output);
        return output;
    }

    /**
     * Interprets once and returns the interpreter's variable map, so callers can read any variable
     * of the final state by name.
     */
    public static Map<String, BigDecimal> run(ControlFlowGraph cfg, Object... namesAndValues) {
        InterpreterCFG interpreter = new InterpreterCFG(cfg, args(namesAndValues));
        interpreter.interpret();
        return interpreter.getVariableValueMap();
    }
}
