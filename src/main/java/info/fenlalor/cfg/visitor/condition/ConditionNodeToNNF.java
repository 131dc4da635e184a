/*
 * Converts a condition tree to negation normal form by a recursive walk that carries a negate
 * flag, without using a visitor. Negation nodes are dropped and flip the flag, and And and Or are
 * rebuilt as new nodes, swapped with each other while the flag is set. A comparison under an odd
 * number of negations is wrapped in one NegationNode, and constants flip. Input nodes are not
 * changed, though comparisons and unflipped constants are reused in the result.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;

public class ConditionNodeToNNF {

	// constructors

	public ConditionNodeToNNF() {

	}

	// methods

	public ConditionNode toNNF(ConditionNode node) {
		// The walk starts unnegated, so a tree without negations comes back with the same shape
		// but new And and Or nodes.
		return this.toNNF(node, false);
	}

	private ConditionNode toNNF(ConditionNode node, boolean negate) {
		if (node instanceof AndNode) {
			ConditionNode leftChild = this.toNNF(((AndNode) node).getLeft(), negate);
			ConditionNode rightChild = this.toNNF(((AndNode) node).getRight(), negate);
			if (negate) {
				return new OrNode(leftChild, rightChild);
			} else {
				return new AndNode(leftChild, rightChild);
			}

		} else if (node instanceof OrNode) {
			ConditionNode leftChild = this.toNNF(((OrNode) node).getLeft(), negate);
			ConditionNode rightChild = this.toNNF(((OrNode) node).getRight(), negate);
			if (negate) {
				return new AndNode(leftChild, rightChild);
			} else {
				return new OrNode(leftChild, rightChild);
			}

		} else if (node instanceof BinaryConditionCompareNode) {
			if (negate) {
				return new NegationNode(node);
			} else {
				return node;
			}

		} else if (node instanceof NegationNode) {
			// Example: Not(Not(a < b)) flips the flag twice and returns a < b itself, and Not(a <
			// b And True) gives Not(a < b) Or False.
			return this.toNNF(((NegationNode) node).getChild(), !negate);

		} else if (node instanceof TrueNode) {
			if (negate) {
				return new FalseNode();
			} else {
				return node;
			}

		} else if (node instanceof FalseNode) {
			if (negate) {
				return new TrueNode();
			} else {
				return node;
			}

		} else {
			// Any other ConditionNode subtype is rejected here. A null node also reaches this
			// branch, where getClass throws NullPointerException.
			throw new IllegalArgumentException(
					"Node of type " + node.getClass().getName() + " is not supported");
		}
	}

}
