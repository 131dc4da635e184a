/*
 * Computes the extra cost of evaluating a condition tree, given what has already been counted.
 * Nodes found in the shared cachedConditionNodes set cost 0; every other node costs one plus its
 * children's costs and is then added to the set. Comparison operands are priced by
 * TermNodeCachedCosts over the shared cachedTermNodes set, so repeated subterms are also counted
 * once. Both sets belong to the caller and grow with every call, so several conditions priced in
 * sequence each treat the earlier ones as already paid for.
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
import info.fenlalor.cfg.visitor.term.TermNodeCachedCosts;

import java.util.Set;

public class ConditionNodeCachedCosts extends ConditionNodeVisitor<Integer>{

	/**
	 * Membership follows the nodes' equals and hashCode, so an equal but separate node also counts
	 * as cached.
	 */
	private Set<ConditionNode> cachedConditionNodes;
	
	private Set<TermNode> cachedTermNodes;
	
	public ConditionNodeCachedCosts(Set<ConditionNode> cachedConditionNodes, Set<TermNode> cachedTermNodes) {
		this.cachedConditionNodes = cachedConditionNodes;
		
		this.cachedTermNodes = cachedTermNodes;
	}
	
	public Integer visitBinaryConditionNode(BinaryConditionNode binaryConditionNode) {
		if (isContainedInCache(binaryConditionNode)) {
			return 0;
		}
		
		int costs = 0;
		
		ConditionNode leftChild = binaryConditionNode.getLeft();
		ConditionNode rightChild = binaryConditionNode.getRight();
		
		costs += visit(leftChild);
		costs += visit(rightChild);
		
		// Adds one unit for the And/Or operator itself. For example, (p and p) with p costing 3
		// totals 3 + 0 + 1 = 4, because the second p is already cached.
		costs++;
		
		// The node is added only after its children are priced, so it is never treated as cached
		// while its own subtree is being counted.
		cachedConditionNodes.add(binaryConditionNode);
		
		return costs;
	}	
		
	public Integer visitBinaryConditionCompareNode(BinaryConditionCompareNode atomicPredicate) {
		if (isContainedInCache(atomicPredicate)) {
			return 0;
		}
		
		int costs = 0;
		
		TermNode leftChild = atomicPredicate.getLeft();
		TermNode rightChild = atomicPredicate.getRight();
		
		// A fresh term visitor is created for each side, but both write to the same
		// cachedTermNodes set, so a term shared by left and right is priced only on the left.
		costs += leftChild.accept(new TermNodeCachedCosts(cachedTermNodes));

		costs += rightChild.accept(new TermNodeCachedCosts(cachedTermNodes));

		costs++;
		
		cachedConditionNodes.add(atomicPredicate);
		
		return costs;		
	}
	
	private boolean isContainedInCache(ConditionNode conditionNode) {
		return cachedConditionNodes.contains(conditionNode);
	}
	
	@Override
	public Integer visit(AndNode node) {
		return visitBinaryConditionNode(node);
	}

	@Override
	public Integer visit(EqualsNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	/**
	 * Constants cost nothing and are never put in the cache.
	 */
	@Override
	public Integer visit(FalseNode node) {
		return 0;
	}

	@Override
	public Integer visit(GreaterNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Integer visit(GreaterOrEqualNode node) {
		return visitBinaryConditionCompareNode(node);
	}
	
	@Override
	public Integer visit(LessNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Integer visit(LessOrEqualNode node) {
		return visitBinaryConditionCompareNode(node);
	}

	@Override
	public Integer visit(NegationNode node) {
		if (isContainedInCache(node)) {
			return 0;
		}
		
		int costs = 0;
		
		costs += visit(node.getChild());
		
		costs++;
		
		cachedConditionNodes.add(node);
		
		return costs;
	}

	@Override
	public Integer visit(OrNode node) {
		return visitBinaryConditionNode(node);
	}

	@Override
	public Integer visit(TrueNode node) {
		return 0;
	}
	
}
