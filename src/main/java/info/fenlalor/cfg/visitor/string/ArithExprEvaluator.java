package info.fenlalor.cfg.visitor.string;

import info.fenlalor.cfg.antlr.ArithmeticExpressionBaseVisitor;
import info.fenlalor.cfg.antlr.ArithmeticExpressionParser;

import java.util.Map;

/**
 *
 * This version of an {@link ArithmeticExpressionBaseVisitor} tries to
 * <ul>
 *  <li>substitute variable expressions</li>
 *  <li>calculate all sub expressions with constants</li>
 * </ul>
 *
 */
public class ArithExprEvaluator extends ArithmeticExpressionBaseVisitor<String> {

    /**
     * Variable values are spliced into the result as raw text; the map is read on every visit and
     * held by reference, never copied here.
     */
    private Map<String, String> variableValueMap;

    public ArithExprEvaluator(Map<String, String> variableValueMap) {
        this.variableValueMap = variableValueMap;
    }

    @Override
    public String visitStartAexp(ArithmeticExpressionParser.StartAexpContext ctx) { return visit(ctx.expr); }

    @Override
    public String visitDoubleExpr(ArithmeticExpressionParser.DoubleExprContext ctx) { return ctx.getText(); }

    @Override
    public String visitParenExpr(ArithmeticExpressionParser.ParenExprContext ctx) {
        // Parentheses are dropped only when the inner result parses as an int, e.g. "(2+3)"
        // becomes "5" but "(x+3)" stays "(x + 3)".
        String expr = visit(ctx.expr);
        try {
            // if expr is an computable number return it without parenthesis
            Integer.parseInt(expr);
            return expr;
        } catch (NumberFormatException e) {
            return "("+ expr + ")";
        }
    }

    @Override
    public String visitMultDivExpr(ArithmeticExpressionParser.MultDivExprContext ctx) {
        String operator = ctx.op.getText();
        String leftExprValue = visit(ctx.leftExpr);
        String rightExprValue = visit(ctx.rightExpr);

        // Folding happens only when both sides parse as int; a decimal such as "1.5" or a leftover
        // variable keeps the text form. Values outside the int range also stay unfolded.
        try {
            // if leftExpr and rightExpr are numbers compute sub expression
            int leftExprInt = Integer.parseInt(leftExprValue);
            int rightExprInt = Integer.parseInt(rightExprValue);
            // Any operator other than "*" is treated as division, which truncates toward zero,
            // e.g. "7/2" gives "3". A zero divisor or an int overflow leaves the term unfolded.
            if(operator.equals("*"))
                return "" + Math.multiplyExact(leftExprInt, rightExprInt);
            else
                return "" + (leftExprInt/rightExprInt);
        } catch (NumberFormatException | ArithmeticException e ) {} // ignore not numbers
        return leftExprValue + " " + operator + " " + rightExprValue;
    }

    @Override
    public String visitAddSubExpr(ArithmeticExpressionParser.AddSubExprContext ctx) {
        String operator = ctx.op.getText();
        String leftExprValue = visit(ctx.leftExpr);
        String rightExprValue = visit(ctx.rightExpr);

        try {
            // if leftExpr and rightExpr are numbers compute sub expression
            int leftExprInt = Integer.parseInt(leftExprValue);
            int rightExprInt = Integer.parseInt(rightExprValue);
            // Any operator other than "+" is treated as subtraction. An int overflow leaves the
            // term unfolded.
            if(operator.equals("+"))
                return "" + Math.addExact(leftExprInt, rightExprInt);
            else
                return "" + Math.subtractExact(leftExprInt, rightExprInt);
        } catch (NumberFormatException | ArithmeticException e) {}// ignore not numbers
        return leftExprValue + " " + operator + " " + rightExprValue;
    }

    @Override
    public String visitSimpleExpr(ArithmeticExpressionParser.SimpleExprContext ctx) { return visit(ctx.expr); }

    @Override
    public String visitNumExpr(ArithmeticExpressionParser.NumExprContext ctx) {
        return (ctx.sign != null ? "-" : "") + visit(ctx.num);
    }

    @Override
    public String visitVarExpr(ArithmeticExpressionParser.VarExprContext ctx) {
        String var = ctx.getText();
        // Unknown names are returned unchanged, so the result can still contain free variables.
        if(this.variableValueMap.containsKey(var))
            return this.variableValueMap.get(var);
        return var;
    }

    @Override
    public String visitIntExpr(ArithmeticExpressionParser.IntExprContext ctx) {
        return ctx.getText();
    }

    @Override
    public String visitAmbigiousExpr(ArithmeticExpressionParser.AmbigiousExprContext ctx) {
        return ctx.getText();
    }
}
