/*
 * Wraps one condition node as a DAG node keyed by its string form.
 */
package de.daldator.codegen.dag;

import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.TrueNode;

public class ExpNodeCond extends ExpNode {
	public ConditionNode cn;
	
	public ExpNodeCond(ConditionNode cn) {
		super(cn.toString());
		this.cn = cn;
	}
	
	@Override
	public boolean isEndNode() {
		// Any other condition, compound or not, returns false.
		return cn instanceof TrueNode || cn instanceof FalseNode;
	}
}
