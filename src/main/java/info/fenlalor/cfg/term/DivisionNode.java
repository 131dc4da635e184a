/*
 * A BinaryTermNode whose accept routes visitors to their DivisionNode overload of visit.
 */
package info.fenlalor.cfg.term;

import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

public class DivisionNode extends BinaryTermNode {

	public DivisionNode(TermNode left, TermNode right) {
		super(left, right);
	}

	@Override
	public <T> T accept(TermNodeVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
