/*
 * Evaluates a term bottom-up to a BigDecimal. Each binary node evaluates both children first, then
 * applies the operator chosen by its runtime class. Integer literals are widened to BigDecimal,
 * and variables are looked up in the caller's map. By default a missing variable evaluates to 0.
 * After withRandomInitValues(true), a missing variable gets a random value that is stored in the
 * same map, so every later occurrence of that name, in this term or in later evaluations with the
 * same map, sees the same value.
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
import java.math.MathContext;
import java.util.Map;
import java.util.Random;

/**
 * Computes the decimal value of a term, taking variable values from the given map; quotients are
 * rounded to 34 significant digits.
 */
public class TermNodeEvaluator extends TermNodeVisitor<BigDecimal>
{
    /**
     * The map is held by reference, not copied; in random mode this evaluator writes new entries
     * into it.
     */
    private Map<String, BigDecimal> variableValueMap;

    /**
     * False unless set through withRandomInitValues, since a boolean field starts as false.
     */
    private boolean randomInitValues;

    public TermNodeEvaluator(Map<String, BigDecimal> variableValueMap) {
        this.variableValueMap = variableValueMap;
    }

    public BigDecimal visitBinaryTermNode(BinaryTermNode node) {
        BigDecimal left = visit(node.getLeft());
        BigDecimal right = visit(node.getRight());

        // Addition, subtraction and multiplication are exact, so 0.1 + 2 gives exactly 2.1.
        if (node instanceof AdditionNode) {
            return left.add(right);
        } else if (node instanceof SubtractionNode) {
            return left.subtract(right);
        } else if (node instanceof MultiplicationNode) {
            return left.multiply(right);
        } else if (node instanceof DivisionNode) {
            // Rounded, so a quotient that does not terminate, e.g. 1/3, still has a value; division
            // by zero throws ArithmeticException.
            return left.divide(right, MathContext.DECIMAL128);
        } else {
            // Reached only by a BinaryTermNode subclass other than the four arithmetic ones.
            throw new IllegalArgumentException("Node has to be arithmetic operation");
        }
    }

    @Override
    public BigDecimal visit(AdditionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public BigDecimal visit(AmbiguousNode node) {
        return null;
    }

    @Override
    public BigDecimal visit(DivisionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public BigDecimal visit(MultiplicationNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public BigDecimal visit(IntegerNode node) {
        // The conversion from the BigInteger is exact, so large integers keep every digit.
        return new BigDecimal(node.getNumber());
    }

    @Override
    public BigDecimal visit(DoubleNode node) {
        return node.getNumber();
    }

    @Override
    public BigDecimal visit(SubtractionNode node) {
        return visitBinaryTermNode(node);
    }

    @Override
    public BigDecimal visit(VariableNode node)
    {
        if (randomInitValues) {
            if (!variableValueMap.containsKey(node.getVar())) {
                Random random = new Random();

                // new BigDecimal(double) keeps the exact binary expansion of the double, so the
                // value can have many digits; it lies in [0, 1), as nextDouble returns.
                BigDecimal randomValue = new BigDecimal(random.nextDouble());

                variableValueMap.put(node.getVar(), randomValue);
            }

            return variableValueMap.get(node.getVar());
        } else {
            // The default 0 is not stored, so in this mode the map is left unchanged.
            return variableValueMap.getOrDefault(node.getVar(), new BigDecimal(0));
        }
    }

    /**
     * Returns this, so the mode can be set in the same expression as construction. The flag is
     * read at each variable visit, so it must be set before evaluating.
     */
    public TermNodeEvaluator withRandomInitValues(boolean randomInitValues)
    {
        this.randomInitValues = randomInitValues;

        return this;
    }
}
