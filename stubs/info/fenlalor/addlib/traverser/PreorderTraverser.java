// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.traverser;

import info.fenlalor.addlib.dd.xdd.XDD;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Depth-first preorder over diagrams: every node reachable from the roots (inner nodes and
 * leaves) exactly once across all roots, each node before its then child and else child.
 */
public class PreorderTraverser<T> implements Iterable<XDD<T>> {

    private final List<XDD<T>> roots;

    public PreorderTraverser(List<XDD<T>> roots) {
        this.roots = new ArrayList<>(roots);
    }

    @Override
    public Iterator<XDD<T>> iterator() {
        List<XDD<T>> order = new ArrayList<>();
        Set<XDD<T>> seen = new HashSet<>();
        Deque<XDD<T>> stack = new ArrayDeque<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            stack.push(roots.get(i));
        }
        while (!stack.isEmpty()) {
            XDD<T> xdd = stack.pop();
            if (!seen.add(xdd)) {
                continue;
            }
            order.add(xdd);
            if (!xdd.isConstant()) {
                stack.push(xdd.e());
                stack.push(xdd.t());
            }
        }
        return order.iterator();
    }
}
