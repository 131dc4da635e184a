/*
 * Parses a boolean condition string with the ANTLR boolean grammar and builds a tree of
 * ConditionNode objects whose leaves compare TermNode trees. The logical operators and, or and not
 * are handled by recursive visits of their boolean sub-trees. Every arithmetic operand is instead
 * handed as text to ArithExprToTermTree and parsed again with the arithmetic grammar. Comparisons
 * without a node of their own are rewritten: "!=" becomes a negated equality, and a bare
 * identifier becomes "!(id == 0)". An operand that fails the arithmetic parse makes the whole call
 * throw IllegalArgumentException.
 */
package info.fenlalor.cfg.visitor.string;

import info.fenlalor.cfg.antlr.BooleanExpressionBaseVisitor;
import info.fenlalor.cfg.antlr.BooleanExpressionLexer;
import info.fenlalor.cfg.antlr.BooleanExpressionParser;
import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;

public class BoolExprToConditionTree {
    public ConditionNode getConditionTree(String boolExpr) {
        ANTLRInputStream inputStream = new ANTLRInputStream(boolExpr);
        BooleanExpressionLexer lexer = new BooleanExpressionLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        BooleanExpressionParser parser = new BooleanExpressionParser(tokens);
        BoolExprToConditionTreeVisitor ast = new BoolExprToConditionTreeVisitor();

        return ast.visit(parser.startBexp());
    }

    /**
     * Each visit returns a new ConditionNode, and the visitor keeps no state. Its term leaves come
     * from aExpToTermNode, or, for identifiers and tests, from VariableNodes built directly.
     */
    private class BoolExprToConditionTreeVisitor extends BooleanExpressionBaseVisitor<ConditionNode> {

        // helper to work on aexp workflow
        public TermNode aExpToTermNode(BooleanExpressionParser.AexpContext aExpContext) {
            // A fresh converter is created for each operand; it holds no state, so nothing carries
            // over from one operand to the next.
            ArithExprToTermTree termTree = new ArithExprToTermTree();
            // getText joins the operand's tokens without skipped whitespace, so "x + 1" is parsed
            // again as "x+1". A syntax error at this point throws IllegalArgumentException out of
            // the whole conversion.
            return termTree.getTermTree(aExpContext.getText());
        }

        @Override
        public ConditionNode visitLtExpr(BooleanExpressionParser.LtExprContext ctx) {
            // The left operand is converted before the right one, and both keep their source order
            // in the node, so "a < b" becomes LessNode(a, b).
            TermNode leftTree = aExpToTermNode(ctx.leftExpr);
            TermNode rightTree = aExpToTermNode(ctx.rightExpr);
            return new LessNode(leftTree, rightTree);
        }

        @Override
        public ConditionNode visitNotExpr(BooleanExpressionParser.NotExprContext ctx) {
            // Only the inner condition is visited; the negation wraps whatever node comes back,
            // including another NegationNode for "!!x".
            ConditionNode subTree = visit(ctx.expr);
            return new NegationNode(subTree);
        }

        @Override
        public ConditionNode visitGtExpr(BooleanExpressionParser.GtExprContext ctx) {
            TermNode leftTree = aExpToTermNode(ctx.leftExpr);
            TermNode rightTree = aExpToTermNode(ctx.rightExpr);
            return new GreaterNode(leftTree, rightTree);
        }

        @Override
        public ConditionNode visitIdExpr(BooleanExpressionParser.IdExprContext ctx) {
            // in C-Code if a boolean expr is an id it resolves to "id != 0" => "!(id == 0)"
            return new NegationNode(new EqualsNode(new VariableNode(ctx.varId.getText()), new IntegerNode(0)));
        }

        @Override
        public ConditionNode visitTestExpr(BooleanExpressionParser.TestExprContext ctx) {
            // The left side of a test is a single variable token, so it becomes a VariableNode
            // without going through the arithmetic parser; only the right side is parsed as a
            // term.
            TermNode leftExpr = new VariableNode(ctx.varId.getText());
            TermNode rightTree = aExpToTermNode(ctx.rightExpr);
            return new EqualsNode(leftExpr, rightTree);
        }

        @Override
        public ConditionNode visitNequalExpr(BooleanExpressionParser.NequalExprContext ctx) {
            TermNode leftTree = aExpToTermNode(ctx.leftExpr);
            TermNode rightTree = aExpToTermNode(ctx.rightExpr);
            // With no not-equal node, "a != b" is stored as NegationNode(EqualsNode(a, b)), the
            // same shape that "!(a == b)" produces.
            return new NegationNode(new EqualsNode(leftTree, rightTree));
        }

        @Override
        public ConditionNode visitTrueExpr(BooleanExpressionParser.TrueExprContext ctx) { return new TrueNode(); }

        @Override
        public ConditionNode visitGoetExpr(BooleanExpressionParser.GoetExprContext ctx) {
            TermNode leftTree = aExpToTermNode(ctx.leftExpr);
            TermNode rightTree = aExpToTermNode(ctx.rightExpr);
            // ">=" maps to GreaterOrEqualNode with its operands in source order; "<=" below maps
            // to LessOrEqualNode in the same way.
            return new GreaterOrEqualNode(leftTree, rightTree);
        }

        @Override
        public ConditionNode visitLoetExpr(BooleanExpressionParser.LoetExprContext ctx) {
            TermNode leftTree = aExpToTermNode(ctx.leftExpr);
            TermNode rightTree = aExpToTermNode(ctx.rightExpr);
            return new LessOrEqualNode(leftTree, rightTree);
        }

        @Override
        public ConditionNode visitOrExpr(BooleanExpressionParser.OrExprContext ctx) {
            // The left side is visited before the right. Nesting follows the precedence the
            // grammar gave the parse tree, so "a | b & c" keeps whatever grouping the parser
            // chose.
            ConditionNode leftTree = visit(ctx.leftExpr);
            ConditionNode rightTree = visit(ctx.rightExpr);
            return new OrNode(leftTree, rightTree);
        }

        @Override
        public ConditionNode visitFalseExpr(BooleanExpressionParser.FalseExprContext ctx) { return new FalseNode(); }

        /**
         * As in the arithmetic case, parentheses vanish and their grouping lives on in the tree
         * shape.
         */
        @Override
        public ConditionNode visitParenBExpr(BooleanExpressionParser.ParenBExprContext ctx) { return visit(ctx.expr); }

        @Override
        public ConditionNode visitEqualExpr(BooleanExpressionParser.EqualExprContext ctx) {
            TermNode leftTree = aExpToTermNode(ctx.leftExpr);
            TermNode rightTree = aExpToTermNode(ctx.rightExpr);
            return new EqualsNode(leftTree, rightTree);
        }

        @Override
        public ConditionNode visitAndExpr(BooleanExpressionParser.AndExprContext ctx) {
            ConditionNode leftTree = visit(ctx.leftExpr);
            ConditionNode rightTree = visit(ctx.rightExpr);
            return new AndNode(leftTree, rightTree);
        }

        @Override
        public ConditionNode visitStartBexp(BooleanExpressionParser.StartBexpContext ctx) { return visit(ctx.expr); }
    }
}
