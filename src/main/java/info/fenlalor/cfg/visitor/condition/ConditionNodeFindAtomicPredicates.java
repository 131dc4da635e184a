/*
 * Collects every comparison node of a condition tree into the caller's set by descending through
 * And, Or and Negation nodes; True and False contribute nothing. Negations are looked through, so
 * not (a < b) adds the a < b node itself. Duplicates are merged according to the set's own
 * equality rules.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;

import java.util.Set;

public class ConditionNodeFindAtomicPredicates extends ConditionNodeVisitor<Void>{

	/**
	 * Supplied and owned by the caller. This visitor only adds to it, so one set can gather
	 * predicates from several trees.
	 */
	private Set<BinaryConditionCompareNode> atomicPredicates;
	
	public ConditionNodeFindAtomicPredicates(Set<BinaryConditionCompareNode> atomicPredicates) {
		this.atomicPredicates = atomicPredicates;
	}
	
	public Void visitAtomicPredicate(BinaryConditionCompareNode node) {
		atomicPredicates.add(node);
		// Always returns null; results are delivered only through the set.
		return null;
	}
	
	@Override
	public Void visit(AndNode node) {
		visit(node.getLeft());
		visit(node.getRight());
		return null;
	}
	
	@Override
	public Void visit(EqualsNode node) {
		return visitAtomicPredicate(node);
	}
	
	@Override
	public Void visit(FalseNode node) {
		return null;
	}
	
	@Override
	public Void visit(GreaterNode node) {
		return visitAtomicPredicate(node);
	}
	
	@Override
	public Void visit(GreaterOrEqualNode node) {
		return visitAtomicPredicate(node);
	}

	@Override
	public Void visit(LessNode node) {
		return visitAtomicPredicate(node);
	}
	
	@Override
	public Void visit(LessOrEqualNode node) {
		return visitAtomicPredicate(node);
	}
		
	@Override
	public Void visit(NegationNode node) {
		return visit(node.getChild());
	}

	@Override
	public Void visit(OrNode node) {
		visit(node.getLeft());
		visit(node.getRight());
		return null;
	}
	
	@Override
	public Void visit(TrueNode node) {
		return null;
	}
	
}
