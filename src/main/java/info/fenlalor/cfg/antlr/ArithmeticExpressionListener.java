/*
 * Declares callbacks that a ParseTreeWalker fires while it walks an ArithmeticExpressionParser
 * tree. Each enter method runs before the node's children are walked, and the matching exit method
 * runs after them, so an exit handler can rely on every child having been handled. The methods
 * return nothing, so any computed value has to be kept in the listener's own state.
 */
package info.fenlalor.cfg.antlr;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface ArithmeticExpressionListener extends ParseTreeListener {
	/**
	 * Called for the root context, so in a walk started at that root, exitStartAexp comes after
	 * every other enter/exit pair here.
	 */
	void enterStartAexp(ArithmeticExpressionParser.StartAexpContext ctx);

	void exitStartAexp(ArithmeticExpressionParser.StartAexpContext ctx);

	void enterSimpleExpr(ArithmeticExpressionParser.SimpleExprContext ctx);

	void exitSimpleExpr(ArithmeticExpressionParser.SimpleExprContext ctx);

	void enterAddSubExpr(ArithmeticExpressionParser.AddSubExprContext ctx);

	void exitAddSubExpr(ArithmeticExpressionParser.AddSubExprContext ctx);

	void enterMultDivExpr(ArithmeticExpressionParser.MultDivExprContext ctx);

	void exitMultDivExpr(ArithmeticExpressionParser.MultDivExprContext ctx);

	void enterParenExpr(ArithmeticExpressionParser.ParenExprContext ctx);

	void exitParenExpr(ArithmeticExpressionParser.ParenExprContext ctx);

	void enterNumExpr(ArithmeticExpressionParser.NumExprContext ctx);

	void exitNumExpr(ArithmeticExpressionParser.NumExprContext ctx);

	void enterVarExpr(ArithmeticExpressionParser.VarExprContext ctx);

	void exitVarExpr(ArithmeticExpressionParser.VarExprContext ctx);

	void enterAmbigiousExpr(ArithmeticExpressionParser.AmbigiousExprContext ctx);

	void exitAmbigiousExpr(ArithmeticExpressionParser.AmbigiousExprContext ctx);

	void enterIntExpr(ArithmeticExpressionParser.IntExprContext ctx);

	void exitIntExpr(ArithmeticExpressionParser.IntExprContext ctx);

	void enterDoubleExpr(ArithmeticExpressionParser.DoubleExprContext ctx);

	void exitDoubleExpr(ArithmeticExpressionParser.DoubleExprContext ctx);
}
