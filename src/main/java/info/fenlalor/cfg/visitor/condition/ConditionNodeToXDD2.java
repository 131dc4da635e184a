/*
 * Builds a ParallelAssignment decision diagram from a condition tree, as ConditionNodeToXDD does,
 * but creates the leaf and neutral constant diagrams once in the constructor and reuses them.
 * Comparisons become variables labelled by their text, and the connectives and and or combine with
 * meet and inf. Negation works on any subtree by remapping each terminal value of the child
 * diagram. Every visit returns a diagram that its caller dereferences, so constants are returned
 * with an extra reference and operands are released once they have been combined.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;
import info.fenlalor.cfg.xdd.ParallelAssignment;
import info.fenlalor.cfg.xdd.ParallelAssignmentDDManager;

public class ConditionNodeToXDD2 extends ConditionNodeVisitor<XDD<ParallelAssignment>>{
  private ParallelAssignmentDDManager ddManager;
  private XDD<ParallelAssignment> leafXDD;
  private XDD<ParallelAssignment> neutralXDD;

  public ConditionNodeToXDD2(ParallelAssignmentDDManager ddManager, ParallelAssignment leaf) {
    this.ddManager = ddManager;
    
    //this is done such that we always use the same xdd to represent a leaf and
    //a single xdd to represent neutral
    leafXDD = ddManager.constant(leaf);
    // The neutral value stands for the condition not holding; FalseNode returns it and negation
    // maps onto it.
    neutralXDD = ddManager.neutral();
  }

  public XDD<ParallelAssignment> binaryConditionCompareNode(BinaryConditionCompareNode node) {
    String label = node.toString();

    // The label is always node.toString(), so equal text gives the same variable.
    // namedVar takes no reference from the shared constants, so they are not dereferenced here.
    return ddManager.namedVar(label, leafXDD,neutralXDD);
  }

  @Override
  public XDD<ParallelAssignment> visit(AndNode node) {
    XDD<ParallelAssignment> leftXDD = this.visit(node.getLeft());
    XDD<ParallelAssignment> rightXDD = this.visit(node.getRight());
    // The operands are released only after meet has built the result, since meet still reads them.
    XDD<ParallelAssignment> leftMeetRight = leftXDD.meet(rightXDD);
    leftXDD.recursiveDeref();
    rightXDD.recursiveDeref();
    
    return leftMeetRight;
  }

  @Override
  public XDD<ParallelAssignment> visit(EqualsNode node) {
    return binaryConditionCompareNode(node);
  }

  @Override
  public XDD<ParallelAssignment> visit(FalseNode node) {
    // A new reference, since the caller dereferences what it gets.
    return neutralXDD.withRef();
  }

  @Override
  public XDD<ParallelAssignment> visit(GreaterNode node) {
    return binaryConditionCompareNode(node);
  }

  @Override
  public XDD<ParallelAssignment> visit(GreaterOrEqualNode node) {
    return binaryConditionCompareNode(node);
  }

  @Override
  public XDD<ParallelAssignment> visit(LessNode node) {
    return binaryConditionCompareNode(node);
  }

  @Override
  public XDD<ParallelAssignment> visit(LessOrEqualNode node) {
    return binaryConditionCompareNode(node);
  }

  @Override
  public XDD<ParallelAssignment> visit(NegationNode node) {
    // The child is visited first; negation can wrap any subtree here because it acts on the
    // finished diagram.
    XDD<ParallelAssignment> childXDD = this.visit(node.getChild());
    
    // Each terminal is remapped: neutral becomes the leaf value, and every other value, including
    // the leaf itself, becomes neutral; for example, a variable with branches leaf and neutral
    // becomes one with branches neutral and leaf.
    XDD<ParallelAssignment> negatedChildXDD = childXDD.monadicApply(p -> {
      if (p.equals(neutralXDD.v())) {
        return leafXDD.v();
      } else {
        return neutralXDD.v();
      }
    });
    
    // The child is released only after monadicApply has produced the new diagram.
    childXDD.recursiveDeref();
    
    return negatedChildXDD;
  }

  @Override
  public XDD<ParallelAssignment> visit(OrNode node) {
    XDD<ParallelAssignment> leftXDD = this.visit(node.getLeft());
    XDD<ParallelAssignment> rightXDD = this.visit(node.getRight());

    // Same release order as the and case, with inf in place of meet.
    XDD<ParallelAssignment> leftInfRight = leftXDD.inf(rightXDD);
    leftXDD.recursiveDeref();
    rightXDD.recursiveDeref();
    
    return leftInfRight;
  }

  @Override
  public XDD<ParallelAssignment> visit(TrueNode node) {
    // A new reference on the shared constant, so a caller's dereference never releases leafXDD
    // itself.
    return leafXDD.withRef();
  }

}
