// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.dd.xdd;

import info.fenlalor.addlib.dd.DDReorderingType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.BinaryOperator;
import java.util.function.Function;

/**
 * Manager of reduced, ordered, hash-consed multi-terminal decision diagrams with leaves of type T.
 *
 * <p>Nodes are canonical objects (unique table for inner nodes, one leaf per {@code T.equals}).
 * Callers hold {@link XDD} handles that point to a per-function token; when the variable order
 * changes, the manager rebuilds every live function in the new order and redirects the tokens,
 * so held handles keep their function, their {@code ptr()} and their equals/hashCode.
 *
 * <p>The leaf operations are protected so the subclasses of the callers can override them; the
 * {@link XDD} class (same package) invokes them.
 */
public abstract class AbstractXDDManager<T> {

    // ---------------------------------------------------------------- internal node structure

    /** A canonical node. Inner nodes: var >= 0; leaves: var == LEAF. */
    static final class Node<T> {
        final int var;
        final Node<T> t;
        final Node<T> e;
        final T value;
        long id;
        int ref;
        WeakReference<Fn<T>> fnRef;

        Node(int var, Node<T> t, Node<T> e, T value, long id) {
            this.var = var;
            this.t = t;
            this.e = e;
            this.value = value;
            this.id = id;
        }

        boolean isLeaf() {
            return var == LEAF;
        }
    }

    /** The function token shared by all live handles of one node; redirected on reordering. */
    static final class Fn<T> {
        Node<T> node;

        Fn(Node<T> node) {
            this.node = node;
        }
    }

    private record UKey(int var, Object t, Object e) {
    }

    private record PKey(Object f, Object g) {
    }

    static final int LEAF = -1;

    private static final Map<Long, WeakReference<AbstractXDDManager<?>>> REGISTRY = new HashMap<>();
    private static long nextManagerPtr = 1;

    private final long ptr;
    private long nextNodeId = 0;
    private Map<UKey, Node<T>> unique = new HashMap<>();
    private final Map<T, Node<T>> leaves = new HashMap<>();
    private final List<WeakReference<Fn<T>>> handles = new ArrayList<>();
    private int pruneThreshold = 1024;

    private final List<String> names = new ArrayList<>();
    private final Map<String, Integer> nameToIndex = new HashMap<>();
    private int[] levelToVar = new int[0];
    private int[] varToLevel = new int[0];

    private final Random random = new Random(1L);
    private boolean quit = false;

    protected AbstractXDDManager() {
        synchronized (REGISTRY) {
            this.ptr = nextManagerPtr++;
            REGISTRY.put(ptr, new WeakReference<>(this));
        }
    }

    // ---------------------------------------------------------------- leaf operations

    protected abstract T neutralElement();

    protected abstract T join(T left, T right);

    protected abstract T meet(T left, T right);

    protected abstract T inf(T left, T right);

    // ---------------------------------------------------------------- public API

    /** The unique leaf holding {@code value}. */
    public XDD<T> constant(T value) {
        checkAlive();
        return owned(leaf(value));
    }

    /** The leaf holding the neutral element. */
    public XDD<T> neutral() {
        checkAlive();
        return owned(leaf(neutralElement()));
    }

    /** The diagram "name ? then : else"; an unknown name is registered as a new variable. */
    public XDD<T> namedVar(String name, T thenValue, T elseValue) {
        checkAlive();
        int idx = varIdx(name);
        return owned(ite(idx, leaf(thenValue), leaf(elseValue), new HashMap<>()));
    }

    /** The diagram "name ? then : else"; an unknown name is registered as a new variable. */
    public XDD<T> namedVar(String name, XDD<T> thenDD, XDD<T> elseDD) {
        checkAlive();
        int idx = varIdx(name);
        return owned(ite(idx, nodeOf(thenDD), nodeOf(elseDD), new HashMap<>()));
    }

    /** The diagram "variable i ? then : else", reduced (equal children give the child). */
    public XDD<T> ithVar(int index, XDD<T> thenDD, XDD<T> elseDD) {
        checkAlive();
        if (index < 0) {
            throw new IllegalArgumentException("negative variable index " + index);
        }
        ensureIndex(index);
        return owned(ite(index, nodeOf(thenDD), nodeOf(elseDD), new HashMap<>()));
    }

    /** The index of the variable with this name; registers it (next free index) if unknown. */
    public int varIdx(String name) {
        Objects.requireNonNull(name, "variable name must not be null");
        Integer idx = nameToIndex.get(name);
        if (idx != null) {
            return idx;
        }
        checkAlive();
        int i = addVariable();
        names.set(i, name);
        nameToIndex.put(name, i);
        return i;
    }

    /** The names of all variables, by index (an index restored without a name gives null). */
    public List<String> knownVarNames() {
        return Collections.unmodifiableList(new ArrayList<>(names));
    }

    /** Handle of this manager for {@code Cudd.Cudd_ShuffleHeap}. */
    public long ptr() {
        return ptr;
    }

    /** Reorders all variables; RANDOM picks a random order. Skipped if fewer nodes than minsize. */
    public void reduceHeap(DDReorderingType type, int minsize) {
        checkAlive();
        Objects.requireNonNull(type);
        if (unique.size() + leaves.size() < minsize) {
            return;
        }
        switch (type) {
            case RANDOM: {
                int[] perm = levelToVar.clone();
                for (int i = perm.length - 1; i > 0; i--) {
                    int j = random.nextInt(i + 1);
                    int tmp = perm[i];
                    perm[i] = perm[j];
                    perm[j] = tmp;
                }
                shuffle(perm);
                break;
            }
            default:
                throw new UnsupportedOperationException("reordering " + type);
        }
    }

    /** Shuts the manager down; no new diagrams can be built afterwards. */
    public void quit() {
        if (quit) {
            return;
        }
        quit = true;
        synchronized (REGISTRY) {
            REGISTRY.remove(ptr);
        }
        unique = new HashMap<>();
        handles.clear();
    }

    // ---------------------------------------------------------------- library plumbing

    /**
     * Library plumbing for {@code Cudd.Cudd_ShuffleHeap}: {@code perm[level]} = variable index.
     * Returns 1 on success.
     */
    public static int shuffleHeap(long managerPtr, int[] perm) {
        AbstractXDDManager<?> mgr;
        synchronized (REGISTRY) {
            WeakReference<AbstractXDDManager<?>> ref = REGISTRY.get(managerPtr);
            mgr = ref == null ? null : ref.get();
        }
        if (mgr == null) {
            throw new IllegalArgumentException("no live manager with ptr " + managerPtr);
        }
        mgr.checkAlive();
        mgr.shuffle(perm);
        return 1;
    }

    /** Library plumbing for the serializer: whether a leaf holds the neutral element. */
    public static boolean isNeutralLeaf(XDD<?> leaf) {
        return isNeutralLeafImpl(leaf);
    }

    private static <U> boolean isNeutralLeafImpl(XDD<U> leaf) {
        Node<U> n = leaf.node();
        if (!n.isLeaf()) {
            return false;
        }
        return n.value.equals(leaf.manager().neutralElement());
    }

    /**
     * Library plumbing for the serializer: makes variable {@code index} exist (creating unnamed
     * variables below it as needed) and, if {@code name} is non-null, gives it that name.
     * Conflicting index/name bindings throw IllegalArgumentException.
     */
    public void declareVariable(int index, String name) {
        checkAlive();
        if (index < 0) {
            throw new IllegalArgumentException("negative variable index " + index);
        }
        if (name != null) {
            Integer other = nameToIndex.get(name);
            if (other != null && other != index) {
                throw new IllegalArgumentException(
                        "variable name '" + name + "' already has index " + other + ", not " + index);
            }
        }
        ensureIndex(index);
        if (name != null) {
            String old = names.get(index);
            if (old == null) {
                names.set(index, name);
                nameToIndex.put(name, index);
            } else if (!old.equals(name)) {
                throw new IllegalArgumentException(
                        "variable index " + index + " is named '" + old + "', not '" + name + "'");
            }
        }
    }

    // ---------------------------------------------------------------- package-private (XDD)

    XDD<T> handle(Node<T> n) {
        Fn<T> f = n.fnRef == null ? null : n.fnRef.get();
        if (f == null) {
            f = new Fn<>(n);
            n.fnRef = new WeakReference<>(f);
            handles.add(n.fnRef);
            if (handles.size() > pruneThreshold) {
                handles.removeIf(r -> r.get() == null);
                pruneThreshold = Math.max(1024, 2 * handles.size());
            }
        }
        return new XDD<>(this, f);
    }

    String nameOf(int var) {
        return names.get(var);
    }

    Node<T> nodeOf(XDD<T> dd) {
        Objects.requireNonNull(dd);
        if (dd.manager() != this) {
            throw new IllegalArgumentException("diagram belongs to another manager");
        }
        return dd.node();
    }

    XDD<T> owned(Node<T> n) {
        n.ref++;
        return handle(n);
    }

    void checkAlive() {
        if (quit) {
            throw new IllegalStateException("the decision-diagram manager has quit");
        }
    }

    /** Pointwise combination; op is called on every pair of leaves the two diagrams meet in. */
    Node<T> apply(BinaryOperator<T> op, Node<T> f, Node<T> g) {
        checkAlive();
        return apply(op, f, g, new HashMap<>());
    }

    Node<T> monadic(Function<T, T> fn, Node<T> f) {
        checkAlive();
        return monadic(fn, f, new IdentityHashMap<>());
    }

    // ---------------------------------------------------------------- core algorithms

    private Node<T> leaf(T value) {
        Objects.requireNonNull(value, "leaf value must not be null");
        Node<T> n = leaves.get(value);
        if (n == null) {
            n = new Node<>(LEAF, null, null, value, nextNodeId++);
            leaves.put(value, n);
        }
        return n;
    }

    private Node<T> mk(int var, Node<T> t, Node<T> e) {
        if (t == e) {
            return t;
        }
        UKey key = new UKey(var, t, e);
        Node<T> n = unique.get(key);
        if (n == null) {
            n = new Node<>(var, t, e, null, nextNodeId++);
            unique.put(key, n);
        }
        return n;
    }

    private int level(Node<T> n) {
        return n.isLeaf() ? Integer.MAX_VALUE : varToLevel[n.var];
    }

    private static <T> Node<T> cof(Node<T> n, int var, boolean positive) {
        if (n.isLeaf() || n.var != var) {
            return n;
        }
        return positive ? n.t : n.e;
    }

    private Node<T> apply(BinaryOperator<T> op, Node<T> f, Node<T> g, Map<PKey, Node<T>> memo) {
        PKey key = new PKey(f, g);
        Node<T> r = memo.get(key);
        if (r != null) {
            return r;
        }
        if (f.isLeaf() && g.isLeaf()) {
            r = leaf(op.apply(f.value, g.value));
        } else {
            int top = Math.min(level(f), level(g));
            int v = levelToVar[top];
            Node<T> t = apply(op, cof(f, v, true), cof(g, v, true), memo);
            Node<T> e = apply(op, cof(f, v, false), cof(g, v, false), memo);
            r = mk(v, t, e);
        }
        memo.put(key, r);
        return r;
    }

    private Node<T> monadic(Function<T, T> fn, Node<T> f, Map<Node<T>, Node<T>> memo) {
        Node<T> r = memo.get(f);
        if (r != null) {
            return r;
        }
        if (f.isLeaf()) {
            r = leaf(fn.apply(f.value));
        } else {
            r = mk(f.var, monadic(fn, f.t, memo), monadic(fn, f.e, memo));
        }
        memo.put(f, r);
        return r;
    }

    /** The diagram "var ? a : b" in the current order; a and b may depend on var. */
    private Node<T> ite(int var, Node<T> a, Node<T> b, Map<UKey, Node<T>> memo) {
        int lv = varToLevel[var];
        int top = Math.min(lv, Math.min(level(a), level(b)));
        if (top == lv) {
            return mk(var, cof(a, var, true), cof(b, var, false));
        }
        UKey key = new UKey(var, a, b);
        Node<T> r = memo.get(key);
        if (r != null) {
            return r;
        }
        int v = levelToVar[top];
        Node<T> t = ite(var, cof(a, v, true), cof(b, v, true), memo);
        Node<T> e = ite(var, cof(a, v, false), cof(b, v, false), memo);
        r = mk(v, t, e);
        memo.put(key, r);
        return r;
    }

    private int addVariable() {
        int i = names.size();
        names.add(null);
        levelToVar = Arrays.copyOf(levelToVar, i + 1);
        varToLevel = Arrays.copyOf(varToLevel, i + 1);
        // a new variable goes to the bottom level
        levelToVar[i] = i;
        varToLevel[i] = i;
        return i;
    }

    private void ensureIndex(int index) {
        while (names.size() <= index) {
            addVariable();
        }
    }

    /** Sets the order to perm (perm[level] = variable index) and rebuilds every live function. */
    private void shuffle(int[] perm) {
        Objects.requireNonNull(perm, "perm");
        int n = names.size();
        if (perm.length != n) {
            throw new IllegalArgumentException(
                    "permutation has length " + perm.length + " but there are " + n + " variables");
        }
        int[] newVarToLevel = new int[n];
        Arrays.fill(newVarToLevel, -1);
        for (int level = 0; level < n; level++) {
            int v = perm[level];
            if (v < 0 || v >= n || newVarToLevel[v] != -1) {
                throw new IllegalArgumentException("not a permutation: " + Arrays.toString(perm));
            }
            newVarToLevel[v] = level;
        }
        if (Arrays.equals(perm, levelToVar)) {
            return;
        }

        // the functions some handle still refers to
        List<Fn<T>> live = new ArrayList<>();
        for (WeakReference<Fn<T>> r : handles) {
            Fn<T> f = r.get();
            if (f != null) {
                live.add(f);
            }
        }

        levelToVar = perm.clone();
        varToLevel = newVarToLevel;
        unique = new HashMap<>();
        Map<Node<T>, Node<T>> conv = new IdentityHashMap<>();
        Map<UKey, Node<T>> iteMemo = new HashMap<>();
        for (Fn<T> f : live) {
            convert(f.node, conv, iteMemo);
        }
        // the rebuilt node of each old function takes over its identity
        for (Map.Entry<Node<T>, Node<T>> en : conv.entrySet()) {
            Node<T> oldNode = en.getKey();
            Node<T> newNode = en.getValue();
            if (!oldNode.isLeaf()) {
                newNode.id = oldNode.id;
                newNode.ref = oldNode.ref;
                newNode.fnRef = oldNode.fnRef;
            }
        }
        List<WeakReference<Fn<T>>> kept = new ArrayList<>();
        for (Fn<T> f : live) {
            if (!f.node.isLeaf()) {
                f.node = conv.get(f.node);
            }
            kept.add(f.node.fnRef);
        }
        handles.clear();
        handles.addAll(kept);
    }

    private Node<T> convert(Node<T> old, Map<Node<T>, Node<T>> conv, Map<UKey, Node<T>> iteMemo) {
        if (old.isLeaf()) {
            return old;
        }
        Node<T> r = conv.get(old);
        if (r != null) {
            return r;
        }
        Node<T> t = convert(old.t, conv, iteMemo);
        Node<T> e = convert(old.e, conv, iteMemo);
        r = ite(old.var, t, e, iteMemo);
        conv.put(old, r);
        return r;
    }
}
