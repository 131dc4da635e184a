package de.daldator.codegen.dag;

import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.BinaryConditionNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.UnaryConditionNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Expression DAG for code generation, with exactly one node per id (the string form of the
 * expression). Nodes are listed operands first, leaves included.
 */
public class ExpDAG {
	/**
	 * All nodes, operands before their users; the index of an inner node is its generated name.
	 */
	public List<ExpNode> nodes = new ArrayList<>();
	
	/**
	 * Ids of the leaf nodes (variables, numbers, true, false).
	 */
	public Set<String> isLeaf = new HashSet<>();
	
	public Map<String, ExpNode> idToNode = new HashMap<>();
	
	public List<ExpNode> leafs = new ArrayList<>();
	
	/**
	 * Builds the DAG of all subexpressions and predicates of the given expression DAG.
	 */
	public ExpDAG(ExpressionDAG expressionDAG) {
		for(TermNode tn : expressionDAG.getAllSubexpressions()) {
			addTerm(tn);
		}
		for(ConditionNode cn : expressionDAG.getAllPredicates()) {
			addCond(cn);
		}
	}
	
	/**
	 * Builds the sub-DAG of all nodes reachable from the given roots; null roots are skipped.
	 */
	public ExpDAG(List<ExpNode> roots) {
		for(ExpNode root : roots) {
			if(root != null) addReachable(root);
		}
	}
	
	public ExpNode getNode(String id) {
		return idToNode.get(id);
	}
	
	public ExpNode addTerm(TermNode tn) {
		String id = tn.toString();
		ExpNode n = idToNode.get(id);
		if(n != null) return n;
		
		n = new ExpNodeTerm(tn);
		if(tn instanceof BinaryTermNode) {
			n.out.add(addTerm(((BinaryTermNode) tn).getLeft()));
			n.out.add(addTerm(((BinaryTermNode) tn).getRight()));
		}
		register(n);
		return n;
	}
	
	private ExpNode addCond(ConditionNode cn) {
		String id = cn.toString();
		ExpNode n = idToNode.get(id);
		if(n != null) return n;
		
		n = new ExpNodeCond(cn);
		if(cn instanceof BinaryConditionCompareNode) {
			n.out.add(addTerm(((BinaryConditionCompareNode) cn).getLeft()));
			n.out.add(addTerm(((BinaryConditionCompareNode) cn).getRight()));
		} else if(cn instanceof BinaryConditionNode) {
			n.out.add(addCond(((BinaryConditionNode) cn).getLeft()));
			n.out.add(addCond(((BinaryConditionNode) cn).getRight()));
		} else if(cn instanceof UnaryConditionNode) {
			n.out.add(addCond(((UnaryConditionNode) cn).getChild()));
		}
		register(n);
		return n;
	}
	
	private void addReachable(ExpNode n) {
		if(idToNode.containsKey(n.toString())) return;
		for(ExpNode o : n.out) {
			addReachable(o);
		}
		register(n);
	}
	
	/**
	 * Called after the operands are registered, so nodes stays ordered operands first.
	 */
	private void register(ExpNode n) {
		idToNode.put(n.toString(), n);
		nodes.add(n);
		if(n.out.isEmpty()) {
			isLeaf.add(n.toString());
			leafs.add(n);
		}
	}
}
