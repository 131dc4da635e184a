// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.dd.xdd;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

/**
 * Handle of one node (= one function) of a multi-terminal decision diagram with leaves of type T.
 *
 * <p>Handles are cheap wrappers: two handles are equal iff they denote the same node of the same
 * manager, also across variable reorderings (which only change the t()/e() shape).
 */
public final class XDD<T> {

    private final AbstractXDDManager<T> manager;
    private final AbstractXDDManager.Fn<T> fn;

    XDD(AbstractXDDManager<T> manager, AbstractXDDManager.Fn<T> fn) {
        this.manager = manager;
        this.fn = fn;
    }

    AbstractXDDManager<T> manager() {
        return manager;
    }

    AbstractXDDManager.Node<T> node() {
        return fn.node;
    }

    /** Whether this is a leaf. */
    public boolean isConstant() {
        return fn.node.isLeaf();
    }

    /** The value of a leaf. */
    public T v() {
        AbstractXDDManager.Node<T> n = fn.node;
        if (!n.isLeaf()) {
            throw new IllegalStateException("v() called on an inner node");
        }
        return n.value;
    }

    /** The child taken when the variable is true. */
    public XDD<T> t() {
        return manager.handle(inner().t);
    }

    /** The child taken when the variable is false. */
    public XDD<T> e() {
        return manager.handle(inner().e);
    }

    /** The registered name of this node's variable (null for a leaf or an unnamed variable). */
    public String readName() {
        AbstractXDDManager.Node<T> n = fn.node;
        return n.isLeaf() ? null : manager.nameOf(n.var);
    }

    /** The permanent index of this node's variable. */
    public int readIndex() {
        return inner().var;
    }

    /** Unique, stable, non-negative id of this node. */
    public long ptr() {
        return fn.node.id;
    }

    /** Pointwise manager join; the leaf operation is applied to every pair of leaves met. */
    public XDD<T> join(XDD<T> other) {
        return manager.owned(manager.apply(manager::join, fn.node, manager.nodeOf(other)));
    }

    /** Pointwise manager meet. */
    public XDD<T> meet(XDD<T> other) {
        return manager.owned(manager.apply(manager::meet, fn.node, manager.nodeOf(other)));
    }

    /** Pointwise manager inf. */
    public XDD<T> inf(XDD<T> other) {
        return manager.owned(manager.apply(manager::inf, fn.node, manager.nodeOf(other)));
    }

    /** Maps every leaf through {@code op}; the result is reduced. */
    public XDD<T> monadicApply(Function<T, T> op) {
        Objects.requireNonNull(op);
        return manager.owned(manager.monadic(op, fn.node));
    }

    /** Adds a reference (bookkeeping only) and returns this. */
    public XDD<T> withRef() {
        fn.node.ref++;
        return this;
    }

    /** Drops a reference (bookkeeping only; over-dereferencing is tolerated, nothing is freed). */
    public void recursiveDeref() {
        AbstractXDDManager.Node<T> n = fn.node;
        if (n.ref > 0) {
            n.ref--;
        }
    }

    /** Number of distinct nodes (inner and leaves) reachable from this node. */
    public int dagSize() {
        Set<AbstractXDDManager.Node<T>> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        Deque<AbstractXDDManager.Node<T>> stack = new ArrayDeque<>();
        stack.push(fn.node);
        while (!stack.isEmpty()) {
            AbstractXDDManager.Node<T> n = stack.pop();
            if (seen.add(n) && !n.isLeaf()) {
                stack.push(n.t);
                stack.push(n.e);
            }
        }
        return seen.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XDD && ((XDD<?>) o).fn.node == fn.node;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(fn.node.id);
    }

    @Override
    public String toString() {
        AbstractXDDManager.Node<T> n = fn.node;
        String s;
        if (n.isLeaf()) {
            s = "leaf#" + n.id + " " + n.value;
        } else {
            s = "node#" + n.id + " " + manager.nameOf(n.var) + " ? #" + n.t.id + " : #" + n.e.id;
        }
        return s.replace('\r', ' ').replace('\n', ' ');
    }

    private AbstractXDDManager.Node<T> inner() {
        AbstractXDDManager.Node<T> n = fn.node;
        if (n.isLeaf()) {
            throw new IllegalStateException("called on a leaf");
        }
        return n;
    }
}
