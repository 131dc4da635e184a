package info.fenlalor.cfg.antlr;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * This class provides an empty implementation of {@link BooleanExpressionVisitor},
 * which can be extended to create a visitor which only needs to handle a subset
 * of the available methods.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public class BooleanExpressionBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements BooleanExpressionVisitor<T> {
    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitStartBexp(BooleanExpressionParser.StartBexpContext ctx) {
        // The start rule delegates to its children. With the default aggregation of
        // AbstractParseTreeVisitor the result is the value of the last child visited, not a
        // combination of all of them.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitGtExpr(BooleanExpressionParser.GtExprContext ctx) {
        // Each comparison alternative only descends into its operands here. A subclass that
        // evaluates expressions must override it, or the comparison result is just the last
        // operand's value.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitTrueExpr(BooleanExpressionParser.TrueExprContext ctx) {
        // The literal alternatives have no rule children, so visitChildren visits only terminal
        // tokens and returns whatever visitTerminal and the aggregation yield. It carries no truth
        // value unless this method is overridden.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitGoetExpr(BooleanExpressionParser.GoetExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitLoetExpr(BooleanExpressionParser.LoetExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitOrExpr(BooleanExpressionParser.OrExprContext ctx) {
        // Both operands are always visited here, with no short-circuit. Any short-circuiting has
        // to be coded in an override.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitParenBExpr(BooleanExpressionParser.ParenBExprContext ctx) {
        // Parenthesised boolean and arithmetic groups have separate methods, visitParenBExpr and
        // visitParenExpr, so each must be overridden on its own.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitLtExpr(BooleanExpressionParser.LtExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitNotExpr(BooleanExpressionParser.NotExprContext ctx) {
        // The default does not negate anything. It returns whatever its child yields.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitTestExpr(BooleanExpressionParser.TestExprContext ctx) {
        // Only the children are visited. The meaning of this alternative comes from whichever
        // subclass overrides it.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitFalseExpr(BooleanExpressionParser.FalseExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitNequalExpr(BooleanExpressionParser.NequalExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitEqualExpr(BooleanExpressionParser.EqualExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitIdExpr(BooleanExpressionParser.IdExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitAndExpr(BooleanExpressionParser.AndExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitStartAexp(BooleanExpressionParser.StartAexpContext ctx) {
        // This class also holds the arithmetic rules, mirroring ArithmeticExpressionVisitor but
        // taking BooleanExpressionParser contexts. The two interfaces' methods have the same names
        // but are not interchangeable.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitSimpleExpr(BooleanExpressionParser.SimpleExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitAddSubExpr(BooleanExpressionParser.AddSubExprContext ctx) {
        // Addition and subtraction share one context, as do multiplication and division in
        // visitMultDivExpr. An override has to read the operator token to tell the two cases
        // apart.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitMultDivExpr(BooleanExpressionParser.MultDivExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitParenExpr(BooleanExpressionParser.ParenExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitNumExpr(BooleanExpressionParser.NumExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitVarExpr(BooleanExpressionParser.VarExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitAmbigiousExpr(BooleanExpressionParser.AmbigiousExprContext ctx) {
        // Only delegates. Deciding what this alternative means is left to a subclass.
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitIntExpr(BooleanExpressionParser.IntExprContext ctx) {
        return visitChildren(ctx);
    }

    /**
     * {@inheritDoc}
     *
     * <p>The default implementation returns the result of calling
     * {@link #visitChildren} on {@code ctx}.</p>
     */
    @Override
    public T visitDoubleExpr(BooleanExpressionParser.DoubleExprContext ctx) {
        // The default does not convert the token to a number. Any parsing of the literal belongs
        // in an override.
        return visitChildren(ctx);
    }
}
