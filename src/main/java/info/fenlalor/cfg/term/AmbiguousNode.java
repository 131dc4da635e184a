/*
 * A stateless leaf term node: accept routes visitors to their AmbiguousNode overload, and all
 * instances compare equal and share one hash code.
 */
package info.fenlalor.cfg.term;

import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

public class AmbiguousNode extends TermNode {

	@Override
	public <T> T accept(TermNodeVisitor<T> visitor) {
		return visitor.visit(this);
	}

	@Override
	public int hashCode() {
		return AmbiguousNode.class.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || obj instanceof AmbiguousNode;
	}
}
