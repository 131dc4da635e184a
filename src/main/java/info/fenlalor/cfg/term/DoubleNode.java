/*
 * Wraps a BigDecimal constant as a term leaf, dispatches visitors to their DoubleNode overload,
 * and bases equality and hash on the BigDecimal.
 */
package info.fenlalor.cfg.term;

import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

import java.math.BigDecimal;

/**
 * Leaf term holding a decimal constant.
 */
public class DoubleNode extends TermNode {

	private BigDecimal number;

	public DoubleNode(BigDecimal number) {
		this.number = number;
	}

	public BigDecimal getNumber() {
		return number;
	}

	public void setNumber(BigDecimal number) {
		this.number = number;
	}

	@Override
	public <T> T accept(TermNodeVisitor<T> visitor) {
		return visitor.visit(this);
	}

	@Override
	public int hashCode() {
		// BigDecimal equality counts scale, so 2.0 and 2.00 make unequal nodes; number must be
		// non-null here and in equals.
		return number.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || obj != null && getClass() == obj.getClass() && number.equals(((DoubleNode) obj).number);
	}
}
