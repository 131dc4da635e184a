package info.fenlalor.cfg.visitor.string;

import info.fenlalor.cfg.antlr.ArithmeticExpressionBaseVisitor;
import info.fenlalor.cfg.antlr.ArithmeticExpressionParser;

import java.util.HashSet;
import java.util.Set;

/**
 * This visitor passes a arithmetic expression within a cfg and collects a {@link Set}
 * containing all variables contained within this arithmetic expression.
 *
 * Note: The {@link Set} contains no duplicates and isn't ordered
 */
public class StringArithExprVariableVisitor extends ArithmeticExpressionBaseVisitor<String> {
    /**
     * Built up across visits and never cleared, so reusing one instance collects the names from
     * every expression it has visited.
     */
    private Set<String> vars = new HashSet<>();

    public Set<String> getVars() {
        return vars;
    }

    @Override
    public String visitSimpleExpr(ArithmeticExpressionParser.SimpleExprContext ctx) { return visit(ctx.expr); }

    @Override
    public String visitAddSubExpr(ArithmeticExpressionParser.AddSubExprContext ctx) {
        // The strings returned are always empty; concatenation only makes sure both sides are
        // visited.
        return visit(ctx.leftExpr) + visit(ctx.rightExpr);
    }

    @Override
    public String visitMultDivExpr(ArithmeticExpressionParser.MultDivExprContext ctx) {
        return visit(ctx.leftExpr) + visit(ctx.rightExpr);
    }

    @Override
    public String visitParenExpr(ArithmeticExpressionParser.ParenExprContext ctx) { return visit(ctx.expr); }

    @Override
    public String visitNumExpr(ArithmeticExpressionParser.NumExprContext ctx) {
        return visit(ctx.num);
    }

    @Override
    public String visitVarExpr(ArithmeticExpressionParser.VarExprContext ctx) {
        vars.add(ctx.getText());
        // Returns "" rather than null so that the parent concatenation never yields the text
        // "null".
        return ""; // don't interfere with other non variables
    }

    @Override
    public String visitIntExpr(ArithmeticExpressionParser.IntExprContext ctx) { return ""; }
}
