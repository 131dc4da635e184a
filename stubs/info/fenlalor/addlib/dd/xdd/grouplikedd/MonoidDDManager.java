// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.dd.xdd.grouplikedd;

import info.fenlalor.addlib.dd.xdd.AbstractXDDManager;

/**
 * Manager of decision diagrams whose leaves form a monoid-like structure: subclasses supply the
 * neutral element, the leaf operations join/meet/inf and a parser for serialized leaves.
 */
public abstract class MonoidDDManager<T> extends AbstractXDDManager<T> {

    protected MonoidDDManager() {
        super();
    }

    /** Parses a leaf value as written by the serializer ("" is the neutral element). */
    public abstract T parseElement(String str);
}
