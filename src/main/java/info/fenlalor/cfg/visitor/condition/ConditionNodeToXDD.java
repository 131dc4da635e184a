/*
 * Builds a decision diagram over ParallelAssignment values from a condition tree. Each comparison
 * becomes one named diagram variable whose branches hold the given leaf assignment or an empty
 * neutral one. An and is combined by meet and an or by inf, and each operand diagram is
 * dereferenced once the combined diagram exists. Negation is accepted only directly above a
 * comparison, where it swaps that variable's branches. The variable label comes from the optional
 * map or, when there is no map, from the node's text.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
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
import info.fenlalor.cfg.xdd.ParallelAssignment;
import info.fenlalor.cfg.xdd.ParallelAssignmentDDManager;

import java.util.Map;

public class ConditionNodeToXDD extends ConditionNodeVisitor<XDD<ParallelAssignment>>{
  private ParallelAssignmentDDManager ddManager;
  /**
   * When present, this gives each comparison its variable label; a comparison missing from the map
   * gets a null label from Map.get.
   */
  private Map<ConditionNode, String> conditionToLabelMap;
  private ParallelAssignment leafPA;
  /**
   * A new ParallelAssignment made in each constructor; as the FalseNode and TrueNode visits show,
   * it stands for the condition not holding, while leafPA stands for it holding.
   */
  private ParallelAssignment neutralPA;
  
  public ConditionNodeToXDD(Map<ConditionNode, String> conditionToLabelMap, ParallelAssignmentDDManager ddManager, ParallelAssignment leaf) {
    this.conditionToLabelMap = conditionToLabelMap;
    this.ddManager = ddManager;
    this.leafPA = leaf;
    this.neutralPA = new ParallelAssignment();
  }
  
  /**
   * Leaves the label map null, so labels fall back to node.toString().
   */
  public ConditionNodeToXDD(ParallelAssignmentDDManager ddManager, ParallelAssignment leaf) {
    this.ddManager = ddManager;
    this.leafPA = leaf;
    this.neutralPA = new ParallelAssignment();
  }

  //negate swaps the true and false leaves of the condition variable
  public XDD<ParallelAssignment> binaryConditionCompareNode(BinaryConditionCompareNode node, boolean negate) {
	  String label;
	  if (conditionToLabelMap == null) {
	    label = node.toString();
	  } else {
      // Keys are matched with equals, as Map.get does.
      label = conditionToLabelMap.get(node);
	  }
	  
    XDD<ParallelAssignment> xdd;
    if (negate) {
      // The arguments are swapped relative to the plain case, so the variable selects the opposite
      // assignment for each outcome of the comparison.
      xdd = ddManager.namedVar(label, neutralPA, leafPA);
    } else {
      xdd = ddManager.namedVar(label, leafPA, neutralPA);
    }
    
    return xdd;
  }

  @Override
  public XDD<ParallelAssignment> visit(AndNode node) {
    XDD<ParallelAssignment> leftXDD = this.visit(node.getLeft());
    XDD<ParallelAssignment> rightXDD = this.visit(node.getRight());
    // The operands are dereferenced only after meet has produced its result, because meet still
    // reads them.
    XDD<ParallelAssignment> leftMeetRight = leftXDD.meet(rightXDD);
    leftXDD.recursiveDeref();
    rightXDD.recursiveDeref();
    
    return leftMeetRight;
  }

  @Override
  public XDD<ParallelAssignment> visit(EqualsNode node) {
    return binaryConditionCompareNode(node, false);
  }

  @Override
  public XDD<ParallelAssignment> visit(FalseNode node) {
	  // a constant holding the neutral parallel assignment
    return ddManager.constant(neutralPA);
  }

  @Override
  public XDD<ParallelAssignment> visit(GreaterNode node) {
    return binaryConditionCompareNode(node, false);
  }

  @Override
  public XDD<ParallelAssignment> visit(GreaterOrEqualNode node) {
    return binaryConditionCompareNode(node, false);
  }

  @Override
  public XDD<ParallelAssignment> visit(LessNode node) {
    return binaryConditionCompareNode(node, false);
  }

  @Override
  public XDD<ParallelAssignment> visit(LessOrEqualNode node) {
    return binaryConditionCompareNode(node, false);
  }

  @Override
  public XDD<ParallelAssignment> visit(NegationNode node) {
    //a negation node is only allowed to precede a binary compare node
    if (node.getChild() instanceof BinaryConditionCompareNode) {
      // Only a comparison is handled here, with its branches swapped; a negated and, or or
      // constant reaches the exception below.
      return binaryConditionCompareNode((BinaryConditionCompareNode) node.getChild(),true);
    }
    
    throw new RuntimeException("Negation may only occur before BinaryConditionCompareNode");
  }

  @Override
  public XDD<ParallelAssignment> visit(OrNode node) {
    XDD<ParallelAssignment> leftXDD = this.visit(node.getLeft());
    XDD<ParallelAssignment> rightXDD = this.visit(node.getRight());

    // Or uses inf where and uses meet, and the operands are released in the same order.
    XDD<ParallelAssignment> leftInfRight = leftXDD.inf(rightXDD);
    leftXDD.recursiveDeref();
    rightXDD.recursiveDeref();
    
    return leftInfRight;
  }

  @Override
  public XDD<ParallelAssignment> visit(TrueNode node) {
    // A new constant on each call that holds the leaf assignment, which is the result when the
    // condition always holds.
    return ddManager.constant(this.leafPA);
  }
}
