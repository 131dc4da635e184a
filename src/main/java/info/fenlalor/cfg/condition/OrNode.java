/*
 * Disjunction of two condition subtrees; accept dispatches to the visitor's OrNode overload.
 */
package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;

public class OrNode extends BinaryConditionNode
{
	public OrNode(ConditionNode left, ConditionNode right)
	{
		super(left, right);
	}

	@Override
	public <T> T accept(ConditionNodeVisitor<T> visitor) 
	{
		return visitor.visit(this);
	}
}
