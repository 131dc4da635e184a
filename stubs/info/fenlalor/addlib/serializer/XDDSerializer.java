// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.serializer;

import info.fenlalor.addlib.dd.xdd.AbstractXDDManager;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.dd.xdd.grouplikedd.MonoidDDManager;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Line format, children before parents, every line ending in a line separator:
 * <pre>
 *   k;leaf;VALUE                       (VALUE = "" for the neutral leaf)
 *   k;node;INDEX;THEN_K;ELSE_K;NAME
 *   k;root                             (last line: k is the root)
 * </pre>
 * k numbers the nodes of one diagram from 0. Field 1 is never empty and is "root" only on the
 * last line. Names and values must not contain ';' or line breaks.
 */
public class XDDSerializer<T> {

    private static final String SEP = ";";

    public String serialize(XDD<T> xdd) {
        String nl = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        Map<XDD<T>, Integer> number = new HashMap<>();
        // iterative post-order: a node is written once both children are written
        Deque<XDD<T>> stack = new ArrayDeque<>();
        stack.push(xdd);
        while (!stack.isEmpty()) {
            XDD<T> cur = stack.peek();
            if (number.containsKey(cur)) {
                stack.pop();
                continue;
            }
            if (cur.isConstant()) {
                stack.pop();
                int k = number.size();
                number.put(cur, k);
                String value = AbstractXDDManager.isNeutralLeaf(cur) ? "" : String.valueOf(cur.v());
                check(value);
                sb.append(k).append(SEP).append("leaf").append(SEP).append(value).append(nl);
                continue;
            }
            XDD<T> t = cur.t();
            XDD<T> e = cur.e();
            boolean ready = true;
            if (!number.containsKey(e)) {
                stack.push(e);
                ready = false;
            }
            if (!number.containsKey(t)) {
                stack.push(t);
                ready = false;
            }
            if (ready) {
                stack.pop();
                int k = number.size();
                number.put(cur, k);
                String name = cur.readName() == null ? "" : cur.readName();
                check(name);
                sb.append(k).append(SEP).append("node").append(SEP).append(cur.readIndex()).append(SEP)
                        .append(number.get(t)).append(SEP).append(number.get(e)).append(SEP)
                        .append(name).append(nl);
            }
        }
        sb.append(number.get(xdd)).append(SEP).append("root").append(nl);
        return sb.toString();
    }

    public XDD<T> deserialize(MonoidDDManager<T> manager, String serialized, CreateFrom createFrom) {
        Map<String, XDD<T>> nodes = new HashMap<>();
        for (String line : serialized.split("\\R")) {
            if (line.isEmpty()) {
                continue;
            }
            String[] f = line.split(SEP, -1);
            if (f.length < 2) {
                throw new IllegalArgumentException("malformed diagram line: " + line);
            }
            String k = f[0];
            switch (f[1]) {
                case "leaf": {
                    String value = String.join(SEP, Arrays.asList(f).subList(2, Math.max(2, f.length)));
                    nodes.put(k, manager.constant(manager.parseElement(value)));
                    break;
                }
                case "node": {
                    if (f.length < 6) {
                        throw new IllegalArgumentException("malformed diagram line: " + line);
                    }
                    int index = Integer.parseInt(f[2]);
                    XDD<T> t = lookup(nodes, f[3], line);
                    XDD<T> e = lookup(nodes, f[4], line);
                    String name = String.join(SEP, Arrays.asList(f).subList(5, f.length));
                    nodes.put(k, build(manager, createFrom, index, name, t, e));
                    break;
                }
                case "root":
                    return lookup(nodes, k, line);
                default:
                    throw new IllegalArgumentException("malformed diagram line: " + line);
            }
        }
        throw new IllegalArgumentException("serialized diagram has no root line");
    }

    private XDD<T> build(MonoidDDManager<T> manager, CreateFrom createFrom, int index, String name,
                         XDD<T> t, XDD<T> e) {
        switch (createFrom) {
            case VARNAME:
                return manager.namedVar(name, t, e);
            case VARINDEX:
                manager.declareVariable(index, null);
                return manager.ithVar(index, t, e);
            case VARNAMEANDVARINDEX:
            default:
                // an unnamed variable is written with an empty name
                manager.declareVariable(index, name.isEmpty() ? null : name);
                return manager.ithVar(index, t, e);
        }
    }

    private XDD<T> lookup(Map<String, XDD<T>> nodes, String k, String line) {
        XDD<T> x = nodes.get(k);
        if (x == null) {
            throw new IllegalArgumentException("unknown node reference " + k + " in line: " + line);
        }
        return x;
    }

    private static void check(String s) {
        if (s.contains(SEP) || s.contains("\n") || s.contains("\r")) {
            throw new IllegalArgumentException("cannot serialize text containing ';' or a line break: " + s);
        }
    }
}
