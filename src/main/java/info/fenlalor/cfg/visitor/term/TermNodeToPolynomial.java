/*
 * Turns a term tree into a Polynomial by recursion. Each number or variable leaf becomes a
 * polynomial of one monomial. Addition and multiplication combine their children's polynomials
 * with add and mult, and subtraction first negates the right polynomial. Every exponent array has
 * one slot per entry of the variable-index map, so the map's values must lie in 0 to size-1.
 * Division throws UnsupportedOperationException, and an ambiguous node yields null instead of a
 * polynomial.
 */
package info.fenlalor.cfg.visitor.term;

import info.fenlalor.cfg.polynomial.Monomial;
import info.fenlalor.cfg.polynomial.Polynomial;
import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.VariableNode;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Converts a {@link info.fenlalor.cfg.term.TermNode} into a {@link Polynomial}.
 */
public class TermNodeToPolynomial extends TermNodeVisitor<Polynomial> {

  private Map<String, Integer> variableIndex;

  private int numVariables;

  public TermNodeToPolynomial(Map<String, Integer> variableIndex) {
    this.variableIndex = variableIndex;
    // The exponent length is fixed here, so every monomial built later has this many slots even if
    // the map changes afterwards.
    this.numVariables = variableIndex.size();
  }

  @Override
  public Polynomial visit(AdditionNode node) {
    Polynomial leftPolynomial = visit(node.getLeft());
    Polynomial rightPolynomial = visit(node.getRight());
    return leftPolynomial.add(rightPolynomial);
  }

  @Override public Polynomial visit(AmbiguousNode node) {
    return null;
  }

  @Override
  public Polynomial visit(DivisionNode node) {
    throw new UnsupportedOperationException("division is not supported");
  }

  @Override
  public Polynomial visit(MultiplicationNode node) {
    Polynomial leftPolynomial = visit(node.getLeft());
    Polynomial rightPolynomial = visit(node.getRight());
    return leftPolynomial.mult(rightPolynomial);
  }

  @Override
  public Polynomial visit(IntegerNode node) {
    // All-zero exponents make a constant monomial: with variables x and y, the integer 5 becomes
    // 5·x^0·y^0.
    int[] exponents = new int[numVariables];
    BigDecimal bigNumber = new BigDecimal(node.getNumber());
    Monomial monomial = new Monomial(exponents, bigNumber);
    return new Polynomial(monomial);
  }

  @Override
  public Polynomial visit(DoubleNode node) {
    int[] exponents = new int[numVariables];
    Monomial monomial = new Monomial(exponents, node.getNumber());
    return new Polynomial(monomial);
  }

  @Override
  public Polynomial visit(SubtractionNode node) {
    Polynomial leftPolynomial = visit(node.getLeft());
    Polynomial rightPolynomial = visit(node.getRight());
    int[] exponents = new int[numVariables];
    // Negation is done by multiplying by the constant -1, so x - y becomes x + (-1)·y.
    Monomial minusOne = new Monomial(new BigDecimal(-1), exponents);
    Polynomial negatedRightPolynomial = rightPolynomial.mult(new Polynomial(minusOne));
    return leftPolynomial.add(negatedRightPolynomial);
  }

  @Override
  public Polynomial visit(VariableNode node) {
    int[] exponents = new int[numVariables];
    // With the map {x→0, y→1}, the variable y gets exponents [0, 1]. A name absent from the map
    // makes get return null, and unboxing it throws NullPointerException.
    exponents[variableIndex.get(node.getVar())] = 1;
    Monomial monomial = new Monomial(exponents, new BigDecimal(1));
    return new Polynomial(monomial);
  }

}
