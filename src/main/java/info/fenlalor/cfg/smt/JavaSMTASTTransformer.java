/*
 * Converts JavaSMT integer and boolean formulas into the program's own term and condition trees.
 * getTermNode and getConditionNode can first simplify the formula through the shared
 * FormulaManager, then pass it to fmgr.visit with a new visitor. BooleanFormulaVisitor handles the
 * logical connectives by visiting itself, and builds comparison operands with a new
 * IntegerFormulaVisitor. withSimplify sets a flag that every later conversion reads. Unsupported
 * function kinds or constant types throw IllegalArgumentException, while bound variables and
 * quantifiers come back as null.
 */
package info.fenlalor.cfg.smt;

import info.fenlalor.cfg.condition.AndNode;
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
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.sosy_lab.java_smt.api.BooleanFormula;
import org.sosy_lab.java_smt.api.Formula;
import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.FunctionDeclaration;
import org.sosy_lab.java_smt.api.FunctionDeclarationKind;
import org.sosy_lab.java_smt.api.NumeralFormula;
import org.sosy_lab.java_smt.api.QuantifiedFormulaManager;
import org.sosy_lab.java_smt.api.visitors.DefaultFormulaVisitor;
import org.sosy_lab.java_smt.api.visitors.FormulaVisitor;

/**
 * Class which provides a method to transform a JavaSMT
 * expression into an AST.
 */
public class JavaSMTASTTransformer {
	/**
	 * Used both to simplify and to drive visiting; each visitor gets this same manager.
	 */
	private FormulaManager fmgr;
	/**
	 * Starts false, so formulas are converted as given until withSimplify(true) is called.
	 */
	private boolean simplify;


	public JavaSMTASTTransformer(FormulaManager fmgr) {
		this.fmgr = fmgr;
	}


	/**
	 * Converts an integer JavaSMT expression into an AST.
	 * Call to JavaSMT's simplify method can be configured
	 * via call to withSimplify.
	 */
	public TermNode getTermNode(NumeralFormula.IntegerFormula arbitraryFormula) {
		if(this.simplify) {
			try {
				// If simplification is interrupted, the stack trace is printed and the
				// unsimplified formula is converted instead.
				arbitraryFormula = this.fmgr.simplify(arbitraryFormula);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// A new visitor is made for each call; it holds nothing but the manager.
		return this.fmgr.visit(arbitraryFormula, new IntegerFormulaVisitor(fmgr));
	}


	/**
	 * Converts a (boolean) JavaSMT expression into an AST.
	 * Call to JavaSMT's simplify method can be configured
	 * via call to withSimplify.
	 */
	public ConditionNode getConditionNode(BooleanFormula arbitraryFormula) {
		if(this.simplify) {
			try {
				arbitraryFormula = this.fmgr.simplify(arbitraryFormula);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Same flow as getTermNode, but with the boolean visitor, which descends into integer
		// operands itself.
		return fmgr.visit(arbitraryFormula, new BooleanFormulaVisitor(fmgr));
	}


	/**
	 * Configures whether JavaSMT's simplify method should be called on
	 * passed formula before being transformed into an AST.
	 */
	public JavaSMTASTTransformer withSimplify(boolean simplify) {
		this.simplify = simplify;
		// Returning this allows chaining, as in new
		// JavaSMTASTTransformer(fmgr).withSimplify(true).
		return this;
	}


	/**
	 * Methods not overridden here fall back to visitDefault, so those formula kinds produce null
	 * rather than an exception.
	 */
	private static class IntegerFormulaVisitor extends DefaultFormulaVisitor<TermNode> {
		private FormulaManager fmgr;


		public IntegerFormulaVisitor(FormulaManager fmgr) {
			this.fmgr = fmgr;
		}


		@Override
		protected TermNode visitDefault(Formula formula) {
			return null;
		}

		@Override
		public TermNode visitFreeVariable(Formula formula, String name) {
			// The variable keeps the name reported by the solver.
			return new VariableNode(name);
		}

		@Override
		public TermNode visitBoundVariable(Formula formula, int i) {
			return null;
		}

		@Override
		public TermNode visitConstant(Formula formula, Object value) {
			// Each numeric type keeps its exactness. Long 5 becomes IntegerNode 5 through its
			// decimal string. Double 0.1 goes through String.valueOf, so the result is BigDecimal
			// 0.1 rather than the long binary expansion that new BigDecimal(double) would give.
			if(value instanceof BigInteger) {
				return new IntegerNode((BigInteger) value);
			}
			else if(value instanceof BigDecimal) {
				return new DoubleNode((BigDecimal) value);
			}
			else if(value instanceof Long) {
				return new IntegerNode(new BigInteger(String.valueOf(value)));
			}
			else if(value instanceof Double) {
				return new DoubleNode(new BigDecimal(String.valueOf(value)));
			}
			else {
				// A null value matches no branch, so getClass throws NullPointerException here.
				throw new IllegalArgumentException("Constant of type " + value.getClass().getName() + " is not supported.");
			}
		}


		@Override
		public TermNode visitFunction(Formula formula, List<Formula> list, FunctionDeclaration<?> functionDeclaration) {
			FunctionDeclarationKind kind = functionDeclaration.getKind();

			// Both children are read before the kind is checked; a unary function such as negation
			// reads its only argument as both. More arguments are folded from the left, so an n-ary
			// ADD of a, b and c becomes (a plus b) plus c.
			TermNode leftChild = list.size() > 2 ? visitFunction(formula, list.subList(0, list.size() - 1), functionDeclaration) : fmgr.visit(list.get(0), this);
			// For a one-argument list this reads the same element as leftChild. An empty list
			// throws at list.get(0) on the line above.
			TermNode rightChild = fmgr.visit(list.get(list.size() - 1), this);

			if(kind.equals(FunctionDeclarationKind.ADD)) {
				return new AdditionNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.SUB)) {
				return new SubtractionNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.MUL)) {
				return new MultiplicationNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.DIV)) {
				return new DivisionNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.UMINUS)) {
				// Negation becomes zero minus the operand, so -x turns into SubtractionNode(0, x).
				// The duplicate leftChild is dropped.
				return new SubtractionNode(new IntegerNode(BigInteger.ZERO), rightChild);
			}
			else {
				// Any other kind stops the whole conversion, because the exception passes up
				// through fmgr.visit to the caller.
				throw new IllegalArgumentException("Function of type " + kind + " is not supported.");
			}
		}


		@Override
		public TermNode visitQuantifier(BooleanFormula booleanFormula, QuantifiedFormulaManager.Quantifier quantifier, List<Formula> list, BooleanFormula body) {
			return null;
		}

	}


	/**
	 * Implements FormulaVisitor directly, so every formula kind needs its own override here.
	 */
	private static class BooleanFormulaVisitor implements FormulaVisitor<ConditionNode> {
		private FormulaManager fmgr;


		public BooleanFormulaVisitor(FormulaManager fmgr) {
			this.fmgr = fmgr;
		}

		@Override
		public ConditionNode visitFreeVariable(Formula formula, String name) {
			// Free variables, boolean ones included, give null, which the caller's tree receives
			// as a child.
			return null;
		}


		@Override
		public ConditionNode visitBoundVariable(Formula formula, int i) {
			return null;
		}


		@Override
		public ConditionNode visitConstant(Formula formula, Object value) {
			// Only Boolean constants map to nodes; any other constant type yields null.
			if(value instanceof Boolean) {
				if(value.equals(true)) {
					return new TrueNode();
				} else {
					return new FalseNode();
				}
			} else {
				// No exception is thrown here, unlike the integer visitor's unsupported constants.
				return null;
			}
		}


		@Override
		public ConditionNode visitFunction(Formula formula, List<Formula> list, FunctionDeclaration<?> functionDeclaration) {
			FunctionDeclarationKind kind = functionDeclaration.getKind();
			// AND and OR fold further conjuncts or disjuncts from the left; fewer than two
			// arguments throws.
			if(kind.equals(FunctionDeclarationKind.AND)) {
				// The recursive call passes the same declaration, so the shortened sublist is
				// still treated as AND. For four conjuncts a, b, c, d this gives ((a and b) and c)
				// and d.
				ConditionNode leftChild = list.size() > 2 ? visitFunction(formula, list.subList(0, list.size() - 1), functionDeclaration) : fmgr.visit(list.get(0), this);
				ConditionNode rightChild = fmgr.visit(list.get(list.size() - 1), this);
				return new AndNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.OR)) {
				ConditionNode leftChild = list.size() > 2 ? visitFunction(formula, list.subList(0, list.size() - 1), functionDeclaration) : fmgr.visit(list.get(0), this);
				ConditionNode rightChild = fmgr.visit(list.get(list.size() - 1), this);
				return new OrNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.NOT)) {
				// Only the first argument is read.
				ConditionNode child = fmgr.visit(list.get(0), this);
				return new NegationNode(child);
			}
			else if(kind.equals(FunctionDeclarationKind.LT)) {
				// Comparisons read exactly two operands and always convert them as integer terms.
				// Any further arguments are ignored.
				TermNode leftChild = fmgr.visit(list.get(0), new IntegerFormulaVisitor(fmgr));
				TermNode rightChild = fmgr.visit(list.get(1), new IntegerFormulaVisitor(fmgr));
				return new LessNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.LTE)) {
				TermNode leftChild = fmgr.visit(list.get(0), new IntegerFormulaVisitor(fmgr));
				TermNode rightChild = fmgr.visit(list.get(1), new IntegerFormulaVisitor(fmgr));
				return new LessOrEqualNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.EQ)) {
				// Equality goes down the same integer path as the orderings.
				TermNode leftChild = fmgr.visit(list.get(0), new IntegerFormulaVisitor(fmgr));
				TermNode rightChild = fmgr.visit(list.get(1), new IntegerFormulaVisitor(fmgr));
				return new EqualsNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.GT)) {
				// GT and GTE keep their operand order and get their own node types, rather than
				// being rewritten with LessNode.
				TermNode leftChild = fmgr.visit(list.get(0), new IntegerFormulaVisitor(fmgr));
				TermNode rightChild = fmgr.visit(list.get(1), new IntegerFormulaVisitor(fmgr));
				return new GreaterNode(leftChild, rightChild);
			}
			else if(kind.equals(FunctionDeclarationKind.GTE)) {
				TermNode leftChild = fmgr.visit(list.get(0), new IntegerFormulaVisitor(fmgr));
				TermNode rightChild = fmgr.visit(list.get(1), new IntegerFormulaVisitor(fmgr));
				return new GreaterOrEqualNode(leftChild, rightChild);
			}
			else {
				// Any other kind, such as implication, throws instead of returning null.
				throw new IllegalArgumentException("Function of type " + kind + " is not supported.");
			}
		}

		@Override
		public ConditionNode visitQuantifier(BooleanFormula booleanFormula, QuantifiedFormulaManager.Quantifier quantifier, List<Formula> list, BooleanFormula body) {
			// Quantified formulas yield null, matching the handling of bound variables.
			return null;
		}

	}
}
