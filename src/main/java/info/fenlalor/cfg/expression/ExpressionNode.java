package info.fenlalor.cfg.expression;

/**
 * The superclass of TermNode and ConditionNode
 */
public abstract class ExpressionNode 
{
	/**
	 * Holds no state; it exists only as a common type for terms and conditions.
	 */
	public ExpressionNode()
	{
		
	}
}
