package info.fenlalor.cfg.visitor.term;

import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;

/**
 * Visitor for a {@link TermNode}.
 *
 * @param <T> Type of the return value
 */
public abstract class TermNodeVisitor<T> {

  /**
   * Dispatch function for all visit methods.
   *
   * @param node {@link TermNode} to visit
   */
  public T visit(TermNode node) {
    // Double dispatch: accept calls back the overload for the node's runtime type. This lets
    // subclasses recurse with visit(child) on a child typed only as TermNode.
    return node.accept(this);
  }

  public abstract T visit(AdditionNode node);

  public abstract T visit(AmbiguousNode node);

  public abstract T visit(DivisionNode node);

  public abstract T visit(MultiplicationNode node);

  public abstract T visit(IntegerNode node);

  public abstract T visit(DoubleNode node);

  public abstract T visit(SubtractionNode node);

  public abstract T visit(VariableNode node);

}
