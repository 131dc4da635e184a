/*
 * Renders a term as one label string that spells out operators, grouping, signs and decimal points
 * as words. A binary node becomes LP_left_OP_right_RP, with PLUS, SUB, MULT or DIV as OP. A
 * negative number gets a NEG prefix instead of a minus sign, and a decimal point becomes DOT.
 * Variables appear by name, and ambiguous nodes appear as ?.
 */
package info.fenlalor.cfg.visitor.term;

import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.VariableNode;

import java.math.BigDecimal;
import java.math.BigInteger;

public class TermNodeToDDLabel extends TermNodeVisitor<String>
{
    /**
     * Example: x + -2 gives LP_x_PLUS_NEG2_RP, and (a*b)/c gives LP_LP_a_MULT_b_RP_DIV_c_RP; the
     * LP and RP markers keep the nesting visible without parentheses.
     */
    public String binaryTermNode(BinaryTermNode node, String operator) {
        String leftTree = visit(node.getLeft());
        String rightTree = visit(node.getRight());
        return "LP_" + leftTree + "_" + operator + "_" + rightTree + "_RP";
    }

    @Override
    public String visit(AdditionNode node) {
        return binaryTermNode(node, "PLUS");
    }

    @Override
    public String visit(AmbiguousNode node) {
        return "?";
    }

    @Override
    public String visit(DivisionNode node) {
        return binaryTermNode(node, "DIV");
    }

    @Override
    public String visit(MultiplicationNode node) {
        return binaryTermNode(node, "MULT");
    }

    @Override
    public String visit(IntegerNode node) {
        String intAsString = "";

        // The sign is written as NEG followed by the absolute value: multiplying by -1 removes the
        // minus from the digits, so -7 becomes NEG7.
        if (node.getNumber().compareTo(BigInteger.ZERO) < 0) {
            intAsString += "NEG";
            intAsString += node.getNumber().multiply(BigInteger.valueOf(-1));
        } else {
            intAsString += node.getNumber();
        }

        return intAsString;
    }

    @Override
    public String visit(DoubleNode node) {
        String doubleAsString = "";

        if (node.getNumber().compareTo(new BigDecimal(0)) < 0) {
            doubleAsString += "NEG";
            doubleAsString += node.getNumber().multiply(new BigDecimal(-1));
        } else {
            doubleAsString += node.getNumber();
        }

        // The replacement runs after the sign handling, so -0.25 becomes NEG0DOT25. The digits
        // come from BigDecimal.toString, which can use exponent notation such as 1E+3 for some
        // scales, and that text is kept as is.
        doubleAsString = doubleAsString.replace(".", "DOT");

        return doubleAsString;
    }

    @Override
    public String visit(SubtractionNode node) {
        return binaryTermNode(node, "SUB");
    }

    @Override
    public String visit(VariableNode node) {
        return node.getVar();
    }
}
