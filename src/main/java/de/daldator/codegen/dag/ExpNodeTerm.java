/*
 * Wraps one term node as a DAG node keyed by its string form.
 */
package de.daldator.codegen.dag;

import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.TermNode;

public class ExpNodeTerm extends ExpNode {
	public TermNode tn;
	
	public ExpNodeTerm(TermNode tn) {
		super(tn.toString());
		this.tn = tn;
	}
	
	@Override
	public boolean isEndNode() {
		// Variables and binary terms return false here.
		return tn instanceof IntegerNode || tn instanceof DoubleNode;
	}
}
