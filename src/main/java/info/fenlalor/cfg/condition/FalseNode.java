/*
 * Constant false leaf with no children; accept dispatches to the visitor's FalseNode overload.
 */
package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;

public class FalseNode extends LeafConditionNode
{
	@Override
	public <T> T accept(ConditionNodeVisitor<T> visitor) 
	{
		return visitor.visit(this);
	}

	/**
	 * Every FalseNode instance equals every other and shares one hash code, so sets and maps treat
	 * them as a single constant.
	 */
	@Override
	public int hashCode() 
	{
		return FalseNode.class.hashCode();
	}

	@Override
	public boolean equals(Object obj) 
	{
		return this == obj || obj instanceof FalseNode;
	}
}
