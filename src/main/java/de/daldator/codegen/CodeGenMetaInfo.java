package de.daldator.codegen;

import de.daldator.codegen.dag.ExpDAG;
import de.daldator.codegen.dag.ExpNode;
import de.daldator.codegen.dag.ExpNodeCond;
import de.daldator.codegen.dag.ExpNodeTerm;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.condition.AndNode;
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
import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;

public class CodeGenMetaInfo {
	/**
	 * Keys are expression node ids and values are generated names, so this map and varNameToExpr
	 * must be filled together to stay inverse.
	 */
	public Map<String, String> exprToVarName = new HashMap<>();
	public Map<String, String> varNameToExpr = new HashMap<>();
	/**
	 * Goto names have the form "g" followed by a counter, handed out in breadth-first order per
	 * label; the reverse map holds the same pairs.
	 */
	public Map<String, XDD<ParallelAssignment>> gotoNameToXDD = new HashMap<>();
	public Map<XDD<ParallelAssignment>, String> XDDToGotoName = new HashMap<>();
	
	/**
	 * Sets of all XDDs, seperated by their corresponding type of XDD (control structure or parallel assignment). 
	 */
	Set<XDD<ParallelAssignment>> controlStructure = new HashSet<>();
	Set<XDD<ParallelAssignment>> parallelAssignments = new HashSet<>();
	
	/**
	 * Set of variable names of all 'base' variables (i.e. variables that are 
	 * assigned at least once in all XDDs).
	 */
	public Set<String> baseVars = new HashSet<>();
	
	/**
	 * DAG of top-level XDD from ExpressionDAG
	 */
	public ExpDAG expDag;
	
	/**
	 * Map of CFG labels to their top-level XDDs.
	 */
	public Map<String, XDD<ParallelAssignment>> add;
	
	/**
	 * CFG start label/node as string - thus the goto name corresponding to the
	 * start-node/label
	 */
	public String startLabel;
	
	public HashSet<String> inputVars;
	
	private ExpressionDAG expressionDAG;
	
	/**
	 * Bound of 2^64 applied to numeric literals before emitting them, matching the 64-bit target
	 * type.
	 */
	private static BigDecimal maxValD = new BigDecimal(2).pow(64);
	private static BigInteger maxValI = new BigInteger("2").pow(64);
	
	/**
	 * Basic constructor for <code>CodeGenMetaInfo</code>-obects. Creates new
	 * expressionDAG to get the decision nodes, operations and their sequence out
	 * of the XDDs.
	 * 
	 * @param labelXDDMap
	 */
	public CodeGenMetaInfo(Map<String, XDD<ParallelAssignment>> labelXDDMap, List<String> inputs) {
		add = labelXDDMap;
		// The DAG spans the XDDs of every label, so expression nodes shared between labels appear
		// once.
		expressionDAG = new ExpressionDAG(new ArrayList<XDD<ParallelAssignment>>(add.values()));
		expDag = new ExpDAG(expressionDAG);
		
		this.inputVars = new HashSet<>();
		this.inputVars.addAll(inputs);
	}

	/*
	 * Renders a single expression node as a C-like expression string,
	 * referring to its operands by their generated variable names.
	 */
	public String nodeToStr(ExpNode n) {
		if (n instanceof ExpNodeTerm) {
			ExpNodeTerm tn = (ExpNodeTerm) n;
			String op = "";
			
			if (tn.tn instanceof AdditionNode) op = "+";
			else if (tn.tn instanceof SubtractionNode) op = "-";
			else if (tn.tn instanceof DivisionNode) op = "/";
			else if (tn.tn instanceof MultiplicationNode) op = "*";
			
			else if (tn.tn instanceof DoubleNode) {
				BigDecimal bd = ((DoubleNode)tn.tn).getNumber();
				// Literals at or above 2^64 are reduced modulo 2^64, e.g. 2^64 + 5 becomes 5;
				// smaller values are printed unchanged.
				if (bd.compareTo(maxValD) >= 0) return bd.remainder(maxValD).toString();
				else return bd.toString();
			}
			else if (tn.tn instanceof IntegerNode) {
				BigInteger bi = ((IntegerNode)tn.tn).getNumber();
				if (bi.compareTo(maxValI) >= 0) return bi.mod(maxValI).toString();
				else return bi.toString();
			}
			else if (tn.tn instanceof VariableNode) 
				return exprToVarName.get(((VariableNode)tn.tn).getVar());
			else throw new IllegalArgumentException("No possible node given");
			
			// Operands are looked up by node id, so genVarNames must have named both children
			// first or "null" is printed.
			return "(" + exprToVarName.get(tn.out.get(0).toString()) + op + exprToVarName.get(tn.out.get(1).toString()) + ")";
	
		} else {
			ExpNodeCond cn = (ExpNodeCond) n;
			String op = "";
			
			if (cn.cn instanceof AndNode) op = "&&";
			else if (cn.cn instanceof OrNode) op = "||";
			else if (cn.cn instanceof EqualsNode) op = "==";
			else if (cn.cn instanceof GreaterNode) op = ">";
			else if (cn.cn instanceof GreaterOrEqualNode) op = ">=";
			else if (cn.cn instanceof LessNode) op = "<";
			else if (cn.cn instanceof LessOrEqualNode) op = "<=";
			else if (cn.cn instanceof NegationNode)	return "!" + exprToVarName.get(cn.out.get(0).toString());
			else if (cn.cn instanceof TrueNode) return "true";
			else if (cn.cn instanceof FalseNode) return "false";
			else throw new IllegalArgumentException("No possible node given");
			
			// Binary conditions use the same lookup as terms; a missing operand name also yields
			// "null" in the output.
			return "(" + exprToVarName.get(cn.out.get(0).toString()) + op + exprToVarName.get(cn.out.get(1).toString()) + ")";
		}
	}
	
	/**
	 * Main procedure to construct the needed meta information for code generation.
	 * Constructs the {@link baseVars}, {@link parallelAssignments} and 
	 * {@link controlStructure} as well as the variable names and input variables.
	 */
	public void gen(String cfgStartLabel) {
		// Order matters: genInputVars reads baseVars, which only genBaseVarsAndGotos fills.
		genBaseVarsAndGotos(cfgStartLabel);
		genVarNames();
		genInputVars();
	}
	
	/**
	 * Constructs the {@link baseVars}, {@link parallelAssignments} and 
	 * {@link controlStructure}
	 */
	private void genBaseVarsAndGotos(String cfgStartLabel) {
		// One counter across all labels keeps goto names unique; an XDD reached from several
		// labels keeps its first name.
		int gotoNum = 0;
		Set<XDD<ParallelAssignment>> procXDDs = new HashSet<>(); //Processed XDDs - as safeword
		
		// Loop through all start redd-nodes for each label
		for(Map.Entry<String, XDD<ParallelAssignment>> e : add.entrySet()) {
			
			Queue<XDD<ParallelAssignment>> q = new LinkedList<>();
			
			// The start label takes the name of its root XDD: the one it got from an earlier label,
			// or else the next counter value, which the walk below hands to it.
			if(e.getKey().equals(cfgStartLabel)) startLabel = XDDToGotoName.getOrDefault(e.getValue(), "g" + gotoNum);
			
			q.add(e.getValue());
			
			while(q.size() > 0) {
				XDD<ParallelAssignment> curr = q.poll();
				// Naming happens before the processed check, so a repeated XDD is queued again but
				// never renamed.
				if(!XDDToGotoName.containsKey(curr)) {
					gotoNameToXDD.put("g" + gotoNum, curr);
					XDDToGotoName.put(curr, "g" + gotoNum);
					gotoNum++;
				}
				
				if(!curr.isConstant()) {
					q.add(curr.t());
					q.add(curr.e());
					// Children are queued before this check, so a decision node seen twice still
					// queues its branches again; the check only prevents double registration.
					if(procXDDs.contains(curr)) continue;
					controlStructure.add(curr);
					procXDDs.add(curr);
				} else {
					// The lookup uses the string form while the set stores XDDs, so this condition
					// is always true here; parallelAssignments is a set, so duplicates still
					// collapse.
					if(!procXDDs.contains(curr.toString())) { 
						parallelAssignments.add(curr);
						procXDDs.add(curr);
					}
					
					Set<Assignment> assignments = curr.v().getAssignments();
					for(Assignment assignment : assignments) {
						// Every left-hand side counts as a base variable, whether or not the
						// variable is also read.
						baseVars.add(assignment.getLeftHandSide());
						// A variable that is only assigned joins the DAG as a leaf, so it is named too.
						expDag.addTerm(new VariableNode(assignment.getLeftHandSide()));
					}
				}
				
			}
			
		}
	}
	
	private void genVarNames() {
		for(int i = 0; i < expDag.nodes.size(); i++) {
			ExpNode en = expDag.nodes.get(i);
			// Leaves are either variables, boolean constants or numeric literals; a leaf of any
			// other kind gets no name.
			if(expDag.isLeaf.contains(en.toString())) {
				if((en instanceof ExpNodeTerm && ((ExpNodeTerm) en).tn instanceof VariableNode) 
						|| (en instanceof ExpNodeCond && 
								(((ExpNodeCond)en).cn instanceof TrueNode || ((ExpNodeCond)en).cn instanceof FalseNode))
				) {
					// Variables and true/false keep their own text as name.
					exprToVarName.put(en.toString(), en.toString());
					varNameToExpr.put(en.toString(), en.toString());
				} else if(en instanceof ExpNodeTerm 
						&& (((ExpNodeTerm) en).tn instanceof DoubleNode 
						|| ((ExpNodeTerm) en).tn instanceof IntegerNode)
				) { // Constant leaves are named by their literal value
					exprToVarName.put(en.toString(), nodeToStr(en));
					varNameToExpr.put(nodeToStr(en), en.toString());
				}
			} else if (en instanceof ExpNodeCond) {
				// Inner nodes are named by their position in the DAG node list, "b" for conditions
				// and "v" for terms, e.g. node 7 becomes b7 or v7.
				exprToVarName.put(en.toString(), "b" + i);
				varNameToExpr.put("b" + i, en.toString());
			} else { 
				exprToVarName.put(en.toString(), "v" + i);
				varNameToExpr.put("v" + i, en.toString());
			}
		}
	}
	
	public String getNodeResultType(ExpNodeTerm term) {
		return getNodeResultType(term.tn);
	}
	
	public String getNodeResultType(TermNode term) {
		// Leaves are always typed as long long.
		if(expDag.isLeaf.contains(term.toString())) return "long long";
		
		Queue<TermNode> tnq = new LinkedList<>();
		tnq.add(term);	
		
		// Tracks visited binary nodes by string so shared subterms are expanded once.
		Set<String> proceeded = new HashSet<>();
		
		while(tnq.size() > 0) {
			TermNode tnRaw = tnq.poll();
			if(tnRaw instanceof BinaryTermNode) { //BinaryTermNodes
				BinaryTermNode tn = (BinaryTermNode) tnRaw;
				proceeded.add(tn.toString());
				if(!proceeded.contains(tn.getLeft().toString())) tnq.add(tn.getLeft());
				if(!proceeded.contains(tn.getRight().toString())) tnq.add(tn.getRight());
			} else if(tnRaw instanceof VariableNode) { //Variables
				// A variable is resolved to the DAG node defining it and its type is derived
				// recursively; a condition there is rejected.
				ExpNode tnode = expDag.idToNode.get(tnRaw.toString());
				
				if(tnode instanceof ExpNodeTerm) {
					String tempType = getNodeResultType(((ExpNodeTerm)tnode).tn);
					if(tempType.equals("double")) return "long long";
				} else throw new IllegalArgumentException("Condition node as variable in TermNode!");	
			} else if(tnRaw instanceof IntegerNode) { // IntegerNode
			} else if(tnRaw instanceof DoubleNode) { //DoubleNode
				return "long long";
			}
		}
		
		// Every path currently ends in long long, so the computed type never differs.
		return "long long";
	}
	
	public String getNodeResultType(ExpNodeCond tn) {
		return "bool";
	}
	
	public String getNodeResultType(ConditionNode tn) {
		return "bool";
	}

	public void genInputVars() {
		// Get all leafs that aren't assigned in any XDD=>ParallelAssignment
		for (ExpNode n: expDag.leafs) {
			// Leaves that are not end nodes and never assigned become inputs, added to those
			// passed to the constructor.
			if (!n.isEndNode() && !baseVars.contains(n.toString())) 
				inputVars.add(n.toString());	
		} 
	}
	
	public List<String> getOnlyInputVars() {
		// Removes passed-in inputs that are also assigned somewhere, leaving true read-only
		// inputs.
		return inputVars.stream().filter(x -> !baseVars.contains(x)).collect(Collectors.toList());
	}
	
}
