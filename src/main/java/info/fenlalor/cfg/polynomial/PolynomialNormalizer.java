/*
 * Rewrites terms and conditions into a canonical polynomial form, using one fixed variable
 * numbering taken from the control flow graph. Each TermNode is turned into a Polynomial over that
 * numbering, printed back as an arithmetic string through monomToString, and parsed again into a
 * new TermNode by ArithExprToTermTree. Results are cached per input term. Condition nodes are
 * handled by a visitor that calls back into this normalizer, and normalizeWithZ3 instead
 * simplifies through a JavaSMT formula.
 */
package info.fenlalor.cfg.polynomial;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.smt.JavaSMTASTTransformer;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.condition.ConditionNodeTermNormalizer;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.NumeralFormula;

/**
 * Normalizer that transforms the terms of a condition node into a polynomial.
 *  
 */

public class PolynomialNormalizer {

  private ControlFlowGraph cfg;

  /**
   * Variables sorted by name get indexes 0 to n-1, which are the exponent positions in every
   * Monomial; the BiMap lets monomToString map an index back to its name.
   */
  private BiMap<String, Integer> variableIndex;

  /**
   * Memoises normalizeTermNode, keyed by the input term, for the lifetime of this normalizer.
   */
  private Map<TermNode, TermNode> cacheNormalization;

  public PolynomialNormalizer(ControlFlowGraph cfg) {
    this.cfg = cfg;
    cacheNormalization = new HashMap<>();
    init();
  }

  private void init() {
    variableIndex = HashBiMap.create();
    List<String> allVariables = new ArrayList<>(this.cfg.getAllVariables());
    Collections.sort(allVariables);
    for (int index = 0; index < allVariables.size(); index++) {
      variableIndex.put(allVariables.get(index), index);
    }
  }

  public Polynomial toPolynomial(TermNode termNode) {
    final Polynomial poly = termNode.toPolynomial(this.variableIndex);
    poly.sortPolynom();
    return poly;
  }

  public TermNode normalizeTermNode(TermNode termNode) {
    TermNode normalizedTermNode = cacheNormalization.get(termNode);
    if (normalizedTermNode == null) {
      final Polynomial polynomial = termNode.toPolynomial(this.variableIndex);
      final String polyString = polynomialToString(polynomial);
      final ArithExprToTermTree toTermTree = new ArithExprToTermTree();
      // polynomialToString sorts the polynomial first, so the parsed term lists its monomials in
      // Monomial order.
      normalizedTermNode = toTermTree.getTermTree(polyString);
      cacheNormalization.put(termNode, normalizedTermNode);
    }
    return normalizedTermNode;
  }

  public TermNode normalizeWithZ3(TermNode termNode, FormulaManager fmgr) {
    JavaSMTASTTransformer transformer = new JavaSMTASTTransformer(fmgr).withSimplify(true);
    NumeralFormula.IntegerFormula integerFormula = termNode.toIntegerFormula(fmgr);
    return transformer.getTermNode(integerFormula);
  }

  public ConditionNode normalizeConditionNode(ConditionNode conditionNode) {
    return conditionNode.accept(new ConditionNodeTermNormalizer(this));
  }

  public String polynomialToString(Polynomial poly) {
    poly.sortPolynom();
    List<String> monoms = new ArrayList<>();
    for (Monomial monomial : poly.getMonomials()) {
      monomToString(monoms, monomial);
    }

    return String.join(" + ", monoms);
  }

  private void monomToString(List<String> monoms, Monomial monomial) {
    List<String> powers = new ArrayList<>();
    for (int i = 0; i < monomial.getExponents().length; i++) {
      String power = "";
      if (monomial.getExponents()[i] != 0) {
        // A power e prints the variable e times joined by " * ", so exponents [2,0,1] over x, y
        // and z give "x * x * z".
        String variable = variableIndex.inverse().get(i);
        String variableTimes = variable + " * ";
        List<String> nCopies =
            Collections.nCopies(monomial.getExponents()[i] - 1, variableTimes);
        String repeated = String.join("", nCopies);
        power += (repeated + variable);
        powers.add(power);
      }
    }
    final String joinedPowers = String.join(" * ", powers);
    // A constant prints the bare coefficient, and a coefficient numerically equal to 1 is dropped:
    // 3 with x^2 becomes "(3 * x * x)", and 1 with x becomes "(x)".
    if (powers.isEmpty()) {
      monoms.add(monomial.getCoeff() + "");
    } else if (monomial.getCoeff().compareTo(new BigDecimal(1)) == 0) {
      monoms.add("(" + joinedPowers + ")");
    } else {
      monoms.add("(" + monomial.getCoeff() + " * " + joinedPowers + ")");
    }
  }

}
