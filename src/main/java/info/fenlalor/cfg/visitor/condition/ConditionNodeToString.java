/*
 * Renders a condition tree as readable text. Every binary node becomes "(left op right)" through
 * combineLeftRightTree. The connectives recurse with this visitor, comparisons take their operand
 * text from the terms' own toString, and the constants print as true and false.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.BinaryConditionNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;

public class ConditionNodeToString extends ConditionNodeVisitor<String> {

  /**
   * The result is always wrapped in parentheses, so nested output keeps its grouping without any
   * precedence rules; for example, "a", "b" and "&" give "(a & b)".
   */
  public String combineLeftRightTree(String leftTree, String rightTree, String operator) {
    return "(" + leftTree + " " + operator + " " + rightTree + ")";
  }
  
  public String binaryConditionNodeToString(BinaryConditionNode node, String operator) {
    // The sides are typed as the base node type, so each one goes through accept and may itself be
    // a nested connective.
    String leftTreeToString = visit(node.getLeft());
    String rightTreeToString = visit(node.getRight());
    
    return combineLeftRightTree(leftTreeToString, rightTreeToString, operator);
  }

  
  public String binaryConditionCompareNodeToString(BinaryConditionCompareNode node, String operator) {
    // The operands are terms rather than conditions, so they are printed by their own toString;
    // for example, x < 3 renders as "(x < 3)".
    String leftTreeToString = node.getLeft().toString();
    String rightTreeToString = node.getRight().toString();
    
    return combineLeftRightTree(leftTreeToString, rightTreeToString, operator);
  }

  @Override
  public String visit(AndNode node) {
    return binaryConditionNodeToString(node, "&");
  }

  @Override
  public String visit(EqualsNode node) {
    return binaryConditionCompareNodeToString(node, "==");
  }

  @Override
  public String visit(FalseNode node) {
    return "false";
  }

  @Override
  public String visit(GreaterNode node) {
    return binaryConditionCompareNodeToString(node, ">");
  }

  @Override
  public String visit(GreaterOrEqualNode node) {
    return binaryConditionCompareNodeToString(node, ">=");
  }

  @Override
  public String visit(LessNode node) {
    return binaryConditionCompareNodeToString(node, "<");
  }

  @Override
  public String visit(LessOrEqualNode node) {
    return binaryConditionCompareNodeToString(node, "<=");
  }

  @Override
  public String visit(NegationNode node) {
    // The child is printed by its own toString and prefixed with "! ", with no parentheses added.
    String childNode = node.getChild().toString();
    
    return "! " + childNode;
  }

  @Override
  public String visit(OrNode node) {
    return binaryConditionNodeToString(node, "|");
  }

  @Override
  public String visit(TrueNode node) {
    return "true";
  }

}
