/*
 * Common base for condition nodes without child conditions, such as the true and false constants.
 */
package info.fenlalor.cfg.condition;

public abstract class LeafConditionNode extends ConditionNode
{
	
}
