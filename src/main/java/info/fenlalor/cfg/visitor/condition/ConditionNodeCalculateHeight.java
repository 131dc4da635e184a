/*
 * Computes the height of a condition tree counted in nodes. True and False have height 1, a
 * negation is one more than its child, and And, Or and comparison nodes are one more than their
 * taller side. Comparison operands take their height from the terms' getHeight, so term levels
 * count toward the condition's height.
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

public class ConditionNodeCalculateHeight extends ConditionNodeVisitor<Integer> {
	
	public Integer visitBinaryConditionNode(BinaryConditionNode node) {		
		int leftMaxHeight = visit(node.getLeft());
		int rightMaxHeight = visit(node.getRight());

		// When the heights are equal the right value is taken, which gives the same result.
		int maxHeightSubtree = leftMaxHeight > rightMaxHeight ? leftMaxHeight : rightMaxHeight;

		return maxHeightSubtree + 1;
	}
	
	public Integer visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {		
		int leftMaxHeight = node.getLeft().getHeight();
		int rightMaxHeight = node.getRight().getHeight();

			// For example, terms of height 1 and 2 give the comparison a height of 3.
			int maxHeightSubtree = leftMaxHeight > rightMaxHeight ? leftMaxHeight : rightMaxHeight;
		
			return maxHeightSubtree + 1;
	}

	
	public Integer visitTerminalNode(ConditionNode node) {
		// The node is not examined; every constant is a single level. For example, and(true, not
		// false) has height max(1, 2) + 1 = 3.
		return 1;
	}
	
	
	@Override
	public Integer visit(AndNode node) {
		return visitBinaryConditionNode(node);
	}
	
	@Override
	public Integer visit(EqualsNode node) {
		return visitBinaryConditionCompareNode(node); 
	}

	@Override
	public Integer visit(FalseNode node) {
		return visitTerminalNode(node);
	}

	@Override
	public Integer visit(GreaterOrEqualNode node) {
		return visitBinaryConditionCompareNode(node);
	}
	
	@Override
	public Integer visit(GreaterNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Integer visit(LessOrEqualNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Integer visit(LessNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Integer visit(NegationNode node) {
		return visit(node.getChild()) + 1;
	}
	
	@Override
	public Integer visit(OrNode node) {
		return visitBinaryConditionNode(node);
	}
	
	@Override
	public Integer visit(TrueNode node) {
		return visitTerminalNode(node);
	}

}
