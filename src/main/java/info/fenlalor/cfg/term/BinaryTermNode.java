package info.fenlalor.cfg.term;

import java.util.Objects;

/**
 * Base of the terms with a left and a right operand; equal when of the same class with equal
 * operands.
 */
public abstract class BinaryTermNode extends TermNode {

	private TermNode left;
	private TermNode right;

	public BinaryTermNode(TermNode left, TermNode right) {
		this.left = left;
		this.right = right;
	}

	public TermNode getLeft() {
		return left;
	}

	public void setLeft(TermNode left) {
		this.left = left;
	}

	public TermNode getRight() {
		return right;
	}

	public void setRight(TermNode right) {
		this.right = right;
	}

	@Override
	public int hashCode() {
		return Objects.hash(getClass().getName(), left, right);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		BinaryTermNode other = (BinaryTermNode) obj;
		return Objects.equals(left, other.left) && Objects.equals(right, other.right);
	}
}
