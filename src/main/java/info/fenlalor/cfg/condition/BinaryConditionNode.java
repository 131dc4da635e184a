/*
 * Stores two condition operands joined by a subclass's connective and compares nodes structurally:
 * the exact runtime class must match, and the left and right children must be equal through their
 * own equals.
 */
package info.fenlalor.cfg.condition;

import java.util.Objects;

/**
 * Base of the conditions joining two conditions (and, or); equal when of the same class with
 * equal operands.
 */
public abstract class BinaryConditionNode extends ConditionNode
{
	private ConditionNode left;
	private ConditionNode right;

	public BinaryConditionNode(ConditionNode left, ConditionNode right)
	{
		this.left = left;
		this.right = right;
	}

	public ConditionNode getLeft()
	{
		return left;
	}

	public void setLeft(ConditionNode left)
	{
		this.left = left;
	}

	public ConditionNode getRight()
	{
		return right;
	}

	public void setRight(ConditionNode right)
	{
		this.right = right;
	}

	@Override
	public int hashCode()
	{
		// Mixing in the class name keeps two different subclasses over the same children from
		// sharing a hash, which matches the class check in equals.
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
		BinaryConditionNode other = (BinaryConditionNode) obj;
		return Objects.equals(left, other.left) && Objects.equals(right, other.right);
	}
}
