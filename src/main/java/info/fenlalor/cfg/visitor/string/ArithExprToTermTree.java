/*
 * Parses an arithmetic expression string with the ANTLR lexer and parser and turns the resulting
 * parse tree into a tree of TermNode objects. getTermTree runs the whole pipeline in order: it
 * builds the token stream, parses from the startAexp rule, rejects input that produced any syntax
 * error, and only then hands the parse tree to the inner visitor. The visitor works bottom up,
 * visiting both operands before it builds the operator node, so each node gets freshly built
 * children.
 */
package info.fenlalor.cfg.visitor.string;

import info.fenlalor.cfg.antlr.ArithmeticExpressionBaseVisitor;
import info.fenlalor.cfg.antlr.ArithmeticExpressionLexer;
import info.fenlalor.cfg.antlr.ArithmeticExpressionParser;
import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;

public class ArithExprToTermTree {
    public TermNode getTermTree(String arithExpr) {
        ANTLRInputStream inputStream = new ANTLRInputStream(arithExpr);
        ArithmeticExpressionLexer lexer = new ArithmeticExpressionLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        ArithmeticExpressionParser parser = new ArithmeticExpressionParser(tokens);
        // The parser counts syntax errors while it runs, so the count can only be read after this
        // call.
        ArithmeticExpressionParser.StartAexpContext startAexp = parser.startAexp();

        // Any non-zero count rejects the whole string, even when ANTLR recovered and still
        // produced a tree, so a partial term tree is never returned.
        if(parser.getNumberOfSyntaxErrors() != 0)
            throw new IllegalArgumentException("Input cannot be parsed");

        AritExprToTermTreeVisitor ast = new AritExprToTermTreeVisitor();
        return ast.visit(startAexp);
    }


    /**
     * Each visit method returns a newly built node, and the visitor keeps no state between calls.
     */
    private class AritExprToTermTreeVisitor extends ArithmeticExpressionBaseVisitor<TermNode> {

        @Override
        public TermNode visitSimpleExpr(ArithmeticExpressionParser.SimpleExprContext ctx) {
            return visit(ctx.expr);
        }

        @Override
        public TermNode visitAddSubExpr(ArithmeticExpressionParser.AddSubExprContext ctx) {
            String operator = ctx.op.getText();
            TermNode left = visit(ctx.leftExpr);
            TermNode right = visit(ctx.rightExpr);

            // Any operator text other than "+" builds a SubtractionNode.
            if(operator.equals("+"))
                return new AdditionNode(left, right);
            else
                return new SubtractionNode(left, right);
        }

        @Override
        public TermNode visitMultDivExpr(ArithmeticExpressionParser.MultDivExprContext ctx) {
            String operator = ctx.op.getText();
            TermNode left = visit(ctx.leftExpr);
            TermNode right = visit(ctx.rightExpr);

            // Any operator text other than "*" builds a DivisionNode.
            if(operator.equals("*"))
                return new MultiplicationNode(left, right);
            else
                return new DivisionNode(left, right);
        }

        /**
         * Parentheses leave no node of their own because the tree shape already holds the
         * grouping; e.g. "(a+b)*c" gives a MultiplicationNode whose left child is the
         * AdditionNode.
         */
        @Override
        public TermNode visitParenExpr(ArithmeticExpressionParser.ParenExprContext ctx) { return visit(ctx.expr); }

        @Override
        public TermNode visitNumExpr(ArithmeticExpressionParser.NumExprContext ctx) {
            TermNode child = visit(ctx.num);
            // The sign is folded into the literal by negating the child's number in place, so "-5"
            // yields an IntegerNode holding -5 rather than an extra operator node.
            if(ctx.sign != null) {
                // negate number
                if(child instanceof IntegerNode)
                    ((IntegerNode)child).setNumber(((IntegerNode)child).getNumber().negate());
                else if(child instanceof  DoubleNode)
                    ((DoubleNode)child).setNumber(((DoubleNode)child).getNumber().negate());
            }
            return child;
        }

        @Override
        public TermNode visitVarExpr(ArithmeticExpressionParser.VarExprContext ctx) {
            return new VariableNode(ctx.getText());
        }

        @Override
        public TermNode visitIntExpr(ArithmeticExpressionParser.IntExprContext ctx) {
            // BigInteger accepts digits of any length, so a literal too large for int or long is
            // still kept exactly.
            BigInteger numberAsBigInteger = new BigInteger(ctx.getText());
            return new IntegerNode(numberAsBigInteger);
        }

        @Override
        public TermNode visitDoubleExpr(ArithmeticExpressionParser.DoubleExprContext ctx) {
            // BigDecimal keeps the decimal text exactly; e.g. "0.1" stays 0.1 with no binary
            // rounding.
            BigDecimal number = new BigDecimal(ctx.getText());
            return new DoubleNode(number);
        }

        @Override
        public TermNode visitAmbigiousExpr(ArithmeticExpressionParser.AmbigiousExprContext ctx) {
            // The ambiguous text is discarded, and the node carries no value from the input.
            return new AmbiguousNode();
        }

        @Override
        public TermNode visitStartAexp(ArithmeticExpressionParser.StartAexpContext ctx) { return visit(ctx.expr); }
    }
}
