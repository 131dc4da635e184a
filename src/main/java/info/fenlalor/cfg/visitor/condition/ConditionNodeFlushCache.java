/*
 * Removes cached condition entries that depend on changed variables and passes the term cache to
 * each term. Visiting a tree returns true when any term below a node reaches a changed variable,
 * as reported by that term's own flushCache. Every node on such a path is then removed from the
 * condition cache, from the bottom up. The three sets come from the caller and are changed in
 * place. The True and False leaves return false and are never removed.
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
import info.fenlalor.cfg.term.TermNode;

import java.util.Set;

public class ConditionNodeFlushCache extends ConditionNodeVisitor<Boolean> {

	// Fields

	/**
	 * Cache for condition instances
	 */
	private Set<ConditionNode> cachedConditions;

	/**
	 * Cache for term instances
	 */
	private Set<TermNode> cachedTerms;

	/**
	 * names of the variables whose values have changed
	 */
	private Set<String> changedVars;

	// Constructors

	public ConditionNodeFlushCache(Set<ConditionNode> cachedConditions, Set<TermNode> cachedTerms,
			Set<String> changedVars) {
		this.cachedConditions = cachedConditions;
		this.cachedTerms = cachedTerms;
		this.changedVars = changedVars;
	}

	// Methods

	public Boolean visitBinaryConditionNode(BinaryConditionNode binaryConditionNode) {
		ConditionNode leftChild = binaryConditionNode.getLeft();
		ConditionNode rightChild = binaryConditionNode.getRight();

		// Both children are visited (no short-circuit), so stale entries under either are flushed.
		boolean canReachChangedVar = this.visit(leftChild) | this.visit(rightChild);
		if (canReachChangedVar) {
			// Removal follows both child visits, so a parent is dropped whenever any descendant
			// was. In (x > 0) And True with x changed, the left returns true and the right false,
			// so both the comparison and the And are removed.
			this.cachedConditions.remove(binaryConditionNode);
		}
		return canReachChangedVar;
	}

	public Boolean visitBinaryConditionCompareNode(BinaryConditionCompareNode comparisonNode) {
		// Terms are not visited by this visitor: each term's flushCache is given the term cache
		// and the changed names, and returns whether it reaches one of them.
		TermNode leftChild = comparisonNode.getLeft();
		TermNode rightChild = comparisonNode.getRight();

		// Both terms are flushed, as for binary conditions.
		boolean canReachChangedVar = leftChild.flushCache(this.cachedTerms, this.changedVars)
				| rightChild.flushCache(this.cachedTerms, this.changedVars);
		if (canReachChangedVar) {
			this.cachedConditions.remove(comparisonNode);
		}
		return canReachChangedVar;
	}

	// Override

	@Override
	public Boolean visit(AndNode node) {
		return this.visitBinaryConditionNode(node);
	}

	@Override
	public Boolean visit(EqualsNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(FalseNode node) {
		// A constant depends on no variable, so the walk stops here with false and nothing is
		// removed.
		return false;
	}

	@Override
	public Boolean visit(GreaterNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(GreaterOrEqualNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(LessNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(LessOrEqualNode node) {
		return this.visitBinaryConditionCompareNode(node);
	}

	@Override
	public Boolean visit(NegationNode node) {
		ConditionNode childCondition = node.getChild();
		boolean canReachChangedVar = this.visit(childCondition);
		// A negation follows its child's answer: it is removed exactly when the child subtree
		// reaches a changed variable.
		if (canReachChangedVar) {
			this.cachedConditions.remove(node);
		}
		return canReachChangedVar;
	}

	@Override
	public Boolean visit(OrNode node) {
		return this.visitBinaryConditionNode(node);
	}

	@Override
	public Boolean visit(TrueNode node) {
		return false;
	}
}
