/*
 * Base of the visitor family over condition trees. It declares one abstract visit for each node
 * kind, each returning the visitor's result type T, plus a generic entry point for nodes known
 * only as ConditionNode.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;

public abstract class ConditionNodeVisitor<T> {
  /**
   * Overloads are chosen by static type, so a ConditionNode argument lands here and is passed to
   * the node's accept. Subclasses rely on this when they call visit(node.getLeft()).
   */
  public T visit(ConditionNode node) {
    return node.accept(this);
  }

  public abstract T visit(AndNode node);
  public abstract T visit(EqualsNode node);
  public abstract T visit(FalseNode node);
  public abstract T visit(GreaterNode node);
  public abstract T visit(GreaterOrEqualNode node);
  public abstract T visit(LessNode node);
  public abstract T visit(LessOrEqualNode node);
  public abstract T visit(NegationNode node);
  public abstract T visit(OrNode node);
  public abstract T visit(TrueNode node);
}
