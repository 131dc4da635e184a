/*
 * Translates a term into a JavaSMT integer formula, using the integer manager of the given
 * FormulaManager. Binary nodes translate both operands through accept, then combine them with add,
 * subtract, multiply or divide over mathematical integers, so there is no overflow wrap-around as
 * with Java int or long. Literals become integer constants, variables become integer solver
 * variables named as in the term, and ambiguous nodes translate to null.
 */
package info.fenlalor.cfg.visitor.term;

import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.VariableNode;

import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.IntegerFormulaManager;
import org.sosy_lab.java_smt.api.NumeralFormula;

public class TermNodeToJSMTInt extends TermNodeVisitor<NumeralFormula.IntegerFormula>
{
    private IntegerFormulaManager imgr;

    public TermNodeToJSMTInt(FormulaManager fmgr)
    {
        this.imgr = fmgr.getIntegerFormulaManager();
    }

    @Override
    public NumeralFormula.IntegerFormula visit(AdditionNode node)
    {
        NumeralFormula.IntegerFormula leftIF = node.getLeft().accept(this);
        NumeralFormula.IntegerFormula rightIF = node.getRight().accept(this);

        return imgr.add(leftIF, rightIF);
    }

    @Override
    public NumeralFormula.IntegerFormula visit(AmbiguousNode node)
    {
        return null;
    }

    @Override
    public NumeralFormula.IntegerFormula visit(DivisionNode node)
    {
        NumeralFormula.IntegerFormula leftIF = node.getLeft().accept(this);
        NumeralFormula.IntegerFormula rightIF = node.getRight().accept(this);

        // This is the integer theory's division, whose result is an integer. It is not Java's
        // truncating / and can differ from it on negative operands: -7 div 2 is -4 under SMT-LIB
        // semantics, but -3 in Java.
        return imgr.divide(leftIF, rightIF);
    }

    @Override
    public NumeralFormula.IntegerFormula visit(MultiplicationNode node)
    {
        NumeralFormula.IntegerFormula leftIF = node.getLeft().accept(this);
        NumeralFormula.IntegerFormula rightIF = node.getRight().accept(this);

        return imgr.multiply(leftIF, rightIF);
    }

    @Override
    public NumeralFormula.IntegerFormula visit(IntegerNode node)
    {
        // The BigInteger overload is used, so the constant keeps every digit of the literal.
        return imgr.makeNumber(node.getNumber());
    }

    @Override
    public NumeralFormula.IntegerFormula visit(DoubleNode node)
    {
        // The decimal literal is handed to the integer manager's BigDecimal overload, and that
        // manager decides how any fractional part is treated.
        return imgr.makeNumber(node.getNumber());
    }

    @Override
    public NumeralFormula.IntegerFormula visit(SubtractionNode node)
    {
        NumeralFormula.IntegerFormula leftIF = node.getLeft().accept(this);
        NumeralFormula.IntegerFormula rightIF = node.getRight().accept(this);

        return imgr.subtract(leftIF, rightIF);
    }

    @Override
    public NumeralFormula.IntegerFormula visit(VariableNode node)
    {
        // The same name yields the same integer variable, so repeated occurrences of a name share
        // one unknown.
        return imgr.makeVariable(node.getVar());
    }
}
