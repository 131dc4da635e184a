/*
 * A BinaryTermNode whose accept routes visitors to their MultiplicationNode overload of visit.
 */
package info.fenlalor.cfg.term;

import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

public class MultiplicationNode extends BinaryTermNode {

	public MultiplicationNode(TermNode left, TermNode right) {
		super(left, right);
	}

	@Override
	public <T> T accept(TermNodeVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
