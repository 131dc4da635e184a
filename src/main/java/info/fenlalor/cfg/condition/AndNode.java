/*
 * Conjunction of two condition subtrees; accept dispatches to the visitor overload for AndNode,
 * which decides how conjunction is handled.
 */
package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;

public class AndNode extends BinaryConditionNode
{
	public AndNode(ConditionNode left, ConditionNode right)
	{
		super(left, right);
	}

	@Override
	public <T> T accept(ConditionNodeVisitor<T> visitor) 
	{
		return visitor.visit(this);
	}
}
