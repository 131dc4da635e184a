/*
 * Computes the uncached evaluation cost of a condition tree. Each And, Or, comparison and negation
 * node adds one, constants add nothing, and comparison operands contribute their terms' own
 * sequential costs. Nothing is shared between subtrees, so a repeated subtree is counted every
 * time it appears, unlike the cache-aware cost visitor.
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

public class ConditionNodeCalculateCosts extends ConditionNodeVisitor<Integer>{
	
	public Integer visitBinaryConditionNode(BinaryConditionNode node) {		
		int leftTreeCosts = visit(node.getLeft());
		int rightTreeCosts = visit(node.getRight());

		return leftTreeCosts + rightTreeCosts + 1; 
	}
	
	public Integer visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {		
		// Operand costs come from the terms themselves rather than from a term visitor. For
		// example, term costs 2 and 0 give 2 + 0 + 1 = 3.
		int leftTreeCosts = node.getLeft().getSequentialCosts();
		int rightTreeCosts = node.getRight().getSequentialCosts();
		
		return leftTreeCosts + rightTreeCosts + 1; 
	}

	
	public Integer visitTerminalNode() {
		return 0; 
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
		return visitTerminalNode();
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
		
		// For example, not (x < y) with both term costs 0 totals (0 + 0 + 1) + 1 = 2.
		int childCosts = visit(node.getChild()); 
		
		return childCosts + 1;
	}

	@Override
	public Integer visit(OrNode node) {
		return visitBinaryConditionNode(node);
	}
	
	@Override
	public Integer visit(TrueNode node) {
		return visitTerminalNode();
	}

}
