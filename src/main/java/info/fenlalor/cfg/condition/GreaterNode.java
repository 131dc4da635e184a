/*
 * Strict greater-than comparison of two term operands; accept routes this node to the visitor's
 * GreaterNode overload for per-operation handling.
 */
package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;

public class GreaterNode extends BinaryConditionCompareNode
{
	public GreaterNode(TermNode left, TermNode right)
	{
		super(left, right);
	}

	@Override
	public <T> T accept(ConditionNodeVisitor<T> visitor)
	{
		return visitor.visit(this);
	}

}
