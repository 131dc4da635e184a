/*
 * Logical negation wrapping one child condition; accept dispatches to the visitor's NegationNode
 * overload.
 */
package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;

public class NegationNode extends UnaryConditionNode
{
	public NegationNode(ConditionNode child)
	{
		super(child);
	}

	@Override
	public <T> T accept(ConditionNodeVisitor<T> visitor) 
	{
		return visitor.visit(this);
	}

}
