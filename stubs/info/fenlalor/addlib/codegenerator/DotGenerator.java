// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.codegenerator;

import info.fenlalor.addlib.dd.LabelledRegularDD;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.traverser.PreorderTraverser;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes diagrams ({@code XDD} handles) as one Graphviz DOT digraph: a plain-text node per label
 * pointing to its root, an ellipse per inner node (solid edge = then, dashed edge = else) and a
 * box per leaf. Every node is written once even when shared between roots.
 */
public class DotGenerator<D> extends CodeGenerator<D> {

    @Override
    public void generate(PrintStream out, List<LabelledRegularDD<D>> roots) {
        List<XDD<Object>> dds = new ArrayList<>();
        for (D dd : unlabelledRoots(roots)) {
            dds.add(asXDD(dd));
        }

        out.println("digraph XDD {");
        out.println("  node [fontname=\"Helvetica\"];");
        for (int i = 0; i < roots.size(); i++) {
            String label = roots.get(i).getLabel();
            out.println("  root" + i + " [shape=plaintext, label=" + quote(label == null ? "" : label) + "];");
            out.println("  root" + i + " -> n" + dds.get(i).ptr() + ";");
        }
        for (XDD<Object> xdd : new PreorderTraverser<>(dds)) {
            String id = "n" + xdd.ptr();
            if (xdd.isConstant()) {
                out.println("  " + id + " [shape=box, label=" + quote(String.valueOf(xdd.v())) + "];");
            } else {
                String name = xdd.readName();
                if (name == null) {
                    name = "var" + xdd.readIndex();
                }
                out.println("  " + id + " [shape=ellipse, label=" + quote(name) + "];");
                out.println("  " + id + " -> n" + xdd.t().ptr() + " [style=solid];");
                out.println("  " + id + " -> n" + xdd.e().ptr() + " [style=dashed];");
            }
        }
        out.println("}");
    }

    @SuppressWarnings("unchecked")
    private static XDD<Object> asXDD(Object dd) {
        if (!(dd instanceof XDD)) {
            throw new IllegalArgumentException("DotGenerator supports XDD diagrams only, got " + dd);
        }
        return (XDD<Object>) dd;
    }

    /** A DOT double-quoted string with backslashes, quotes and line breaks escaped. */
    private static String quote(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': break;
                default: sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
