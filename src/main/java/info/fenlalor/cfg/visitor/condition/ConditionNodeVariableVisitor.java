/*
 * Collects the names of the variables a condition mentions. The connectives recurse and merge both
 * sides, and comparisons ask their two terms for their variables. Negation passes its child's set
 * through, and the constants give new empty sets. Because the result is a Set<String>, a name that
 * appears on both sides is kept once.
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

import java.util.HashSet;
import java.util.Set;

public class ConditionNodeVariableVisitor extends ConditionNodeVisitor<Set<String>> {

  public Set<String> visitBinaryConditionNode(BinaryConditionNode node) {
    Set<String> leftTreeVariables = visit(node.getLeft());
    Set<String> rightTreeVariables = visit(node.getRight());
    
    // The right side is merged into the left set in place and that set is returned, so no third
    // set is made; for example, {x} and {x, y} give {x, y}.
    leftTreeVariables.addAll(rightTreeVariables);
    
    return leftTreeVariables;
  }
  
  public Set<String> visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {
    // Terms report their own variables, so comparisons end the recursion.
    Set<String> leftTreeVariables = node.getLeft().getVariables();
    Set<String> rightTreeVariables = node.getRight().getVariables();
    
    leftTreeVariables.addAll(rightTreeVariables);
    
    return leftTreeVariables;
  }
  
  @Override
  public Set<String> visit(AndNode node) {
    return visitBinaryConditionNode(node);
  }

  @Override
  public Set<String> visit(EqualsNode node) {
    return visitBinaryConditionCompareNode(node);
  }

  @Override
  public Set<String> visit(FalseNode node) {
    // A new set on each call, so a caller's addAll cannot alter a shared empty set.
    return new HashSet<String>();
  }

  @Override
  public Set<String> visit(GreaterNode node) {
    return visitBinaryConditionCompareNode(node);
  }

  @Override
  public Set<String> visit(GreaterOrEqualNode node) {
    return visitBinaryConditionCompareNode(node);
  }

  @Override
  public Set<String> visit(LessNode node) {
    return visitBinaryConditionCompareNode(node);
  }

  @Override
  public Set<String> visit(LessOrEqualNode node) {
    return visitBinaryConditionCompareNode(node);
  }

  @Override
  public Set<String> visit(NegationNode node) {
    // Negation changes truth but not which variables appear, so the child's set is returned
    // unchanged.
    return visit(node.getChild());
  }

  @Override
  public Set<String> visit(OrNode node) {
    return visitBinaryConditionNode(node);
  }

  @Override
  public Set<String> visit(TrueNode node) {
    // Constants mention no variables, so this is the same as the FalseNode case.
    return new HashSet<String>();
  }

}
