/*
 * Builds a shared-expression view over the term and condition nodes collected by an
 * ExpressionDAGHandler, which can be fed XDDs, a symbolic executer, one term or one condition. The
 * constructor takes the handler's seen sets and first treats every node as a root candidate. It
 * then strips each node that lies below another listed node, which leaves the term and predicate
 * roots. Node and operation counts read the full sets, and getHeight walks the roots. getMaxWidth
 * calls calculateLevels, which labels each node by its longest distance from a root and counts the
 * nodes on each level.
 */
package info.fenlalor.cfg.transformation;

import info.fenlalor.addlib.dd.xdd.XDD;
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
import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;
import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;
import info.fenlalor.cfg.visitor.term.TermNodeVisitor;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpressionDAG {

	/**
	 * Term nodes not lying below another listed term node once the constructor finishes; as a
	 * list, contains and remove go by equals and act on the first match.
	 */
	private List<TermNode> termRoots;
	private List<ConditionNode> predicateRoots;

	/**
	 * The handler's seen sets; they serve as the full node population for the counts.
	 */
	private Set<TermNode> allSubexpressions;
	private Set<ConditionNode> allPredicates;

	/**
	 * Maps a level number to the count of term and condition nodes on it; it stays null until
	 * calculateLevels runs.
	 */
	private Map<Integer, Integer> levelMap ;

	/**
	 * Longest distance of each node from any root; every calculateLevels call rebuilds these maps.
	 */
	private Map<ConditionNode, Integer> conditionNodeLevelMap;
	private Map<TermNode, Integer> termNodeLevelMap;

	public ExpressionDAG(SymbolicExecuter symbolicExecuter) {
		this(new ExpressionDAGHandler(symbolicExecuter.getXdds()));
	}

	public ExpressionDAG(List<XDD<ParallelAssignment>> xdds) {
		this(new ExpressionDAGHandler(xdds));
	}

	public ExpressionDAG(TermNode termNode) {
		this(new ExpressionDAGHandler(termNode));
	}

	public ExpressionDAG(ConditionNode conditionNode) {
		this(new ExpressionDAGHandler(conditionNode));
	}

	/**
	 * Both root lists start out holding every seen node, so filterNonRoots must run after they are
	 * filled in order to prune them.
	 */
	public ExpressionDAG(ExpressionDAGHandler dagHandler) {
		termRoots = new ArrayList<>();
		predicateRoots = new ArrayList<>();

		allSubexpressions = dagHandler.getSeenTermNodes();
		allPredicates = dagHandler.getSeenPredicates();
		termRoots.addAll(allSubexpressions);

		predicateRoots.addAll(dagHandler.getSeenPredicates());

		this.filterNonRoots();
	}

	/**
	 * All term nodes are handled before any condition node. Example: seen terms a, b and a+b leave
	 * only a+b as a term root.
	 */
	private void filterNonRoots() {
		for (TermNode termNode : allSubexpressions) {
			this.removeReachableNodesFromRoots(termNode);
		}
		for (ConditionNode conditionNode : allPredicates) {
			this.removeReachableConditionNodesFromRoots(conditionNode);
		}
	}

	/**
	 * The contains guard skips nodes already pruned as someone's descendant, so they are never
	 * re-added. Otherwise the visitor drops the node and its whole subtree, and only the node goes
	 * back at the end of the list. A child handled before its parent is pruned again when the
	 * parent comes, so set order does not change the result.
	 */
	private void removeReachableNodesFromRoots(TermNode termNode) {
		if (termRoots.contains(termNode)) {
			FilterNonRootsTermNode visitor = new FilterNonRootsTermNode();
			termNode.accept(visitor);
			termRoots.add(termNode);
		}
	}

	/**
	 * Prunes predicates the same way. A comparison hands its term operands to
	 * removeReachableNodesFromRoots, so an operand still listed as a term root is dropped with its
	 * subtree and then put back.
	 */
	private void removeReachableConditionNodesFromRoots(ConditionNode conditionNode) {
		if (predicateRoots.contains(conditionNode)) {
			FilterNonRootsConditionNode visitor = new FilterNonRootsConditionNode();
			conditionNode.accept(visitor);
			predicateRoots.add(conditionNode);
		}
	}

	/**
	 * Removes the visited node and every node beneath it from termRoots, including the node the
	 * walk started at.
	 */
	private class FilterNonRootsTermNode extends TermNodeVisitor<Void> {
		public Void visitBinaryTermNode(BinaryTermNode node) {
			termRoots.remove(node);
			this.visit(node.getLeft());
			this.visit(node.getRight());
			return null;
		}

		public Void visitTerminalNode(TermNode node) {
			termRoots.remove(node);
			return null;
		}


		@Override
		public Void visit(AdditionNode node) {
			return this.visitBinaryTermNode(node);
		}

		@Override
		public Void visit(AmbiguousNode node) {
			return this.visitTerminalNode(node);
		}

		@Override
		public Void visit(DivisionNode node) {
			return this.visitBinaryTermNode(node);
		}

		@Override
		public Void visit(MultiplicationNode node) {
			return this.visitBinaryTermNode(node);
		}

		@Override
		public Void visit(IntegerNode node) {
			return this.visitTerminalNode(node);
		}

		@Override
		public Void visit(DoubleNode node) {
			return this.visitTerminalNode(node);
		}

		@Override
		public Void visit(SubtractionNode node) {
			return this.visitBinaryTermNode(node);
		}

		@Override
		public Void visit(VariableNode node) {
			return this.visitTerminalNode(node);
		}
	}

	/**
	 * Condition counterpart: connectives and negation recurse into child conditions, comparisons
	 * switch to term pruning, and true and false are leaves.
	 */
	private class FilterNonRootsConditionNode extends ConditionNodeVisitor<Void> {

		public Void visitBinaryConditionNode(BinaryConditionNode node) {
			predicateRoots.remove(node);
			this.visit(node.getLeft());
			this.visit(node.getRight());
			return null;
		}

		public Void visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {
			predicateRoots.remove(node);
			removeReachableNodesFromRoots(node.getLeft());
			removeReachableNodesFromRoots(node.getRight());
			return null;
		}

		public Void visitTerminalNode(ConditionNode node) {
			predicateRoots.remove(node);
			return null;
		}

		@Override
		public Void visit(AndNode node) {
			return this.visitBinaryConditionNode(node);
		}

		@Override
		public Void visit(EqualsNode node) {
			return this.visitBinaryConditionCompareNode(node);
		}

		@Override
		public Void visit(FalseNode node) {
			return this.visitTerminalNode(node);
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
			predicateRoots.remove(node);
			this.visit(node.getChild());
			return null;
		}

		@Override
		public Void visit(OrNode node) {
			return this.visitBinaryConditionNode(node);
		}

		@Override
		public Void visit(TrueNode node) {
			return this.visitTerminalNode(node);
		}
	}

	/**
	 * Returns the tallest root as reported by each node's getHeight, or -1 when both root lists
	 * are empty.
	 */
	public int getHeight() {
		int max = -1;
		for (TermNode termNode : this.termRoots) {
			max = Math.max(termNode.getHeight(), max);
		}
		for (ConditionNode conditionNode : this.predicateRoots) {
			max = Math.max(conditionNode.getHeight(), max);
		}
		return max;
	}

	/**
	 * Counts the members of the two seen sets, so a subexpression that several parents share is
	 * counted once.
	 */
	public int getNumberOfNodes() {
		return this.allPredicates.size() + this.allSubexpressions.size();
	}

	/**
	 * Example: if the seen sets hold x < y + 1 and y + 1, there is one arithmetic and one
	 * conditional operation, giving a cost of 2.
	 */
	public int getSequentialCost() {
		final int costsForArithmeticOperations = this.getNumberOfArithmeticOperations();
		final int costsForConditionalOperations = this.getNumberOfConditionalOperations();

		return costsForArithmeticOperations + costsForConditionalOperations;
	}

	/**
	 * Only BinaryTermNode instances add one; every other term node adds nothing.
	 */
	public int getNumberOfArithmeticOperations() {
		int costs = 0;
		for (TermNode termNode : allSubexpressions) {
			if (termNode instanceof BinaryTermNode) {
				costs++;
			}
		}
		return costs;
	}

	/**
	 * A node adds one only if it is a BinaryConditionNode or a BinaryConditionCompareNode.
	 */
	public int getNumberOfConditionalOperations() {
		int costs = 0;
		for (ConditionNode conditionNode : allPredicates) {
			if (conditionNode instanceof BinaryConditionNode || conditionNode instanceof BinaryConditionCompareNode) {
				costs++;
			}
		}
		return costs;
	}

	/**
	 * Rebuilds all three maps from scratch. Each root is seeded with parent level -1 so it lands
	 * on 0, and then the nodes on each level are tallied.
	 */
	public void calculateLevels() {
		// roots get level 0
		// other levels with largest distance onto root

		this.levelMap = new HashMap<>();
		this.conditionNodeLevelMap = new HashMap<>();
		this.termNodeLevelMap = new HashMap<>();

		// Example: for (a+b)*a the product gets level 0 and a+b gets 1. The a is set to 1 through
		// the product, then raised to 2 through a+b, as is b, so levelMap becomes {0:1, 1:1, 2:2}.
		for (TermNode root : this.getTermRoots()) {
			this.setLevel(root, -1);
		}
		for (ConditionNode root : this.getPredicateRoots()) {
			this.setLevel(root, -1);
		}

		// Condition and term levels feed one counter, so a predicate and a term at the same depth
		// add to the same width.
		for (int level : this.conditionNodeLevelMap.values()) {
			this.levelMap.put(level, this.levelMap.getOrDefault(level, 0) + 1);
		}
		for (int level : this.termNodeLevelMap.values()) {
			this.levelMap.put(level, this.levelMap.getOrDefault(level, 0) + 1);
		}
	}

	/**
	 * Gives the widest level after a fresh calculateLevels; with no roots the map is empty and the
	 * reduce yields Integer.MIN_VALUE.
	 */
	public int getMaxWidth() {
		this.calculateLevels();
		return levelMap.values().stream().reduce(Integer.MIN_VALUE, Integer::max);
	}

	// --- access methods ---------------------------------------------------------

	public List<TermNode> getTermRoots() {
		// Returns the live list, so changes made through it affect later height and level results.
		return termRoots;
	}

	public List<ConditionNode> getPredicateRoots() {
		return predicateRoots;
	}

	public Set<TermNode> getAllSubexpressions() {
		return allSubexpressions;
	}

	public Set<ConditionNode> getAllPredicates() {
		return allPredicates;
	}

	/**
	 * A node is relabelled, and its children revisited, only when the new path is longer than the
	 * stored one. Shared nodes thus settle on their maximum depth, and reaching a node again by an
	 * equal or shorter path ends that branch.
	 */
	public void setLevel(TermNode termNode, int parentLevel) {
		if (termNode instanceof BinaryTermNode) {
			Integer currentLevel = this.termNodeLevelMap.get(termNode);
			if (currentLevel == null || currentLevel < parentLevel + 1) {
				int termNodeLevel = parentLevel + 1;
				this.termNodeLevelMap.put(termNode, termNodeLevel);
				this.setLevel(((BinaryTermNode) termNode).getLeft(), termNodeLevel);
				this.setLevel(((BinaryTermNode) termNode).getRight(), termNodeLevel);
			}
		} else {
			Integer currentLevel = this.termNodeLevelMap.get(termNode);
			if (currentLevel == null || currentLevel < parentLevel + 1) {
				int termNodeLevel = parentLevel + 1;
				this.termNodeLevelMap.put(termNode, termNodeLevel);
			}
		}
	}

	/**
	 * Applies the same rule to conditions. Comparisons continue into their term operands through
	 * the TermNode overload, so terms under a predicate are levelled below it and share
	 * termNodeLevelMap with the term roots.
	 */
	public void setLevel(ConditionNode conditionNode, int parentLevel) {
		if (conditionNode instanceof BinaryConditionCompareNode) {
			Integer currentLevel = this.conditionNodeLevelMap.get(conditionNode);
			if (currentLevel == null || currentLevel < parentLevel + 1) {
				int conditionNodeLevel = parentLevel + 1;
				this.conditionNodeLevelMap.put(conditionNode, conditionNodeLevel);
				this.setLevel(((BinaryConditionCompareNode) conditionNode).getLeft(), conditionNodeLevel);
				this.setLevel(((BinaryConditionCompareNode) conditionNode).getRight(), conditionNodeLevel);
			}
		} else if (conditionNode instanceof BinaryConditionNode) {
			Integer currentLevel = this.conditionNodeLevelMap.get(conditionNode);
			if (currentLevel == null || currentLevel < parentLevel + 1) {
				int conditionNodeLevel = parentLevel + 1;
				this.conditionNodeLevelMap.put(conditionNode, conditionNodeLevel);
				this.setLevel(((BinaryConditionNode) conditionNode).getLeft(), conditionNodeLevel);
				this.setLevel(((BinaryConditionNode) conditionNode).getRight(), conditionNodeLevel);
			}
		} else if (conditionNode instanceof NegationNode) {
			Integer currentLevel = this.conditionNodeLevelMap.get(conditionNode);
			if (currentLevel == null || currentLevel < parentLevel + 1) {
				int conditionNodeLevel = parentLevel + 1;
				this.conditionNodeLevelMap.put(conditionNode, conditionNodeLevel);

				this.setLevel(((NegationNode) conditionNode).getChild(), conditionNodeLevel);
			}
		}else {
			Integer currentLevel = this.conditionNodeLevelMap.get(conditionNode);
			if (currentLevel == null || currentLevel < parentLevel + 1) {
				int conditionNodeLevel = parentLevel + 1;
				this.conditionNodeLevelMap.put(conditionNode, conditionNodeLevel);
			}
		}
	}
}
