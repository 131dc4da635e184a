/*
 * Translates a condition tree into a JavaSMT boolean formula. The connectives and, or and not
 * recurse into this visitor and combine their results with the boolean manager. Each comparison
 * hands both operand terms to a new TermNodeToJSMTInt and relates the two integer formulas with
 * the integer manager. The constants map to the solver's true and false. Every formula comes from
 * the one FormulaManager given to the constructor, so all the pieces can be combined with each
 * other.
 */
package info.fenlalor.cfg.visitor.condition;

import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;
import info.fenlalor.cfg.visitor.term.TermNodeToJSMTInt;

import org.sosy_lab.java_smt.api.BooleanFormula;
import org.sosy_lab.java_smt.api.BooleanFormulaManager;
import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.IntegerFormulaManager;
import org.sosy_lab.java_smt.api.NumeralFormula.IntegerFormula;

//uses term visitor
public class ConditionNodeToSMTConstraint extends ConditionNodeVisitor<BooleanFormula> {
  /**
   * Kept only so that each comparison can build a term visitor on the same manager.
   */
  private FormulaManager fmgr;
  private BooleanFormulaManager bmgr;
  private IntegerFormulaManager imgr;

  /**
   * The boolean and integer managers are fetched once here and reused by every visit.
   */
  public ConditionNodeToSMTConstraint(FormulaManager fmgr) {
    this.fmgr = fmgr;
    this.bmgr = fmgr.getBooleanFormulaManager();
    this.imgr = fmgr.getIntegerFormulaManager();
  }

  @Override
  public BooleanFormula visit(AndNode node) {
    // Both operands are translated before they are combined; for example, (x > 1) & true yields
    // and(greaterThan(x, 1), true).
    BooleanFormula leftFormula = node.getLeft().accept(this);
    BooleanFormula rightFormula = node.getRight().accept(this);

    return bmgr.and(leftFormula, rightFormula);
  }

  @Override
  public BooleanFormula visit(EqualsNode node) {
    // A new term visitor is built for each operand, but both use fmgr, so the two integer formulas
    // belong to the same manager and can be compared.
    IntegerFormula leftIF = node.getLeft().accept(new TermNodeToJSMTInt(fmgr));
    IntegerFormula rightIF = node.getRight().accept(new TermNodeToJSMTInt(fmgr));
    
    return imgr.equal(leftIF, rightIF);
  }

  @Override
  public BooleanFormula visit(FalseNode node) {
    return bmgr.makeFalse();
  }

  @Override
  public BooleanFormula visit(GreaterNode node) {
    IntegerFormula leftIF = node.getLeft().accept(new TermNodeToJSMTInt(fmgr));
    IntegerFormula rightIF = node.getRight().accept(new TermNodeToJSMTInt(fmgr));
    
    return imgr.greaterThan(leftIF, rightIF);
  }

  @Override
  public BooleanFormula visit(GreaterOrEqualNode node) {
    IntegerFormula leftIF = node.getLeft().accept(new TermNodeToJSMTInt(fmgr));
    IntegerFormula rightIF = node.getRight().accept(new TermNodeToJSMTInt(fmgr));
    
    return imgr.greaterOrEquals(leftIF, rightIF);
  }

  @Override
  public BooleanFormula visit(LessNode node) {
    IntegerFormula leftIF = node.getLeft().accept(new TermNodeToJSMTInt(fmgr));
    IntegerFormula rightIF = node.getRight().accept(new TermNodeToJSMTInt(fmgr));
    
    return imgr.lessThan(leftIF, rightIF);
  }

  @Override
  public BooleanFormula visit(LessOrEqualNode node) {
    IntegerFormula leftIF = node.getLeft().accept(new TermNodeToJSMTInt(fmgr));
    IntegerFormula rightIF = node.getRight().accept(new TermNodeToJSMTInt(fmgr));
    
    return imgr.lessOrEquals(leftIF, rightIF);
  }

  @Override
  public BooleanFormula visit(NegationNode node) {
    // The child may be any subtree, because negation works on the finished boolean formula.
    BooleanFormula childFormula = node.getChild().accept(this);
    
    return bmgr.not(childFormula);
  }

  @Override
  public BooleanFormula visit(OrNode node) {
    BooleanFormula leftFormula = node.getLeft().accept(this);
    BooleanFormula rightFormula = node.getRight().accept(this);

    return bmgr.or(leftFormula, rightFormula);
  }

  @Override
  public BooleanFormula visit(TrueNode node) {
    // The literal true, so an and with it reduces to the other side when solved.
    return bmgr.makeTrue();
  }

}
