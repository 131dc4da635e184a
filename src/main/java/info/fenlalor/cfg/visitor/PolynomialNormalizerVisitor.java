/*
 * Turns a parsed arithmetic expression into a Polynomial by visiting the parse tree bottom-up.
 * Integer literals and variables become single-monomial polynomials, and + and * combine the child
 * results through Polynomial.add and mult. Each variable in the constructor's set gets a fixed
 * index in an exponent vector, so every monomial built here has the same vector length, numVars.
 * Subtraction and division are rejected with IllegalArgumentException.
 */
package info.fenlalor.cfg.visitor;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import info.fenlalor.cfg.antlr.ArithmeticExpressionBaseVisitor;
import info.fenlalor.cfg.antlr.ArithmeticExpressionParser;
import info.fenlalor.cfg.polynomial.Monomial;
import info.fenlalor.cfg.polynomial.Polynomial;

import java.math.BigDecimal;
import java.util.Set;

public class PolynomialNormalizerVisitor extends ArithmeticExpressionBaseVisitor<Polynomial>{
							
	/**
	 * Maps each variable name to its exponent-vector index. Indices run 0..numVars-1 in the set's
	 * iteration order, and the BiMap's inverse view lets callers map an index back to its name.
	 */
	private BiMap<String, Integer> varToPolynomVarMap = HashBiMap.create();
		
	/**
	 * Length of every exponent array created by this visitor; it is fixed once the constructor
	 * finishes.
	 */
	private int numVars = 0;
	
	public PolynomialNormalizerVisitor(Set<String> vars) {
		for (String var : vars) {
			varToPolynomVarMap.put(var, numVars);
			numVars++;
		}
	}
	
	public BiMap<String, Integer> getVarToPolynomVarMap() { 
		return varToPolynomVarMap;
	}
		
	@Override
	public Polynomial visitSimpleExpr(ArithmeticExpressionParser.SimpleExprContext ctx) {
		return visit(ctx.expr);
	}
	
	@Override
	public Polynomial visitAddSubExpr(ArithmeticExpressionParser.AddSubExprContext ctx) {
		String operator = ctx.op.getText();
		
		Polynomial leftPolynomial = visit(ctx.leftExpr);
		Polynomial rightPolynomial = visit(ctx.rightExpr);
		
		if (operator.equals("+")) {
			return leftPolynomial.add(rightPolynomial);
		} 

		// Any operator other than + reaches here, and only after both sides have already been
		// visited.
		throw new IllegalArgumentException("subtraction is not supported");
	}
	
	@Override
	public Polynomial visitMultDivExpr(ArithmeticExpressionParser.MultDivExprContext ctx) {
		String operator = ctx.op.getText();
		
		Polynomial leftPolynomial = visit(ctx.leftExpr);
		Polynomial rightPolynomial = visit(ctx.rightExpr);
				
		if (operator.equals("*")) {
			return leftPolynomial.mult(rightPolynomial);
		}
		
		throw new IllegalArgumentException("division is not supported");
	}
	
	@Override
	public Polynomial visitParenExpr(ArithmeticExpressionParser.ParenExprContext ctx) {
		return visit(ctx.expr);
	}

	@Override
	public Polynomial visitNumExpr(ArithmeticExpressionParser.NumExprContext ctx) {
		int value = Integer.parseInt(ctx.getText());
		BigDecimal bigValue = new BigDecimal(value);
		
		// All-zero exponents make this a constant term. For example, with vars {x, y} the literal
		// 3 becomes 3·x^0·y^0.
		int[] exponents = new int[numVars];
		
		Monomial monomial = new Monomial(bigValue, exponents);

		return new Polynomial(monomial);
	}
	
	@Override
	public Polynomial visitVarExpr(ArithmeticExpressionParser.VarExprContext ctx) {
		String var = ctx.getText();
		
		int[] exponents = new int[numVars];
		// The name must be one passed to the constructor; otherwise get returns null and unboxing
		// it throws NullPointerException. With x at index 0 of two variables, the exponents become
		// [1, 0], that is 1·x.
		exponents[varToPolynomVarMap.get(var)] = 1;
		Monomial monomial = new Monomial(new BigDecimal(1), exponents);
		
		return new Polynomial(monomial);		
	}

	@Override
	public Polynomial visitIntExpr(ArithmeticExpressionParser.IntExprContext ctx) {
		// Builds the same constant monomial as visitNumExpr, so the text must parse as an int.
		int value = Integer.parseInt(ctx.getText());
		BigDecimal bigValue = new BigDecimal(value);
		
		int[] exponents = new int[numVars];
		
		Monomial monomial = new Monomial(bigValue, exponents);

		return new Polynomial(monomial);
	}
	
}
