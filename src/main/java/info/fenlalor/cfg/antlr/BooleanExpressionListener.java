/*
 * Declares enter and exit callbacks for every context type of BooleanExpressionParser, fired by a
 * ParseTreeWalker before and after each node's children. This parser's tree holds boolean nodes
 * and arithmetic ones such as AddSubExpr and IntExpr, so one listener sees both kinds in a single
 * walk. BooleanExpressionBaseListener implements every method as a no-op, so a listener that
 * subclasses it can override only the callbacks it needs.
 */
package info.fenlalor.cfg.antlr;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * ParseTreeListener adds enterEveryRule, exitEveryRule, visitTerminal and visitErrorNode to these
 * methods. The walker calls enterEveryRule before the specific enter method and exitEveryRule
 * after the specific exit method.
 */
public interface BooleanExpressionListener extends ParseTreeListener {
	/**
	 * Called for the root boolean context, so in a walk that starts there, exitStartBexp comes
	 * after every other enter/exit pair here.
	 */
	void enterStartBexp(BooleanExpressionParser.StartBexpContext ctx);

	void exitStartBexp(BooleanExpressionParser.StartBexpContext ctx);

	void enterGtExpr(BooleanExpressionParser.GtExprContext ctx);

	void exitGtExpr(BooleanExpressionParser.GtExprContext ctx);

	void enterTrueExpr(BooleanExpressionParser.TrueExprContext ctx);

	void exitTrueExpr(BooleanExpressionParser.TrueExprContext ctx);

	void enterGoetExpr(BooleanExpressionParser.GoetExprContext ctx);

	void exitGoetExpr(BooleanExpressionParser.GoetExprContext ctx);

	void enterLoetExpr(BooleanExpressionParser.LoetExprContext ctx);

	void exitLoetExpr(BooleanExpressionParser.LoetExprContext ctx);

	void enterOrExpr(BooleanExpressionParser.OrExprContext ctx);

	void exitOrExpr(BooleanExpressionParser.OrExprContext ctx);

	void enterParenBExpr(BooleanExpressionParser.ParenBExprContext ctx);

	void exitParenBExpr(BooleanExpressionParser.ParenBExprContext ctx);

	void enterLtExpr(BooleanExpressionParser.LtExprContext ctx);

	void exitLtExpr(BooleanExpressionParser.LtExprContext ctx);

	void enterNotExpr(BooleanExpressionParser.NotExprContext ctx);

	void exitNotExpr(BooleanExpressionParser.NotExprContext ctx);

	void enterTestExpr(BooleanExpressionParser.TestExprContext ctx);

	void exitTestExpr(BooleanExpressionParser.TestExprContext ctx);

	void enterFalseExpr(BooleanExpressionParser.FalseExprContext ctx);

	void exitFalseExpr(BooleanExpressionParser.FalseExprContext ctx);

	void enterNequalExpr(BooleanExpressionParser.NequalExprContext ctx);

	void exitNequalExpr(BooleanExpressionParser.NequalExprContext ctx);

	void enterEqualExpr(BooleanExpressionParser.EqualExprContext ctx);

	void exitEqualExpr(BooleanExpressionParser.EqualExprContext ctx);

	void enterIdExpr(BooleanExpressionParser.IdExprContext ctx);

	void exitIdExpr(BooleanExpressionParser.IdExprContext ctx);

	void enterAndExpr(BooleanExpressionParser.AndExprContext ctx);

	void exitAndExpr(BooleanExpressionParser.AndExprContext ctx);

	/**
	 * These take BooleanExpressionParser's own context types, not the like-named ones from
	 * ArithmeticExpressionParser. Code written against ArithmeticExpressionListener therefore does
	 * not match the arithmetic nodes of a boolean tree.
	 */
	void enterStartAexp(BooleanExpressionParser.StartAexpContext ctx);

	void exitStartAexp(BooleanExpressionParser.StartAexpContext ctx);

	void enterSimpleExpr(BooleanExpressionParser.SimpleExprContext ctx);

	void exitSimpleExpr(BooleanExpressionParser.SimpleExprContext ctx);

	void enterAddSubExpr(BooleanExpressionParser.AddSubExprContext ctx);

	void exitAddSubExpr(BooleanExpressionParser.AddSubExprContext ctx);

	void enterMultDivExpr(BooleanExpressionParser.MultDivExprContext ctx);

	void exitMultDivExpr(BooleanExpressionParser.MultDivExprContext ctx);

	void enterParenExpr(BooleanExpressionParser.ParenExprContext ctx);

	void exitParenExpr(BooleanExpressionParser.ParenExprContext ctx);

	void enterNumExpr(BooleanExpressionParser.NumExprContext ctx);

	void exitNumExpr(BooleanExpressionParser.NumExprContext ctx);

	void enterVarExpr(BooleanExpressionParser.VarExprContext ctx);

	void exitVarExpr(BooleanExpressionParser.VarExprContext ctx);

	void enterAmbigiousExpr(BooleanExpressionParser.AmbigiousExprContext ctx);

	void exitAmbigiousExpr(BooleanExpressionParser.AmbigiousExprContext ctx);

	void enterIntExpr(BooleanExpressionParser.IntExprContext ctx);

	void exitIntExpr(BooleanExpressionParser.IntExprContext ctx);

	void enterDoubleExpr(BooleanExpressionParser.DoubleExprContext ctx);

	void exitDoubleExpr(BooleanExpressionParser.DoubleExprContext ctx);
}
