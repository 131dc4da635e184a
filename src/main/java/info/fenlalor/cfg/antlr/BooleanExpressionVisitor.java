/*
 * Declares one visit method per BooleanExpressionParser context type, covering boolean nodes and
 * the arithmetic nodes inside them, each returning a T. Traversal is up to the implementation: a
 * child is visited only if the method calls visit or visitChildren. BooleanExpressionBaseVisitor
 * defaults every method to visitChildren, so a subclass can override just the nodes whose result
 * it computes.
 */
package info.fenlalor.cfg.antlr;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public interface BooleanExpressionVisitor<T> extends ParseTreeVisitor<T> {
	T visitStartBexp(BooleanExpressionParser.StartBexpContext ctx);

	T visitGtExpr(BooleanExpressionParser.GtExprContext ctx);

	T visitTrueExpr(BooleanExpressionParser.TrueExprContext ctx);

	T visitGoetExpr(BooleanExpressionParser.GoetExprContext ctx);

	T visitLoetExpr(BooleanExpressionParser.LoetExprContext ctx);

	T visitOrExpr(BooleanExpressionParser.OrExprContext ctx);

	T visitParenBExpr(BooleanExpressionParser.ParenBExprContext ctx);

	T visitLtExpr(BooleanExpressionParser.LtExprContext ctx);

	T visitNotExpr(BooleanExpressionParser.NotExprContext ctx);

	T visitTestExpr(BooleanExpressionParser.TestExprContext ctx);

	T visitFalseExpr(BooleanExpressionParser.FalseExprContext ctx);

	T visitNequalExpr(BooleanExpressionParser.NequalExprContext ctx);

	T visitEqualExpr(BooleanExpressionParser.EqualExprContext ctx);

	T visitIdExpr(BooleanExpressionParser.IdExprContext ctx);

	T visitAndExpr(BooleanExpressionParser.AndExprContext ctx);

	/**
	 * Arithmetic and boolean visits share the one return type T, so a visitor computing values
	 * over this tree needs a T that can hold both numeric and boolean results.
	 */
	T visitStartAexp(BooleanExpressionParser.StartAexpContext ctx);

	T visitSimpleExpr(BooleanExpressionParser.SimpleExprContext ctx);

	T visitAddSubExpr(BooleanExpressionParser.AddSubExprContext ctx);

	T visitMultDivExpr(BooleanExpressionParser.MultDivExprContext ctx);

	T visitParenExpr(BooleanExpressionParser.ParenExprContext ctx);

	T visitNumExpr(BooleanExpressionParser.NumExprContext ctx);

	T visitVarExpr(BooleanExpressionParser.VarExprContext ctx);

	T visitAmbigiousExpr(BooleanExpressionParser.AmbigiousExprContext ctx);

	T visitIntExpr(BooleanExpressionParser.IntExprContext ctx);

	T visitDoubleExpr(BooleanExpressionParser.DoubleExprContext ctx);
}
