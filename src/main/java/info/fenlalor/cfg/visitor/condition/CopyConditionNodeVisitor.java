/*
 * Makes a deep copy of a condition tree. Connectives and negation recurse into this visitor and
 * rebuild the same node kind around the copied children. Comparisons are rebuilt around
 * TermNode.copy() of each operand, and constants are created anew. Every condition node in the
 * copy is a new object, so the copy can be changed without touching the source tree.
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
import info.fenlalor.cfg.term.TermNode;

public class CopyConditionNodeVisitor extends ConditionNodeVisitor<ConditionNode> {

  @Override
  public ConditionNode visit(AndNode node) {
    // The left side is copied before the right, and the new node keeps that order, so the copy's
    // text form matches the source's.
    ConditionNode copyLeft = node.getLeft().accept(this);
    ConditionNode copyRight = node.getRight().accept(this);
    
    return new AndNode(copyLeft, copyRight);
  }

  @Override
  public ConditionNode visit(EqualsNode node) {
    // Terms have their own copy method, so comparisons do not recurse through this visitor.
    TermNode copyLeft = node.getLeft().copy();
    TermNode copyRight = node.getRight().copy();
    
    return new EqualsNode(copyLeft, copyRight);
  }

  @Override
  public ConditionNode visit(FalseNode node) {
    return new FalseNode();
  }

  @Override
  public ConditionNode visit(GreaterNode node) {
    TermNode copyLeft = node.getLeft().copy();
    TermNode copyRight = node.getRight().copy();
    
    return new GreaterNode(copyLeft, copyRight);
  }

  @Override
  public ConditionNode visit(GreaterOrEqualNode node) {
    TermNode copyLeft = node.getLeft().copy();
    TermNode copyRight = node.getRight().copy();
    
    return new GreaterOrEqualNode(copyLeft, copyRight);
  }

  @Override
  public ConditionNode visit(LessNode node) {
    TermNode copyLeft = node.getLeft().copy();
    TermNode copyRight = node.getRight().copy();
    
    return new LessNode(copyLeft, copyRight);
  }

  @Override
  public ConditionNode visit(LessOrEqualNode node) {
    TermNode copyLeft = node.getLeft().copy();
    TermNode copyRight = node.getRight().copy();
    
    return new LessOrEqualNode(copyLeft, copyRight);
  }

  @Override
  public ConditionNode visit(NegationNode node) {
    // The child may be any condition, and it is copied through this visitor before being wrapped.
    ConditionNode childCopy = node.getChild().accept(this);
    
    return new NegationNode(childCopy);
  }

  @Override
  public ConditionNode visit(OrNode node) {
    ConditionNode copyLeft = node.getLeft().accept(this);
    ConditionNode copyRight = node.getRight().accept(this);
    
    return new OrNode(copyLeft, copyRight);
  }

  @Override
  public ConditionNode visit(TrueNode node) {
    // A new TrueNode rather than the source node, keeping every node of the copy distinct from the
    // source.
    return new TrueNode();
  }

}
