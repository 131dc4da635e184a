/*
 * Evaluates a condition tree to a boolean for one assignment of variable values. Comparison nodes
 * evaluate both terms against variableValueMap to BigDecimal values and compare them. And/Or
 * combine their children's results, Negation inverts its child, and True/False return constants.
 * The map is held by reference, not copied, and the randomInitValues flag is passed unchanged to
 * every term evaluation, so set it with withRandomInitValues before visiting.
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

import java.math.BigDecimal;
import java.util.Map;

public class ConditionNodeEvaluator extends ConditionNodeVisitor<Boolean> {

	private Map<String, BigDecimal> variableValueMap; 
	
	/**
	 * False until withRandomInitValues is called.
	 */
	private boolean randomInitValues;
	
	public ConditionNodeEvaluator(Map<String, BigDecimal> variableValueMap) {
		this.variableValueMap = variableValueMap;
	}
	
	public Boolean visitBinaryConditionNode(BinaryConditionNode node) {
		// Both children are always evaluated before they are combined. The right side therefore
		// runs even when the left already decides the result, and any exception it throws still
		// propagates.
		boolean left = visit(node.getLeft());
		boolean right = visit(node.getRight());
		
		if (node instanceof AndNode) {
			return left && right;
		} else if(node instanceof OrNode) {
			return left || right;
		}
		
		// Reached only for BinaryConditionNode subclasses other than AndNode and OrNode.
		throw new IllegalArgumentException("Node has to be instanceof And- or OrNode");
	}
	
	public Boolean visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {
		
		BigDecimal left = node.getLeft().evaluate(variableValueMap, randomInitValues);
		BigDecimal right = node.getRight().evaluate(variableValueMap, randomInitValues);
		
		// compareTo ignores scale, so 2.0 and 2.00 count as equal here, whereas BigDecimal.equals
		// would not treat them as equal.
		if (node instanceof LessNode) {
			return left.compareTo(right) < 0;
		} else if (node instanceof LessOrEqualNode) {
			return left.compareTo(right) <= 0;
		} else if (node instanceof EqualsNode) {
			return left.compareTo(right) == 0;
		} else if (node instanceof GreaterOrEqualNode) {
			return left.compareTo(right) >= 0;
		} else if (node instanceof GreaterNode) {
			return left.compareTo(right) > 0;
		}
		
		throw new IllegalArgumentException("Node is not a comparison operator");
	}
	
	@Override
	public Boolean visit(AndNode node) {
		return visitBinaryConditionNode(node);
	}

	@Override
	public Boolean visit(EqualsNode node) {
		return visitBinaryConditionCompareNode(node); 
	}

	@Override
	public Boolean visit(FalseNode node) {
		return false;
	}

	@Override
	public Boolean visit(GreaterOrEqualNode node) {
		return visitBinaryConditionCompareNode(node);
	}
	
	@Override
	public Boolean visit(GreaterNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(LessOrEqualNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(LessNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(NegationNode node) {
		return !visit(node.getChild());
	}
	
	@Override
	public Boolean visit(OrNode node) {
		return visitBinaryConditionNode(node);
	}

	@Override
	public Boolean visit(TrueNode node) {
		return true;
	}

	
	
	/**
	 * A fluent setter that returns this, so it can be chained onto the constructor.
	 */
	public ConditionNodeEvaluator withRandomInitValues(boolean randomInitValues) {
		this.randomInitValues = randomInitValues;
		
		return this;
	}
	
}
