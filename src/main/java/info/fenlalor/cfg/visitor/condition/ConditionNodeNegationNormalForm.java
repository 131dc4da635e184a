/*
 * Rewrites a condition tree so that negations sit only directly above comparisons or constants.
 * And and Or nodes are reused, with their children replaced in place by normalized subtrees. A
 * negation over And, Or or another negation is handed to ConditionNodeNegationPusher, and the
 * pushed result is normalized again. The returned root can differ from the input when the root was
 * such a negation, so callers must use the return value.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;

public class ConditionNodeNegationNormalForm extends ConditionNodeVisitor<ConditionNode> {

	// constructors

	public ConditionNodeNegationNormalForm() {

	}

	// methods

	public ConditionNode binaryConditionNode(BinaryConditionNode node) {
		// This mutates the node, so the caller's tree and anything else holding this node see the
		// new children.
		ConditionNode leftNode = this.visit(node.getLeft());
		ConditionNode rightNode = this.visit(node.getRight());

		node.setLeft(leftNode);
		node.setRight(rightNode);

		return node;
	}

	// overrides

	@Override
	public ConditionNode visit(AndNode node) {
		return this.binaryConditionNode(node);
	}

	@Override
	public ConditionNode visit(EqualsNode node) {
		return node;
	}

	@Override
	public ConditionNode visit(FalseNode node) {
		return node;
	}

	@Override
	public ConditionNode visit(GreaterNode node) {
		return node;
	}

	@Override
	public ConditionNode visit(GreaterOrEqualNode node) {
		return node;
	}

	@Override
	public ConditionNode visit(LessNode node) {
		return node;
	}

	@Override
	public ConditionNode visit(LessOrEqualNode node) {
		return node;
	}

	@Override
	public ConditionNode visit(NegationNode node) {
		// For example, Not(a < b And True) is pushed to (a >= b) Or False, which is then visited
		// as an Or and keeps no negation. Not(Not(p)) is pushed to p, which is visited again.
		if (node.getChild() instanceof BinaryConditionNode
				|| node.getChild() instanceof NegationNode) {
			// normalize the condition beforehand (move the negation inside) and start over again
			ConditionNodeNegationPusher negationPusher = new ConditionNodeNegationPusher();
			ConditionNode pushedNegationInside = node.getChild().accept(negationPusher);
			return this.visit(pushedNegationInside);
		} else { // other negation nodes will remain negation nodes
			// A negation over a comparison or a constant stays wrapped: Not(x = y) and Not(True)
			// are both returned as they are.
			return node;
		}
	}

	@Override
	public ConditionNode visit(OrNode node) {
		return this.binaryConditionNode(node);
	}

	@Override
	public ConditionNode visit(TrueNode node) {
		return node;
	}
}
