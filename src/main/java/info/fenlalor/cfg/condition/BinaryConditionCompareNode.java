/*
 * Stores the left and right term operands of a comparison condition and gives it structural
 * equality: the exact runtime class must match and both operands must be equal.
 */
package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.term.TermNode;

import java.util.Objects;

/**
 * Base of the comparisons between two terms; equal when of the same class with equal operands.
 */
public abstract class BinaryConditionCompareNode extends ConditionNode
{
	private TermNode left;
	private TermNode right;

	public BinaryConditionCompareNode(TermNode left, TermNode right)
	{
		this.left = left;
		this.right = right;
	}

	public TermNode getLeft()
	{
		return left;
	}

	/**
	 * Operands feed hashCode, so replacing one while the node is in a hash set or is a map key
	 * leaves it filed under its old hash.
	 */
	public void setLeft(TermNode left)
	{
		this.left = left;
	}

	public TermNode getRight()
	{
		return right;
	}

	public void setRight(TermNode right)
	{
		this.right = right;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getClass().getName(), left, right);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		BinaryConditionCompareNode other = (BinaryConditionCompareNode) obj;
		return Objects.equals(left, other.left) && Objects.equals(right, other.right);
	}
}
