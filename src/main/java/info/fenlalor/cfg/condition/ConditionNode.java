package info.fenlalor.cfg.condition;

import info.fenlalor.cfg.expression.ExpressionNode;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.smt.JavaSMTASTTransformer;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.condition.ConditionNodeAtomicPredicateNormalizer;
import info.fenlalor.cfg.visitor.condition.ConditionNodeCachedCosts;
import info.fenlalor.cfg.visitor.condition.ConditionNodeCalculateCosts;
import info.fenlalor.cfg.visitor.condition.ConditionNodeCalculateHeight;
import info.fenlalor.cfg.visitor.condition.ConditionNodeEvaluator;
import info.fenlalor.cfg.visitor.condition.ConditionNodeFindTermNodes;
import info.fenlalor.cfg.visitor.condition.ConditionNodeFlushCache;
import info.fenlalor.cfg.visitor.condition.ConditionNodeToDDLabel;
import info.fenlalor.cfg.visitor.condition.ConditionNodeToList;
import info.fenlalor.cfg.visitor.condition.ConditionNodeToNNF;
import info.fenlalor.cfg.visitor.condition.ConditionNodeToSMTConstraint;
import info.fenlalor.cfg.visitor.condition.ConditionNodeToString;
import info.fenlalor.cfg.visitor.condition.ConditionNodeVariableVisitor;
import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;
import info.fenlalor.cfg.visitor.condition.CopyConditionNodeVisitor;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.sosy_lab.java_smt.api.BooleanFormula;
import org.sosy_lab.java_smt.api.FormulaManager;

/**
 * Base of all boolean condition trees; every operation below is a fresh visitor run over the whole
 * tree.
 */
public abstract class ConditionNode extends ExpressionNode
{
	@Override
	public String toString()
	{
		return this.accept(new ConditionNodeToString());
	}
	
	public abstract <T> T accept(ConditionNodeVisitor<T> visitor);
	
	public ConditionNode copy()
	{
		return this.accept(new CopyConditionNodeVisitor());
	}
	
	public Set<String> getVariables()
	{
		return this.accept(new ConditionNodeVariableVisitor());
	}
	
	public BooleanFormula toBooleanFormula(FormulaManager formulaManager)
	{
		return this.accept(new ConditionNodeToSMTConstraint(formulaManager));
	}
	
	public String toDDLabel()
	{
		return this.accept(new ConditionNodeToDDLabel());
	}
	
	/**
	 * Transforms this condition into a logical equivalent expression
	 * in NNF. This new condition CAN be a sub tree.
	 * 
	 * @return The condition in NNF
	 */
	public ConditionNode toNegationNormalForm()
	{
		ConditionNodeToNNF toNNF = new ConditionNodeToNNF();
		return toNNF.toNNF(this);		
	}
	
	/**
	 * Normalizes each atomic predicate in this condition and returns this condition.
	 * This condition itself does NOT have to be in NNF!
	 * 
	 * @param polyNormalizer
	 * @return The condition with normalized atomic predicates
	 */
	public ConditionNode normalizeAtomicPredicates(PolynomialNormalizer polyNormalizer)
	{
		return this.accept(new ConditionNodeAtomicPredicateNormalizer(polyNormalizer));
	}
	
	/**
	 * Normalizes this condition into a cannonical form.
	 * This condition does NOT have to be in NNF!
	 * 
	 * @param polyNormalizer
	 * @return The condition in cannonical form
	 */
	public ConditionNode normalizeConditionNode(PolynomialNormalizer polyNormalizer)
	{
		// NNF comes first so atomic predicate normalization sees negations pushed down to the
		// predicates.
		ConditionNode node = this.toNegationNormalForm();		
		return node.normalizeAtomicPredicates(polyNormalizer);
	}
	
	/**
	 * Normalizes this condition with the help of Z3 to a smaller expression.
	 * The result expression may be larger than the initial one...
	 * 
	 * @param fmgr
	 * @return The normalized condition
	 */
	public ConditionNode normalizeConditionNodeWithZ3(FormulaManager fmgr)
	{
		// Round trip through the SMT solver with simplification on; the result is rebuilt from the
		// solver formula, so it may differ in shape and size.
		JavaSMTASTTransformer transformer = new JavaSMTASTTransformer(fmgr)
		                                    .withSimplify(true);
		
		return transformer.getConditionNode(this.toBooleanFormula(fmgr));
	}
	
	/**
	 * The cached sets are passed to the visitor, so nodes or terms already in them can be costed
	 * differently.
	 */
	public int getCachedCosts(Set<ConditionNode> cachedConditions, Set<TermNode> cachedTerms)
	{
		return this.accept(new ConditionNodeCachedCosts(cachedConditions, cachedTerms)).intValue();
	}
	
	/**
	 * Passes the changed variable names so the visitor can drop cache entries that depend on them.
	 */
	public Boolean flushCache(Set<ConditionNode> cachedConditions, Set<TermNode> cachedTerms, Set<String> changedVars)
	{
		return accept(new ConditionNodeFlushCache(cachedConditions, cachedTerms, changedVars));
	}
	
	/**
	 * The visitor collects nodes while it walks, so the list is read from it after accept returns.
	 */
	public List<ConditionNode> getNodesWithinTree()
	{
		ConditionNodeToList toList = new ConditionNodeToList();
		this.accept(toList);
		return toList.getConditionNodes();
	}
	
	public List<TermNode> getTermNodesWithinTree()
	{
		ConditionNodeFindTermNodes visitor = new ConditionNodeFindTermNodes();
		this.accept(visitor);
		
		return visitor.getTermNodes();
	}
	
	public Boolean evaluate(Map<String, BigDecimal> variableValueMap)
	{
		return this.accept(new ConditionNodeEvaluator(variableValueMap));
	}
	
	/**
	 * With randomInitValues set, the evaluator may supply values for variables missing from the
	 * map.
	 */
	public Boolean evaluate(Map<String, BigDecimal> variableValueMap, boolean randomInitValues)
	{
		return this.accept(new ConditionNodeEvaluator(variableValueMap).withRandomInitValues(randomInitValues));
	}
	
	public int getSequentialCosts()
	{
		return this.accept(new ConditionNodeCalculateCosts())
				.intValue();
	}
	
	@SuppressWarnings("unused")
	public Integer getHeight()
	{
		return this.accept(new ConditionNodeCalculateHeight());
	}
}
