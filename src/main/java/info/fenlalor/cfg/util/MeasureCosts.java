package info.fenlalor.cfg.util;

import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.ExpressionDAGHandler;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;

/**
 * Contains methods to measure the amount of conditional and arithmetic operation in different representations, i.e., ASTs, expressions, parallel assignments, etc.
 *
 */
public class MeasureCosts {
	

	/**
	 * Computes the number of unique arithmetic operations in a given arithmetic expression.
	 * @param arithmeticExpression An arithmetic expression as string.
	 * @return Number of unique operation in a given arithmetic expression
	 */
	public static int numberOfArithmeticOperations(String arithmeticExpression){
		// The string is parsed into a term tree first, so the text must match the grammar of
		// ArithExprToTermTree.
		ArithExprToTermTree visitor = new ArithExprToTermTree();
		TermNode termNode = visitor.getTermTree(arithmeticExpression);
		return numberOfArithmeticOperations(termNode);
	}
	
	/**
	 * Computes the number of unique arithmetic operations in a given arithmetic AST.
	 * @param termNode An arithmetic AST.
	 * @return Number of unique operation in a given arithmetic AST.
	 */
	public static int numberOfArithmeticOperations(TermNode termNode){
		ExpressionDAG expressionDAG = new ExpressionDAG(new ExpressionDAGHandler(termNode));
		return expressionDAG.getNumberOfArithmeticOperations();
	}
	
	/**
	 * Computes the number of unique conditional operations in a given conditional expression.
	 * @param booleanExpression A conditional expression as string.
	 * @return Number of unique conditional operations in a given conditional expression.
	 */
	public static int numberOfConditionalOperations(String booleanExpression){
		BoolExprToConditionTree visitor = new BoolExprToConditionTree();
		ConditionNode conditionNode = visitor.getConditionTree(booleanExpression);
		return numberOfConditionalOperations(conditionNode);
	}
	
	/**
	 * Computes the number of unique conditional operations in a given conditional AST.
	 * @param conditionNode A conditional AST.
	 * @return Number of unique conditional operations in a given conditional AST.
	 */
	public static int numberOfConditionalOperations(ConditionNode conditionNode){
		// Unlike the term overloads, the condition DAG is built directly from the node without an
		// ExpressionDAGHandler.
		ExpressionDAG expressionDAG = new ExpressionDAG(conditionNode);
		return expressionDAG.getNumberOfConditionalOperations();
	}

	/**
	 * Computes the sequential cost, i.e. the number of operations, of a given condition AST.
	 * @param conditionNode A conditional AST.
	 * @return Sequential cost of the given condition AST.
	 */
	public static int numberOfOperations(ConditionNode conditionNode){
		ExpressionDAG expressionDAG = new ExpressionDAG(conditionNode);
		// Sequential cost comes from the DAG, so shared subterms are not charged twice.
		return expressionDAG.getSequentialCost();
	}

	/**
	 * Computes the sequential cost, i.e. the number of operations, of a given conditional expression.
	 * @param booleanExpression A conditional expression.
	 * @return Sequential cost of the given conditional expression.
	 */
	public static int conditionNumberOfOperations(String booleanExpression){
		BoolExprToConditionTree visitor = new BoolExprToConditionTree();
		ConditionNode conditionNode = visitor.getConditionTree(booleanExpression);
		return numberOfOperations(conditionNode);
	}

	/**
	 * Computes the accumulated sequential cost of all assignments in a given parallel assignment (PA).
	 * Each assignment costs at least 1.
	 * @param parallelAssignment A PA.
	 * @return Accumulated sequential cost of the given PA.
	 */
	public static int sequentialCostsPA(ParallelAssignment parallelAssignment){
		int accCosts = 0;
		for(Assignment assignment :  parallelAssignment.getAssignments()){
			TermNode termNode = assignment.getRightHandSide();
			ExpressionDAGHandler handler = new ExpressionDAGHandler(termNode);
			ExpressionDAG dag = new ExpressionDAG(handler);
			double costs = dag.getSequentialCost();
			// An assignment whose right-hand side has no operations, such as a plain copy x := y,
			// still counts as 1.
			if(costs==0) {
				costs = costs + 1;
			}
			// The cast truncates any fractional cost each time one is added.
			accCosts = (int)(accCosts + costs);
		}
		return accCosts;
	}
}
