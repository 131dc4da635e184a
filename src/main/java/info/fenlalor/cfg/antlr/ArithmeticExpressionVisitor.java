/*
 * Declares one visit method per ArithmeticExpressionParser context type, each returning a result
 * of type T. Unlike the listener, the visitor drives traversal itself: a child is visited only
 * when a method calls visit or visitChildren on it.
 */
package info.fenlalor.cfg.antlr;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public interface ArithmeticExpressionVisitor<T> extends ParseTreeVisitor<T> {
	T visitStartAexp(ArithmeticExpressionParser.StartAexpContext ctx);

	T visitSimpleExpr(ArithmeticExpressionParser.SimpleExprContext ctx);

	T visitAddSubExpr(ArithmeticExpressionParser.AddSubExprContext ctx);

	T visitMultDivExpr(ArithmeticExpressionParser.MultDivExprContext ctx);

	T visitParenExpr(ArithmeticExpressionParser.ParenExprContext ctx);

	T visitNumExpr(ArithmeticExpressionParser.NumExprContext ctx);

	T visitVarExpr(ArithmeticExpressionParser.VarExprContext ctx);

	T visitAmbigiousExpr(ArithmeticExpressionParser.AmbigiousExprContext ctx);

	T visitIntExpr(ArithmeticExpressionParser.IntExprContext ctx);

	T visitDoubleExpr(ArithmeticExpressionParser.DoubleExprContext ctx);
}
