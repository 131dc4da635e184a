package info.fenlalor.cfg.condition;

import java.util.Objects;

/**
 * Base of the conditions with one child condition; equal when of the same class with an equal
 * child.
 */
public abstract class UnaryConditionNode extends ConditionNode
{
	private ConditionNode child;

	public UnaryConditionNode(ConditionNode child)
	{
		this.child = child;
	}

	public ConditionNode getChild()
	{
		return child;
	}

	public void setChild(ConditionNode child)
	{
		this.child = child;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getClass().getName(), child);
	}

	@Override
	public boolean equals(Object obj)
	{
		return this == obj || obj != null && getClass() == obj.getClass()
				&& Objects.equals(child, ((UnaryConditionNode) obj).child);
	}
}
