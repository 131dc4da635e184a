/*
 * Writes a parsed boolean expression back out as one line of text, putting in the value of each
 * variable that has an entry in the supplied map. Each visit method returns the text of its
 * sub-tree. Operator methods join the two sides with the operator set between single spaces, so
 * "a<b" comes out as "a < b". Parentheses are kept as written. Bare-variable conditions and "x =
 * e" tests are written as explicit comparisons.
 */
package info.fenlalor.cfg.visitor.string;

import info.fenlalor.cfg.antlr.BooleanExpressionBaseVisitor;
import info.fenlalor.cfg.antlr.BooleanExpressionParser;

import java.util.Map;

public class BoolExprVisitor extends BooleanExpressionBaseVisitor<String> {

    /**
     * The map is stored by reference and not copied, so changes made to it between visits show up
     * in later output. Keys are matched against variable text exactly as it appears in the input.
     */
    private Map<String, String> variableValueMap;

    public BoolExprVisitor(Map<String, String> variableValueMap) {
        this.variableValueMap = variableValueMap;
    }

    @Override
    public String visitLtExpr(BooleanExpressionParser.LtExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " < " + rightExpr;
    }

    @Override
    public String visitNotExpr(BooleanExpressionParser.NotExprContext ctx) {
        // No space follows the "!", so a negated group is written as "!(a < b)".
        return "!" + visit(ctx.expr);
    }

    @Override
    public String visitGtExpr(BooleanExpressionParser.GtExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " > " + rightExpr;
    }

    @Override
    public String visitTrueExpr(BooleanExpressionParser.TrueExprContext ctx) {
        return ctx.getText();
    }

    @Override
    public String visitGoetExpr(BooleanExpressionParser.GoetExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " >= " + rightExpr;
    }

    @Override
    public String visitLoetExpr(BooleanExpressionParser.LoetExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " <= " + rightExpr;
    }

    @Override
    public String visitOrExpr(BooleanExpressionParser.OrExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        // The output always uses " | " here, and " & " for conjunction, whatever operator token
        // appeared in the input.
        return leftExpr + " | " + rightExpr;
    }

    @Override
    public String visitFalseExpr(BooleanExpressionParser.FalseExprContext ctx) {
        return ctx.getText();
    }

    @Override
    public String visitParenBExpr(BooleanExpressionParser.ParenBExprContext ctx) {
        return "(" + visit(ctx.expr) + ")";
    }

    @Override
    public String visitEqualExpr(BooleanExpressionParser.EqualExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " == " + rightExpr;
    }

    @Override
    public String visitNequalExpr(BooleanExpressionParser.NequalExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " != " + rightExpr;
    }

    @Override
    public String visitAndExpr(BooleanExpressionParser.AndExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " & " + rightExpr;
    }

    @Override
    public String visitSimpleExpr(BooleanExpressionParser.SimpleExprContext ctx) {
        return visit(ctx.expr);
    }

    @Override
    public String visitAddSubExpr(BooleanExpressionParser.AddSubExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        // Arithmetic operators, unlike the logical ones, are copied from their token, so "-" and
        // "/" stay exactly as written.
        return leftExpr + " " + ctx.op.getText() + " " + rightExpr;
    }

    @Override
    public String visitMultDivExpr(BooleanExpressionParser.MultDivExprContext ctx) {
        String leftExpr = visit(ctx.leftExpr);
        String rightExpr = visit(ctx.rightExpr);
        return leftExpr + " " + ctx.op.getText() + " " + rightExpr;
    }

    @Override
    public String visitParenExpr(BooleanExpressionParser.ParenExprContext ctx) {
        return "(" + visit(ctx.expr) + ")";
    }

    @Override
    public String visitNumExpr(BooleanExpressionParser.NumExprContext ctx) {
        // The number's raw text is returned, sign included, and its child is not visited.
        return ctx.getText();
    }

    @Override
    public String visitVarExpr(BooleanExpressionParser.VarExprContext ctx) {
        // The lookup uses the exact token text, and the mapped value is inserted as it stands;
        // e.g. with x mapped to "5", "x + 1" becomes "5 + 1".
        if(this.variableValueMap.containsKey(ctx.getText()))
            return this.variableValueMap.get(ctx.getText());
        return ctx.getText();
    }

    @Override
    public String visitIntExpr(BooleanExpressionParser.IntExprContext ctx) {
        return ctx.getText();
    }

    @Override
    public String visitAmbigiousExpr(BooleanExpressionParser.AmbigiousExprContext ctx) {
        return ctx.getText();
    }

    /**
     * A variable used as a condition means "variable != 0"; a mapped value is written as that
     * comparison.
     */
    @Override
    public String visitIdExpr(BooleanExpressionParser.IdExprContext ctx) {
        if(this.variableValueMap.containsKey(ctx.getText()))
            return this.variableValueMap.get(ctx.getText()) + " != 0";
        // An unmapped identifier is returned as its bare name, without " != 0" appended.
        return ctx.getText();
    }

    /**
     * "x = e" tests x == e; it is written with "==" since a mapped value may stand in for x.
     */
    @Override
    public String visitTestExpr(BooleanExpressionParser.TestExprContext ctx) {
        String var = ctx.varId.getText();
        // getOrDefault falls back to the name itself, so an unmapped x followed by a right side of
        // 3 gives "x == 3".
        return this.variableValueMap.getOrDefault(var, var) + " == " + visit(ctx.rightExpr);
    }
}
