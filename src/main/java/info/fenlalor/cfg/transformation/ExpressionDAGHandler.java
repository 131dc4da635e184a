/*
 * Finds the distinct subterms and predicates of expressions and turns every binary subterm into a
 * numbered temp assignment. Each constructor fills seenTermNodes and seenPredicates through the
 * inner visitors, which record a node only after its children. It then calls
 * mapSubexpressionsToVariableNames, which names each binary subterm tempN in that order and writes
 * its definition using the names of earlier ones. generateParallelAssignment then adds one line
 * per assignment that reads its temp, so every right-hand side is computed before any left-hand
 * side is written. The getters hand out the live collections.
 */
package info.fenlalor.cfg.transformation;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.traverser.PreorderTraverser;
import info.fenlalor.cfg.Assignment;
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
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.visitor.term.TermNodeVisitor;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpressionDAGHandler {

	/**
	 * Set only by the Set<Assignment> constructor; generateParallelAssignment iterates it, so it
	 * needs that constructor.
	 */
	private Set<Assignment> parallelAssignments;

	/**
	 * Output lines in order: the tempN definitions built by mapSubexpressionsToVariableNames, then
	 * whatever generateParallelAssignment adds on each call.
	 */
	private List<String> assignmentsForParellelAssignment;

	/**
	 * Maps each binary subterm to its temp name; after generateParallelAssignment it also maps
	 * terminal right-hand sides.
	 */
	private Map<TermNode, String> subexpressionToVariableName;

	/**
	 * Insertion order puts every subterm before the terms that contain it, and the temp numbering
	 * depends on that order.
	 */
	private Set<TermNode> seenTermNodes;

	/**
	 * Holds predicates in the same child-first order; TrueNode and FalseNode are never added.
	 */
	private Set<ConditionNode> seenPredicates;

	private ExpressionDAGHandler() {
		this.assignmentsForParellelAssignment = new ArrayList<String>();
		this.subexpressionToVariableName = new HashMap<>();
		this.seenTermNodes = new LinkedHashSet<TermNode>();
		this.seenPredicates = new LinkedHashSet<ConditionNode>();
	}

	/**
	 * Terms are scanned before conditions, so subterms from termNodes get the lower temp numbers.
	 */
	public ExpressionDAGHandler(List<ConditionNode> conditionNodes, List<TermNode> termNodes) {
		this();
		for (TermNode termNode : termNodes) {
			this.findSubexpressions(termNode);
		}
		for (ConditionNode conditionNode : conditionNodes) {
			new ConditionNodeFindUniquePredicates().visit(conditionNode);
		}
		this.mapSubexpressionsToVariableNames();
	}

	public ExpressionDAGHandler(Set<Assignment> parallelAssignments) {
		this();
		this.parallelAssignments = parallelAssignments;
		this.findSubexpressions(parallelAssignments);
		this.mapSubexpressionsToVariableNames();
	}

	public ExpressionDAGHandler(TermNode termNode) {
		this();
		this.findSubexpressions(termNode);
		this.mapSubexpressionsToVariableNames();
	}

	/**
	 * Only the terms inside comparisons are collected, through ConditionNodeFindUniquePredicates.
	 */
	public ExpressionDAGHandler(ConditionNode conditionNode) {
		this();
		ConditionNodeFindUniquePredicates findUniquePredicates = new ConditionNodeFindUniquePredicates();
		findUniquePredicates.visit(conditionNode);

		this.mapSubexpressionsToVariableNames();
	}

	/**
	 * Collects terms from both the leaves and the decision predicates of the given diagrams.
	 */
	public ExpressionDAGHandler(List<XDD<ParallelAssignment>> unlabelledRoots) {
		this();
		this.findAllSubexpressions(unlabelledRoots);
		this.mapSubexpressionsToVariableNames();
	}

	/**
	 * Example: take x = a + b and y = x, with only temp0 = (a + b) mapped and x's assignment
	 * first. The result is a temp1 definition from x at the front, then temp0 = (a + b), x = temp0
	 * and y = temp1, so y still gets the old x.
	 */
	public List<String> generateParallelAssignment() {

		for (Assignment assignment : parallelAssignments) {
			String lhs = assignment.getLeftHandSide();
			String rhs = this.subexpressionToVariableName.get(assignment.getRightHandSide());

			// A terminal right-hand side gets a temp too, defined ahead of every assignment, so it
			// is read before any variable is written.
			if (rhs != null) {
				this.assignmentsForParellelAssignment.add(lhs + " = " + rhs);
			} else {
				// The map holds temp0 to temp(size-1), so its size is the next unused number. A
				// terminal that appears again reuses its temp through the branch above.
				rhs = "temp" + this.subexpressionToVariableName.size();
				this.subexpressionToVariableName.put(assignment.getRightHandSide(), rhs);
				this.assignmentsForParellelAssignment.add(0, rhs + " = " + assignment.getRightHandSide());
				this.assignmentsForParellelAssignment.add(lhs + " = " + rhs);
			}
		}
		return this.assignmentsForParellelAssignment;
	}

	private void findAllSubexpressions(List<XDD<ParallelAssignment>> roots) {
		// Constant nodes carry the assignments of a leaf. Every other node's name is a predicate
		// string, which is parsed into a condition tree and scanned.
		for (XDD<ParallelAssignment> xdd : new PreorderTraverser<ParallelAssignment>(roots)) {
			if (xdd.isConstant()) {
				ParallelAssignment parallelAssignment = xdd.v();
				this.findSubexpressions(parallelAssignment.getAssignments());
			} else {
				String predicate = xdd.readName();
				this.findSubexpressions(predicate);
			}
		}
	}

	private void findSubexpressions(Set<Assignment> assignments) {
		for (Assignment assignment : assignments) {
			findSubexpressions(assignment.getRightHandSide());
		}
	}

	/**
	 * Parses the predicate text with BoolExprToConditionTree, then collects the terms of its
	 * comparisons.
	 */
	private void findSubexpressions(String predicate) {
		BoolExprToConditionTree visitor = new BoolExprToConditionTree();

		ConditionNode conditionNode = visitor.getConditionTree(predicate);
		ConditionNodeFindUniquePredicates findUniquePredicates = new ConditionNodeFindUniquePredicates();
		findUniquePredicates.visit(conditionNode);
	}

	private void findSubexpressions(TermNode termNode) {
		FindSharedAssignmentsVisitor visitor = new FindSharedAssignmentsVisitor();
		termNode.accept(visitor);
	}

	/**
	 * Example: take (a + b) * (a + b), where both sums are equal under TermNode's equals. The set
	 * holds a, b, the sum and the product, so the sum becomes temp0 and the product temp1. They
	 * are written as temp0 = (a + b) and temp1 = (temp0 * temp0).
	 */
	private void mapSubexpressionsToVariableNames() {
		int tempVarCounter = 0;
		for (TermNode termNode : this.seenTermNodes) {
			if (termNode instanceof BinaryTermNode) {
				// map the subexpression to its temp variable name
				String tempVarLeftSide = "temp" + tempVarCounter++;
				subexpressionToVariableName.put(termNode, tempVarLeftSide);
			}
		}
		// Renumbering in the same order as the first loop makes each name match the one stored for
		// that node.
		tempVarCounter = 0;
		for (TermNode termNode : this.seenTermNodes) {
			if (termNode instanceof BinaryTermNode) {
				// remove left side encoding from mapping
				// otherwise it will be directly converted
				String saveTempVar = this.subexpressionToVariableName.get(termNode);
				// Without this removal the visitor would return the node's own name and write
				// tempN = tempN.
				this.subexpressionToVariableName.remove(termNode);
				TermNodeWithSharedExprToString visitor = new TermNodeWithSharedExprToString(subexpressionToVariableName);
				String tempVarRightSide = termNode.accept(visitor);
				String tempVarAssignment = "temp" + tempVarCounter++ + " = " + tempVarRightSide;
				this.assignmentsForParellelAssignment.add(tempVarAssignment);
				// put back again
				this.subexpressionToVariableName.put(termNode, saveTempVar);
			}
		}
	}

	public Set<TermNode> getSeenTermNodes() {
		return seenTermNodes;
	}

	public Set<ConditionNode> getSeenPredicates() {
		return seenPredicates;
	}

	public Map<TermNode, String> getSubexpressionToVariableName() {
		return this.subexpressionToVariableName;
	}

	/**
	 * Records each condition node after its children and hands comparison operands to
	 * FindSharedAssignmentsVisitor. A child already in seenPredicates is not walked again.
	 */
	private class ConditionNodeFindUniquePredicates extends ConditionNodeVisitor<Void> {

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
			// The negation is recorded after its operand, which keeps the child-first order.
			if (!seenPredicates.contains(node.getChild())) {
				this.visit(node.getChild()); // use visitor to distinguish
			}
			seenPredicates.add(node);
			return null;
		}

		@Override
		public Void visit(OrNode node) {
			return this.visitBinaryConditionNode(node);
		}

		@Override
		public Void visit(TrueNode node) {
			return null;
		}

		/**
		 * Both operand terms are collected before the comparison itself is recorded; an operand
		 * already seen is skipped.
		 */
		public Void visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {
			if (!seenTermNodes.contains(node.getLeft())) {
				findSubexpressions(node.getLeft()); // use visitor to
				// distinguish
			}
			if (!seenTermNodes.contains(node.getRight())) {
				findSubexpressions(node.getRight()); // use visitor to
				// distinguish
			}
			seenPredicates.add(node);
			return null;
		}

		public Void visitBinaryConditionNode(BinaryConditionNode node) {
			if (!seenPredicates.contains(node.getLeft())) {
				this.visit(node.getLeft()); // use visitor to distinguish
			}
			if (!seenPredicates.contains(node.getRight())) {
				this.visit(node.getRight()); // use visitor to distinguish
			}
			seenPredicates.add(node);
			return null;
		}
	}

	/**
	 * Renders a term as text. Any binary subterm found in the given map is written as its temp
	 * name; an unmapped one is written as a parenthesised expression.
	 */
	private class TermNodeWithSharedExprToString extends TermNodeVisitor<String> {

		/**
		 * Holds the handler's own map, so the removal made before each rendering is seen here.
		 */
		private Map<TermNode, String> termNodeToTempVar;

		public TermNodeWithSharedExprToString(Map<TermNode, String> termNodeToTempVar) {
			this.termNodeToTempVar = termNodeToTempVar;
		}

		@Override
		public String visit(AdditionNode node) {
			return this.binaryTermNodeToString(node, "+");
		}

		@Override
		public String visit(AmbiguousNode node) {
			return node.toString();
		}

		@Override
		public String visit(DivisionNode node) {
			return this.binaryTermNodeToString(node, "/");
		}

		@Override
		public String visit(MultiplicationNode node) {
			return this.binaryTermNodeToString(node, "*");
		}

		@Override
		public String visit(IntegerNode node) {
			return node.toString();

		}

		@Override
		public String visit(DoubleNode node) {
			return node.toString();
		}

		@Override
		public String visit(SubtractionNode node) {
			return this.binaryTermNodeToString(node, "-");

		}

		@Override
		public String visit(VariableNode node) {
			return node.toString();
		}

		/**
		 * Example: with only (a + b) mapped to temp0, (a + b) - c renders as temp0 and c joined in
		 * parentheses by the minus sign. An unmapped product is expanded the same way from its
		 * operands.
		 */
		public String binaryTermNodeToString(BinaryTermNode node, String operator) {
			String tempVar = this.termNodeToTempVar.get(node);
			if (tempVar == null) {
				String leftTreeToString = this.visit(node.getLeft());
				String rightTreeToString = this.visit(node.getRight());
				// wrap in parentheses
				return "(" + leftTreeToString + " " + operator + " " + rightTreeToString + ")";
			} else {
				return tempVar;
			}
		}
	}

	/**
	 * Collects subterms child-first into seenTermNodes; AmbiguousNode is not recorded.
	 */
	private class FindSharedAssignmentsVisitor extends TermNodeVisitor<Void> {

		@Override
		public Void visit(AdditionNode node) {
			return this.visitBinaryTermNode(node);
		}

		@Override
		public Void visit(AmbiguousNode node) {
			return null;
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

		/**
		 * A child already in the set is not walked again, so a repeated subtree is scanned once.
		 * The node itself is added last so it follows its operands.
		 */
		public Void visitBinaryTermNode(BinaryTermNode node) {
			if (!seenTermNodes.contains(node.getLeft())) {
				this.visit(node.getLeft());
			}
			if (!seenTermNodes.contains(node.getRight())) {
				this.visit(node.getRight());
			}
			seenTermNodes.add(node);
			return null;
		}

		/**
		 * Terminals get no temp in mapSubexpressionsToVariableNames, only their place in the set.
		 */
		public Void visitTerminalNode(TermNode terminalNode) {
			// constants and variables
			seenTermNodes.add(terminalNode);
			return null;
		}
	}
}
