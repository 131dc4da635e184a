/*
 * Translates a term into a JavaSMT floating-point formula in IEEE double precision, using the
 * floating-point manager of the given FormulaManager. Each binary node translates its left and
 * right operands through accept, then combines them with the matching manager operation. Integer
 * and decimal literals become double-precision constants, and variables become double-precision
 * solver variables named as in the term. Ambiguous nodes translate to null.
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

import org.sosy_lab.java_smt.api.FloatingPointFormula;
import org.sosy_lab.java_smt.api.FloatingPointFormulaManager;
import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.FormulaType;

public class TermNodeToJSMTFP  extends TermNodeVisitor<FloatingPointFormula>
{
    /**
     * The manager is obtained once in the constructor, so every formula this visitor builds
     * belongs to the context of the FormulaManager passed in.
     */
    private FloatingPointFormulaManager fpmgr;

    public TermNodeToJSMTFP(FormulaManager fmgr)
    {
        this.fpmgr = fmgr.getFloatingPointFormulaManager();
    }

    @Override
    public FloatingPointFormula visit(AdditionNode node)
    {
        FloatingPointFormula leftFP = node.getLeft().accept(this);
        FloatingPointFormula rightFP = node.getRight().accept(this);

        // No rounding mode is given, so the manager's default rounding mode applies; the same
        // holds for subtraction, multiplication and division below.
        return fpmgr.add(leftFP, rightFP);
    }

    @Override
    public FloatingPointFormula visit(AmbiguousNode node)
    {
        return null;
    }

    @Override
    public FloatingPointFormula visit(DivisionNode node)
    {
        FloatingPointFormula leftFP = node.getLeft().accept(this);
        FloatingPointFormula rightFP = node.getRight().accept(this);

        return fpmgr.divide(leftFP, rightFP);
    }

    @Override
    public FloatingPointFormula visit(MultiplicationNode node)
    {
        FloatingPointFormula leftFP = node.getLeft().accept(this);
        FloatingPointFormula rightFP = node.getRight().accept(this);

        return fpmgr.multiply(leftFP, rightFP);
    }

    @Override
    public FloatingPointFormula visit(IntegerNode node)
    {
        // The integer is passed as its decimal string rather than through a Java long or double,
        // so values of any size reach the manager intact; the constant itself has double-precision
        // type.
        return fpmgr.makeNumber(node.getNumber().toString(), FormulaType.FloatingPointType.getDoublePrecisionFloatingPointType());
    }

    @Override
    public FloatingPointFormula visit(DoubleNode node)
    {
        return fpmgr.makeNumber(node.getNumber(), FormulaType.FloatingPointType.getDoublePrecisionFloatingPointType());
    }

    @Override
    public FloatingPointFormula visit(SubtractionNode node)
    {
        FloatingPointFormula leftFP = node.getLeft().accept(this);
        FloatingPointFormula rightFP = node.getRight().accept(this);

        return fpmgr.subtract(leftFP, rightFP);
    }

    @Override
    public FloatingPointFormula visit(VariableNode node)
    {
        // Asking for a variable with the same name and type again gives the same solver variable,
        // so every occurrence of a name in the term refers to one unknown.
        return fpmgr.makeVariable(node.getVar(), FormulaType.FloatingPointType.getDoublePrecisionFloatingPointType());
    }
}
