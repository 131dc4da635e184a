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

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a list with all nodes in a TermTree in DFS pre-order.
 */
public class TermNodeToList extends TermNodeVisitor<Void> {

  /**
   * Returns the live list, not a copy, so later visits on this instance keep appending to it.
   */
  public List<TermNode> getTermNodes() {
    return termNodes;
  }

  /**
   * List in which the nodes are put.
   */
  public List<TermNode> termNodes = new ArrayList<>();

  /**
   * Visits a Node which has a left subtree and a right subtree.
   *
   * @param node TermNode to be visited
   */
  public void visitBinaryTermNode(BinaryTermNode node) {
    // Adding the node before its children gives pre-order, e.g. (x + 2) yields [+, x, 2].
    termNodes.add(node);
    visit(node.getLeft());
    visit(node.getRight());
  }

  /**
   * Visits a Node which has no subtrees.
   *
   * @param node Leaf to be visited
   * @return null
   */
  public Void visitLeafNode(TermNode node) {
    termNodes.add(node);
    return null;
  }

  @Override
  public Void visit(AdditionNode node) {
    visitBinaryTermNode(node);
    return null;
  }

  @Override
  public Void visit(AmbiguousNode node) {
    return visitLeafNode(node);
  }

  @Override
  public Void visit(DivisionNode node) {
    visitBinaryTermNode(node);
    return null;
  }

  @Override
  public Void visit(MultiplicationNode node) {
    visitBinaryTermNode(node);
    return null;
  }

  @Override
  public Void visit(IntegerNode node) {
    return visitLeafNode(node);
  }

  @Override
  public Void visit(DoubleNode node) {
    return visitLeafNode(node);
  }

  @Override
  public Void visit(SubtractionNode node) {
    visitBinaryTermNode(node);
    return null;
  }

  @Override
  public Void visit(VariableNode node) {
    return visitLeafNode(node);
  }

}
