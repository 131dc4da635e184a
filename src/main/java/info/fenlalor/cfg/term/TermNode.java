package info.fenlalor.cfg.term;

import info.fenlalor.cfg.expression.ExpressionNode;
import info.fenlalor.cfg.polynomial.Polynomial;
import info.fenlalor.cfg.visitor.term.CopyTermNodeVisitor;
import info.fenlalor.cfg.visitor.term.TermNodeCachedCosts;
import info.fenlalor.cfg.visitor.term.TermNodeCalculateCosts;
import info.fenlalor.cfg.visitor.term.TermNodeCalculateHeight;
import info.fenlalor.cfg.visitor.term.TermNodeEvaluator;
import info.fenlalor.cfg.visitor.term.TermNodeFlushCache;
import info.fenlalor.cfg.visitor.term.TermNodeToDDLabel;
import info.fenlalor.cfg.visitor.term.TermNodeToJSMTFP;
import info.fenlalor.cfg.visitor.term.TermNodeToJSMTInt;
import info.fenlalor.cfg.visitor.term.TermNodeToList;
import info.fenlalor.cfg.visitor.term.TermNodeToPolynomial;
import info.fenlalor.cfg.visitor.term.TermNodeToString;
import info.fenlalor.cfg.visitor.term.TermNodeVariableTempVisitor;
import info.fenlalor.cfg.visitor.term.TermNodeVariableVisitor;
import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.sosy_lab.java_smt.api.FloatingPointFormula;
import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.NumeralFormula;

/**
 * Base of the term tree; each operation is a visitor run from this node down.
 */
public abstract class TermNode extends ExpressionNode {

	@Override
	public String toString() {
		return this.accept(new TermNodeToString());
	}

	public abstract <T> T accept(TermNodeVisitor<T> visitor);

	/**
	 * Return all variables within the term tree.
	 *
	 * @return set of all variables.
	 */
	public Set<String> getVariables() {
		return this.accept(new TermNodeVariableVisitor());
	}

	/**
	 * Return a copy of the given term tree.
	 *
	 * @return copy of term tree.
	 */
	public TermNode copy() {
		return accept(new CopyTermNodeVisitor());
	}

	/**
	 * Replace all named variable by a temporary variable.
	 *
	 * @return a new tree with renamed variables.
	 */
	public TermNode replaceVariablesByTemp() {
		// Works on a copy, so the temp visitor leaves this tree's variables unchanged.
		return this.copy().accept(new TermNodeVariableTempVisitor());
	}

	/**
	 * Convert the tree to an integer formula used within the JavaSMT library.
	 *
	 * @return an integer formula usable within JavaSMT.
	 */
	public NumeralFormula.IntegerFormula toIntegerFormula(final FormulaManager formulaManager) {
		return this.accept(new TermNodeToJSMTInt(formulaManager));
	}

	/**
	 * Convert the tree to a floating point formula used within the JavaSMT
	 * library.
	 *
	 * @return floating point formula usable within JavaSMT.
	 */
	public FloatingPointFormula toFloatingPointFormula(final FormulaManager formulaManager) {
		return this.accept(new TermNodeToJSMTFP(formulaManager));
	}

	/**
	 * Replace all sub-terms by a variable node if they are in the given set of
	 * cached values.
	 *
	 * @return the total costs of the tree.
	 */
	public Integer getCachedCosts(final Set<TermNode> cachedTerms) {
		return this.accept(new TermNodeCachedCosts(cachedTerms));
	}

	/**
	 * Flush from the cache (the set of cached term nodes) all nodes are not
	 * allowed to be cached because of containing changed variables. The changed
	 * variables are given as second argument.
	 *
	 * @param cachedTermNodes
	 * @param changedVars
	 */
	public Boolean flushCache(final Set<TermNode> cachedTermNodes, final Set<String> changedVars) {
		// The flusher removes entries from the passed set in place; the Boolean comes from the
		// visitor.
		return this.accept(new TermNodeFlushCache(cachedTermNodes, changedVars));
	}

	/**
	 * Convert the tree to its string representation for an output within the
	 * DD library.
	 *
	 * @return string representation for DD library.
	 */
	public String toDDLabel() {
		return this.accept(new TermNodeToDDLabel());
	}

	/**
	 * Convert the tree to a polynomial within the Polynomial library.
	 *
	 * @return a polynomial.
	 */
	public Polynomial toPolynomial(final Map<String, Integer> variableIndex) {
		return this.accept(new TermNodeToPolynomial(variableIndex));
	}

	/**
	 * Return the height of the term tree. The height is defined as the longest
	 * path.
	 *
	 * @return height of the term tree
	 */
	public Integer getHeight() {
		return this.accept(new TermNodeCalculateHeight());
	}

	/**
	 * Evaluate the term tree bottom-up. The variables map is used to assign a
	 * value to each identifier.
	 *
	 * @param variableValueMap
	 * @return a decimal value representing the evaluation of the term tree
	 */
	public BigDecimal evaluate(final Map<String, BigDecimal> variableValueMap) {
		return this.accept(new TermNodeEvaluator(variableValueMap));
	}

	/**
	 * Evaluate the term tree bottom-up. The variables map is used to assign a
	 * value to each identifier. In case of random initialization values, the
	 * parameter randomInitValues is set true.
	 *
	 * @param variableValueMap
	 * @param randomInitValues
	 * @return a decimal value representing the evaluation of the term tree
	 */
	public BigDecimal evaluate(final Map<String, BigDecimal> variableValueMap, final boolean randomInitValues) {
		// Same as the one-argument evaluate, with random initial values switched on when the flag
		// is true.
		return this.accept(new TermNodeEvaluator(variableValueMap).withRandomInitValues(randomInitValues));
	}

	/**
	 * Count the number of atoms, i.e. the number of operations within the tree
	 *
	 * @return the number of atoms within the tree
	 */
	public int getSequentialCosts() {
		return this.accept(new TermNodeCalculateCosts());
	}

	/**
	 * Transform tree into a list.
	 *
	 * @return a list of all term nodes that must be evaluated.
	 */
	public List<TermNode> getNodesWithinTree() {
		// The visitor collects nodes while walking; its result is read from the visitor
		// afterwards, not from accept.
		final TermNodeToList toList = new TermNodeToList();
		this.accept(toList);
		return toList.getTermNodes();

	}
}
