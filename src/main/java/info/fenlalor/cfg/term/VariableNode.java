/*
 * Names a variable as a term leaf whose name is fixed at construction; two nodes are equal, and
 * hash alike, exactly when their names are equal.
 */
package info.fenlalor.cfg.term;

import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

/**
 * Leaf term naming a variable; equal by name.
 */
public class VariableNode extends TermNode {

	private final String var;

	public VariableNode(String var) {
		this.var = var;
	}

	public String getVar() {
		return var;
	}

	@Override
	public <T> T accept(TermNodeVisitor<T> visitor) {
		return visitor.visit(this);
	}

	@Override
	public int hashCode() {
		return var.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || obj != null && getClass() == obj.getClass() && var.equals(((VariableNode) obj).var);
	}
}
