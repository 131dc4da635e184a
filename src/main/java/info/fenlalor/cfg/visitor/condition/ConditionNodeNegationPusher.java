/*
 * Builds the negation of a condition tree with the negation pushed down toward the leaves,
 * creating new nodes instead of changing the input. And and Or swap by De Morgan while both
 * children are negated recursively. Order comparisons flip to their complement, constants swap,
 * equality gets an explicit NegationNode, and a double negation collapses to its child.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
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

public class ConditionNodeNegationPusher extends ConditionNodeVisitor<ConditionNode> {

	// Constructors

	public ConditionNodeNegationPusher() {

	}

	// Override

	@Override
	public ConditionNode visit(AndNode node) {
		ConditionNode leftNode = this.visit(node.getLeft());
		ConditionNode rightNode = this.visit(node.getRight());

		// Not(l And r) is Not(l) Or Not(r), and both sides were already negated by the recursive
		// calls above.
		return new OrNode(leftNode, rightNode);
	}

	@Override
	public ConditionNode visit(EqualsNode node) {
		// There is no separate not-equal node here, so equality keeps an explicit negation.
		return new NegationNode(node);
	}

	@Override
	public ConditionNode visit(FalseNode node) {
		return new TrueNode();
	}

	@Override
	public ConditionNode visit(GreaterNode node) {
		// Not(a > b) is a <= b. Operand order is kept, and the same left and right term objects
		// are shared with the input.
		return new LessOrEqualNode(node.getLeft(), node.getRight());
	}

	@Override
	public ConditionNode visit(GreaterOrEqualNode node) {
		return new LessNode(node.getLeft(), node.getRight());
	}

	@Override
	public ConditionNode visit(LessNode node) {
		return new GreaterOrEqualNode(node.getLeft(), node.getRight());
	}

	@Override
	public ConditionNode visit(LessOrEqualNode node) {
		return new GreaterNode(node.getLeft(), node.getRight());
	}

	@Override
	public ConditionNode visit(NegationNode node) {
		// The child is returned untouched: Not(Not(p)) becomes p, and p itself is not rewritten
		// further here.
		return node.getChild();
	}

	@Override
	public ConditionNode visit(OrNode node) {
		ConditionNode leftNode = this.visit(node.getLeft());
		ConditionNode rightNode = this.visit(node.getRight());

		return new AndNode(leftNode, rightNode);
	}

	@Override
	public ConditionNode visit(TrueNode node) {
		return new FalseNode();
	}
}
