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

/**
 * Creates a String representation of a
 * {@link info.fenlalor.cfg.term.TermNode} via DFS in-order.
 */
public class TermNodeToString extends TermNodeVisitor<String> {

  /**
   * Visits a {@link BinaryTermNode} and returns its left child, the given
   * operator and its right child, enclosed in parentheses.
   *
   * @param node     Node to visit
   * @param operator Operation of the node as a {@link String}
   */
  public String binaryTermNodeToString(BinaryTermNode node, String operator) {
    // Every binary node is parenthesised, so the output keeps the tree's grouping without
    // precedence rules, e.g. "(x + (2 * y))".
    String leftTreeToString = visit(node.getLeft());
    String rightTreeToString = visit(node.getRight());
    return "(" + leftTreeToString + " " + operator + " " + rightTreeToString + ")";
  }

  @Override
  public String visit(AdditionNode node) {
    return binaryTermNodeToString(node, "+");
  }

  @Override public String visit(AmbiguousNode node) {
    // Ambiguous nodes print as the placeholder "?" rather than a value.
    return "?";
  }

  @Override
  public String visit(DivisionNode node) {
    return binaryTermNodeToString(node, "/");
  }

  @Override
  public String visit(MultiplicationNode node) {
    return binaryTermNodeToString(node, "*");
  }

  @Override
  public String visit(DoubleNode node) {
    return "" + node.getNumber();
  }

  @Override
  public String visit(IntegerNode node) {
    return "" + node.getNumber();
  }

  @Override
  public String visit(SubtractionNode node) {
    return binaryTermNodeToString(node, "-");
  }

  @Override
  public String visit(VariableNode node) {
    // Variables print by name alone, without parentheses.
    return node.getVar();
  }
}
