// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.cudd;

import info.fenlalor.addlib.dd.xdd.AbstractXDDManager;

/** Low-level entry points, addressed by a manager's {@code ptr()}. */
public final class Cudd {

    private Cudd() {
    }

    /**
     * Reorders the variables of the manager so that {@code perm[level]} is the variable index at
     * that level. Every diagram keeps its function. Returns 1 on success.
     */
    public static int Cudd_ShuffleHeap(long mgrPtr, int[] perm) {
        return AbstractXDDManager.shuffleHeap(mgrPtr, perm);
    }
}
