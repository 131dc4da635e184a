package de.daldator.codegen.dag;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of an {@link ExpDAG}, wrapping one term or condition node. The id is the string form of the
 * wrapped node, taken once on construction.
 */
public abstract class ExpNode {
	/**
	 * Operands in order, so get(0) is the left or only operand; empty for leaves.
	 */
	public List<ExpNode> out = new ArrayList<>();
	
	private final String id;
	
	protected ExpNode(String id) {
		this.id = id;
	}
	
	/**
	 * True only for constant leaves (numbers, true, false), not for variables.
	 */
	public abstract boolean isEndNode();
	
	@Override
	public String toString() {
		return id;
	}
}
