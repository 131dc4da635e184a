/*
 * Holds two values in final fields; equality needs the same runtime class and equal components,
 * and either component may be null.
 */
package info.fenlalor.cfg.util;

import java.util.Objects;

/**
 * Two values held together; equal when both values are equal.
 */
public class Pair<L, R> {

    private final L left;
    private final R right;

    public Pair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public L getLeft() {
        return left;
    }

    public R getRight() {
        return right;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Pair<?, ?> that = (Pair<?, ?>) o;
        return Objects.equals(left, that.left) && Objects.equals(right, that.right);
    }

    @Override
    public int hashCode() {
        // Objects.hash depends on order, so Pair(a, b) and Pair(b, a) hash differently unless both
        // parts hash alike, in line with equals telling them apart.
        return Objects.hash(left, right);
    }
}
