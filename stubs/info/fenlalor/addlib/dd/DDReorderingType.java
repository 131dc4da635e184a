// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.dd;

/** Variable reordering methods. */
public enum DDReorderingType {
    /** A random variable order. */
    RANDOM
}
