/*
 * Collects the names of all variables in a term tree by post-order recursion. Each leaf returns a
 * new HashSet: empty for numbers and ambiguous nodes, and holding one name for a variable. Each
 * binary node adds its right child's set to its left child's set and returns the left set.
 * Duplicates collapse, so x*x + y gives {x, y}.
 */
package info.fenlalor.cfg.visitor.term;

import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.VariableNode;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds all variables in a {@link info.fenlalor.cfg.term.TermNode}.
 */
public class TermNodeVariableVisitor extends TermNodeVisitor<Set<String>> {


  @Override
  public Set<String> visit(AdditionNode node) {
    Set<String> leftTreeVariables = visit(node.getLeft());
    Set<String> rightTreeVariables = visit(node.getRight());
    // Changing the left set in place affects nothing else, because each set here was freshly made
    // by the child calls above.
    leftTreeVariables.addAll(rightTreeVariables);
    return leftTreeVariables;
  }

  @Override public Set<String> visit(AmbiguousNode node) {
    return new HashSet<>();
  }

  @Override
  public Set<String> visit(DivisionNode node) {
    Set<String> leftTreeVariables = visit(node.getLeft());
    Set<String> rightTreeVariables = visit(node.getRight());
    leftTreeVariables.addAll(rightTreeVariables);
    return leftTreeVariables;
  }

  @Override
  public Set<String> visit(MultiplicationNode node) {
    Set<String> leftTreeVariables = visit(node.getLeft());
    Set<String> rightTreeVariables = visit(node.getRight());
    leftTreeVariables.addAll(rightTreeVariables);
    return leftTreeVariables;
  }

  @Override
  public Set<String> visit(IntegerNode node) {
    return new HashSet<>();
  }

  @Override
  public Set<String> visit(DoubleNode node) {
    return new HashSet<>();
  }

  @Override
  public Set<String> visit(SubtractionNode node) {
    Set<String> leftTreeVariables = visit(node.getLeft());
    Set<String> rightTreeVariables = visit(node.getRight());
    leftTreeVariables.addAll(rightTreeVariables);
    return leftTreeVariables;
  }

  @Override
  public Set<String> visit(VariableNode node) {
    // A new set per variable keeps later addAll calls from changing a set held by another caller.
    Set<String> variables = new HashSet<>();
    variables.add(node.getVar());
    return variables;
  }

}
