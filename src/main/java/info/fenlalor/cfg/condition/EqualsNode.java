/*
 * Equality comparison between two term operands; accept passes this node to the visitor's
 * EqualsNode overload, so each visitor chooses its meaning.
 */
package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;

public class EqualsNode extends BinaryConditionCompareNode
{
	public EqualsNode(TermNode left, TermNode right)
	{
		super(left, right);
	}

	@Override
	public <T> T accept(ConditionNodeVisitor<T> visitor) 
	{
		return visitor.visit(this);
	}
	
	
}
