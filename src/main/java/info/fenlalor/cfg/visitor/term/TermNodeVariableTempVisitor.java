/*
 * Appends "Temp" to every variable name in a term tree, so x becomes xTemp. Binary nodes are
 * changed in place: both children are visited, written back, and the same node is returned, so the
 * caller's tree is altered rather than copied. Number leaves are returned unchanged, while
 * variable and ambiguous leaves are replaced by new nodes.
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
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;

public class TermNodeVariableTempVisitor extends TermNodeVisitor<TermNode> {

  public TermNode visitBinaryTermNode(BinaryTermNode node) {
    TermNode left = node.getLeft().accept(this);
    TermNode right = node.getRight().accept(this);
    // Both children are visited before either is set, so the left result cannot affect how the
    // right side is visited.
    node.setLeft(left);
    node.setRight(right);
    return node;
  }

  @Override
  public TermNode visit(AdditionNode node) {
    return visitBinaryTermNode(node);
  }

  @Override public TermNode visit(AmbiguousNode node) {
    return new AmbiguousNode();
  }

  @Override
  public TermNode visit(DivisionNode node) {
    return visitBinaryTermNode(node);
  }

  @Override
  public TermNode visit(MultiplicationNode node) {
    return visitBinaryTermNode(node);
  }

  @Override
  public TermNode visit(IntegerNode node) {
    return node;
  }

  @Override
  public TermNode visit(DoubleNode node) {
    return node;
  }

  @Override
  public TermNode visit(SubtractionNode node) {
    return visitBinaryTermNode(node);
  }

  @Override
  public TermNode visit(VariableNode node) {
    return new VariableNode(node.getVar() + "Temp");
  }
}
