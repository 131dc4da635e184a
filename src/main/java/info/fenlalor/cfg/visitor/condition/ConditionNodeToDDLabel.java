/*
 * Renders a condition tree as a single flat string label. Each binary node becomes "LP_", left,
 * "_", operator, "_", right, "_RP", so brackets and operators are spelled with letters and
 * underscores only. And and Or labels are built by visiting their subconditions, and comparison
 * labels by each term's own toDDLabel. A negation wraps its child in "LP_NOT" and "_RP", and
 * constants render as TRUE or FALSE.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.BinaryConditionNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;

public class ConditionNodeToDDLabel extends ConditionNodeVisitor<String> {

	public ConditionNodeToDDLabel() {
		
	}

	public String binaryConditionNode(BinaryConditionNode node, String operator) {
		String leftTree = this.visit(node.getLeft());
		String rightTree = this.visit(node.getRight());

		return this.combineLeftRightTree(leftTree, rightTree, operator);
	}

	public String binaryConditionCompareNode(BinaryConditionCompareNode node, String operator) {
		String leftTree = node.getLeft().toDDLabel();
		String rightTree = node.getRight().toDDLabel();

		return this.combineLeftRightTree(leftTree, rightTree, operator);
	}

	public String combineLeftRightTree(String leftTree, String rightTree, String operator) {
		// Example: if the terms label as x and 1, then x < 1 And True gives
		// LP_LP_x_LE_1_RP_AND_TRUE_RP.
		return "LP_" + leftTree + "_" + operator + "_" + rightTree + "_RP";
	}

	// overrides

	@Override
	public String visit(AndNode node) {
		return this.binaryConditionNode(node, "AND");
	}

	@Override
	public String visit(EqualsNode node) {
		return this.binaryConditionCompareNode(node, "EQ");
	}

	@Override
	public String visit(FalseNode node) {
		return "FALSE";
	}

	@Override
	public String visit(GreaterNode node) {
		return this.binaryConditionCompareNode(node, "GT");
	}

	@Override
	public String visit(GreaterOrEqualNode node) {
		return this.binaryConditionCompareNode(node, "GEQ");
	}

	@Override
	public String visit(LessNode node) {
		// LessNode is labelled LE, distinct from LEQ, which is used for LessOrEqualNode.
		return this.binaryConditionCompareNode(node, "LE");
	}

	@Override
	public String visit(LessOrEqualNode node) {
		return this.binaryConditionCompareNode(node, "LEQ");
	}

	@Override
	public String visit(NegationNode node) {
		String childTree = this.visit(node.getChild());

		// No underscore separates NOT from the child label, so Not(True) gives LP_NOTTRUE_RP.
		return "LP_NOT" + childTree + "_RP";
	}

	@Override
	public String visit(OrNode node) {
		return this.binaryConditionNode(node, "OR");
	}

	@Override
	public String visit(TrueNode node) {
		return "TRUE";
	}
}
