/*
 * Walks a condition tree and puts every comparison into a canonical form. It converts each side's
 * term to a polynomial and compares the two with Polynomial.compareTo. Greater and
 * greater-or-equal are expressed through less, less-or-equal and negation, and an operand pair in
 * descending order is swapped. And, Or and Negation nodes are updated in place by replacing their
 * children with the visited results, and a negation whose visited child is itself a negation
 * collapses to that inner child. True and False pass through unchanged.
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
import info.fenlalor.cfg.polynomial.Polynomial;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.term.TermNode;

// Rewrites atomic predicates into =, < or <= (possibly negated) with the smaller polynomial on the left.
public class ConditionNodeAtomicPredicateNormalizer extends ConditionNodeVisitor<ConditionNode>{
	
	/**
	 * Supplies the term-to-polynomial conversion; the ordering of its polynomials decides every
	 * swap below.
	 */
	private PolynomialNormalizer polyNormalizer;
	
	public ConditionNodeAtomicPredicateNormalizer(PolynomialNormalizer polyNormalizer) {
		this.polyNormalizer = polyNormalizer;
	}

	/**
	 * Mutates and returns the same And/Or node. Its children may be replaced by newly created
	 * nodes, so callers must use the returned results rather than old child references.
	 */
	public ConditionNode visitBinaryConditionNode(BinaryConditionNode node) {
		ConditionNode leftNode = this.visit(node.getLeft());
		ConditionNode rightNode = this.visit(node.getRight());
		
		node.setLeft(leftNode);
		node.setRight(rightNode);
		
		return node;
	}
		
	@Override
	public ConditionNode visit(AndNode node) {
		return visitBinaryConditionNode(node);
	}

	@Override
	public ConditionNode visit(EqualsNode node) {
		TermNode leftTerm = node.getLeft();
		TermNode rightTerm = node.getRight();
		
		Polynomial leftPoly = polyNormalizer.toPolynomial(leftTerm);
		Polynomial rightPoly = polyNormalizer.toPolynomial(rightTerm);
				
		int compare = leftPoly.compareTo(rightPoly);
		if (compare > 0) {
			// Equality is symmetric, so swapping the terms in place is enough; equal polynomials
			// keep their order.
			node.setLeft(rightTerm);
			node.setRight(leftTerm);
		}
		
		return node;
	}
	
	@Override
	public ConditionNode visit(FalseNode node) {
		return node;
	}
	
	@Override
	public ConditionNode visit(GreaterNode node) {
		TermNode leftTerm = node.getLeft();
		TermNode rightTerm = node.getRight();
		
		Polynomial leftPoly = polyNormalizer.toPolynomial(leftTerm);
		Polynomial rightPoly = polyNormalizer.toPolynomial(rightTerm);
		
		int compare = leftPoly.compareTo(rightPoly);
		// When a comes after b in polynomial order, a > b becomes b < a; otherwise a > b is
		// rewritten as not (a <= b), keeping a on the left.
		if (compare > 0) {
			return new LessNode(rightTerm, leftTerm);
		} 
				
		LessOrEqualNode leqNode = new LessOrEqualNode(leftTerm, rightTerm);
		
		return new NegationNode(leqNode);
	}

	@Override
	public ConditionNode visit(GreaterOrEqualNode node) {
		TermNode leftTerm = node.getLeft();
		TermNode rightTerm = node.getRight();
		
		Polynomial leftPoly = polyNormalizer.toPolynomial(leftTerm);
		Polynomial rightPoly = polyNormalizer.toPolynomial(rightTerm);
		
		int compare = leftPoly.compareTo(rightPoly);
		// When a comes after b, a >= b becomes b <= a; otherwise it becomes not (a < b), which
		// leaves the operand order unchanged.
		if (compare > 0) {
			return new LessOrEqualNode(rightTerm, leftTerm);
		} 
				
		LessNode lessNode = new LessNode(leftTerm, rightTerm);
		
		return new NegationNode(lessNode);
	}
	
	@Override
	public ConditionNode visit(LessNode node) {
		TermNode leftTerm = node.getLeft();
		TermNode rightTerm = node.getRight();
		
		Polynomial leftPoly = polyNormalizer.toPolynomial(leftTerm);
		Polynomial rightPoly = polyNormalizer.toPolynomial(rightTerm);
		
		int compare = leftPoly.compareTo(rightPoly);
		// When a comes after b, a < b becomes not (b <= a), which puts the smaller side on the
		// left at the cost of a negation.
		if (compare > 0) {
			LessOrEqualNode leqNode = new LessOrEqualNode(rightTerm, leftTerm);
			return new NegationNode(leqNode);
		}
		
		return node;
	}

	@Override
	public ConditionNode visit(LessOrEqualNode node) {
		TermNode leftTerm = node.getLeft();
		TermNode rightTerm = node.getRight();
		
		Polynomial leftPoly = polyNormalizer.toPolynomial(leftTerm);
		Polynomial rightPoly = polyNormalizer.toPolynomial(rightTerm);
		
		int compare = leftPoly.compareTo(rightPoly);
		// When a comes after b, a <= b becomes not (b < a).
		if (compare > 0) {
			LessNode lessNode = new LessNode(rightTerm, leftTerm);
			return new NegationNode(lessNode);
		}
		
		return node;
	}

	@Override
	public ConditionNode visit(NegationNode node) {		
		// The child is normalized first, so negations produced by the comparison rewrites are
		// visible here. For example, not (a > b) with a before b yields not (not (a <= b)), and
		// this returns a <= b.
		ConditionNode child = this.visit(node.getChild());
		if (child instanceof NegationNode) {
			return ((NegationNode) child).getChild();
		}
		
		node.setChild(child);
		
		return node;
	}

	@Override
	public ConditionNode visit(OrNode node) {
		return visitBinaryConditionNode(node);
	}
	
	@Override
	public ConditionNode visit(TrueNode node) {
		return node;
	}
	
}
