/*
 * Normalizes every term inside a condition tree through the supplied PolynomialNormalizer while
 * keeping the logical structure. And, Or and negation nodes are reused, with their children
 * replaced by the visited results. Each comparison has its left and right terms replaced by
 * normalizeTermNode results, and True and False come back unchanged. The tree is modified in
 * place, and each visit returns the node it was given.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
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
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.term.TermNode;

public class ConditionNodeTermNormalizer extends ConditionNodeVisitor<ConditionNode> {

	// Fields

	private PolynomialNormalizer polyNormalizer;

	// Constructors

	public ConditionNodeTermNormalizer(PolynomialNormalizer polyNormalizer) {
		this.polyNormalizer = polyNormalizer;
	}

	// Methods

	public ConditionNode binaryConditionNode(BinaryConditionNode node) {
		// Each child is assigned its visited result, which for this visitor is the same child
		// after its terms were normalized.
		node.setLeft(this.visit(node.getLeft()));
		node.setRight(this.visit(node.getRight()));
		return node;
	}

	public ConditionNode binaryConditionCompareNode(BinaryConditionCompareNode node) {
		// Left is normalized before right, and both results are stored back even when the
		// normalizer returns the same instance.
		TermNode leftNormalizedd = this.polyNormalizer.normalizeTermNode(node.getLeft());
		TermNode rightNormalized = this.polyNormalizer.normalizeTermNode(node.getRight());

		node.setLeft(leftNormalizedd);
		node.setRight(rightNormalized);

		return node;
	}

	// Override

	@Override
	public ConditionNode visit(AndNode node) {
		return this.binaryConditionNode(node);
	}

	@Override
	public ConditionNode visit(EqualsNode node) {
		return this.binaryConditionCompareNode(node);
	}

	@Override
	public ConditionNode visit(FalseNode node) {
		return node;
	}

	@Override
	public ConditionNode visit(GreaterNode node) {
		return this.binaryConditionCompareNode(node);
	}

	@Override
	public ConditionNode visit(GreaterOrEqualNode node) {
		return this.binaryConditionCompareNode(node);
	}

	@Override
	public ConditionNode visit(LessNode node) {
		return this.binaryConditionCompareNode(node);
	}

	@Override
	public ConditionNode visit(LessOrEqualNode node) {
		return this.binaryConditionCompareNode(node);
	}

	@Override
	public ConditionNode visit(NegationNode node) {
		// The negation stays where it is; only the terms in the comparisons beneath it are
		// replaced.
		node.setChild(this.visit(node.getChild()));
		return node;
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
