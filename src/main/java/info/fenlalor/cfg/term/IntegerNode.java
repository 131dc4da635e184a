/*
 * Wraps a BigInteger constant as a term leaf, so values of any size are held without overflow;
 * visitors reach it through their IntegerNode overload, and equality compares the numbers.
 */
package info.fenlalor.cfg.term;

import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

import java.math.BigInteger;

/**
 * Leaf term holding an integer constant.
 */
public class IntegerNode extends TermNode {

	private BigInteger number;

	public IntegerNode(BigInteger number) {
		this.number = number;
	}

	public IntegerNode(int number) {
		// An int such as 5 becomes BigInteger 5, so this node equals one built from
		// BigInteger.valueOf(5).
		this(BigInteger.valueOf(number));
	}

	public BigInteger getNumber() {
		return number;
	}

	public void setNumber(BigInteger number) {
		this.number = number;
	}

	@Override
	public <T> T accept(TermNodeVisitor<T> visitor) {
		return visitor.visit(this);
	}

	@Override
	public int hashCode() {
		return number.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || obj != null && getClass() == obj.getClass() && number.equals(((IntegerNode) obj).number);
	}
}
