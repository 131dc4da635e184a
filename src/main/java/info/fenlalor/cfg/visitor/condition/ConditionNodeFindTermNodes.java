/*
 * Collects the term operands of every comparison in a condition tree into one list. It walks And,
 * Or and negation nodes depth first, and True and False add nothing. Results build up in a list
 * owned by the visitor, so a caller visits the root and then reads getTermNodes. Visiting again
 * with the same instance appends to the earlier results.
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
import info.fenlalor.cfg.term.TermNode;

import java.util.ArrayList;
import java.util.List;

public class ConditionNodeFindTermNodes extends ConditionNodeVisitor<Void> {

	// Fields

	private List<TermNode> termNodes;

	// Constructors

	public ConditionNodeFindTermNodes() {
		this.termNodes = new ArrayList<TermNode>();
	}

	// Field methods

	public List<TermNode> getTermNodes() {
		// Returns the live list, not a copy, so later visits change what the caller already holds.
		return this.termNodes;
	}

	// Methods

	public Void visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {
		// Left is added before right, so each comparison contributes an adjacent pair in operand
		// order.
		this.termNodes.add(node.getLeft());
		this.termNodes.add(node.getRight());
		return null;
	}

	// Overrides

	@Override
	public Void visit(AndNode node) {
		this.visit(node.getLeft());
		this.visit(node.getRight());
		return null;
	}

	@Override
	public Void visit(EqualsNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Void visit(FalseNode node) {
		return null;
	}

	@Override
	public Void visit(GreaterNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Void visit(GreaterOrEqualNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Void visit(LessNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Void visit(LessOrEqualNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Void visit(NegationNode node) {
		this.visit(node.getChild());
		return null;
	}

	@Override
	public Void visit(OrNode node) {
		this.visit(node.getLeft());
		this.visit(node.getRight());
		return null;
	}

	@Override
	public Void visit(TrueNode node) {
		return null;
	}
}
