/*
 * Flattens a condition tree into a preorder list of its condition nodes. And and Or nodes are
 * added before their left and then their right subtrees. Comparisons, constants and negations are
 * added as leaves, so a negation's child is never listed. Every visit returns null and the nodes
 * collect in the conditionNodes field, which the getter returns directly, so reusing one instance
 * appends to the earlier output.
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

import java.util.ArrayList;
import java.util.List;

public class ConditionNodeToList extends ConditionNodeVisitor<List<ConditionNode>> {

	// Fields

	public List<ConditionNode> conditionNodes;

	// Constructors

	public ConditionNodeToList() {
		// The ArrayList keeps preorder and duplicates: (a Or b) And c gives And, Or, a, b, c.
		this.conditionNodes = new ArrayList<ConditionNode>();
	}

	// Methods

	public List<ConditionNode> getConditionNodes() {
		return this.conditionNodes;
	}

	public void visitBinaryConditionNode(BinaryConditionNode node) {
		this.conditionNodes.add(node);
		this.visit(node.getLeft());
		this.visit(node.getRight());
	}

	// Overrides

	@Override
	public List<ConditionNode> visit(AndNode node) {
		this.visitBinaryConditionNode(node);
		// The return value is always null, so callers read the result through getConditionNodes.
		return null;
	}

	@Override
	public List<ConditionNode> visit(EqualsNode node) {
		this.conditionNodes.add(node);
		return null;
	}

	@Override
	public List<ConditionNode> visit(FalseNode node) {
		this.conditionNodes.add(node);
		return null;
	}

	@Override
	public List<ConditionNode> visit(GreaterNode node) {
		this.conditionNodes.add(node);
		return null;
	}

	@Override
	public List<ConditionNode> visit(GreaterOrEqualNode node) {
		this.conditionNodes.add(node);
		return null;
	}

	@Override
	public List<ConditionNode> visit(LessNode node) {
		this.conditionNodes.add(node);
		return null;
	}

	@Override
	public List<ConditionNode> visit(LessOrEqualNode node) {
		this.conditionNodes.add(node);
		return null;
	}

	@Override
	public List<ConditionNode> visit(NegationNode node) {
		// Only the negation itself is recorded: Not(a And b) adds one entry.
		this.conditionNodes.add(node);
		return null;
	}

	@Override
	public List<ConditionNode> visit(OrNode node) {
		// These are the same steps as visitBinaryConditionNode, written inline.
		this.conditionNodes.add(node);
		this.visit(node.getLeft());
		this.visit(node.getRight());
		return null;
	}

	@Override
	public List<ConditionNode> visit(TrueNode node) {
		this.conditionNodes.add(node);
		return null;
	}

}
