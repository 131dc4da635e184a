/*
 * Extends the meta information with one sequential schedule per XDD, stored in addSchedules. After
 * the base gen has sorted XDDs into controlStructure and parallelAssignments, each XDD gets a
 * sub-DAG cut from the shared expression DAG, which a NaiveDAGScheduler orders sequentially.
 * Decision XDDs root their sub-DAG at the node for their read name, and assignment XDDs root
 * theirs at the nodes of their right-hand sides.
 */
package de.daldator.codegen;

import de.daldator.codegen.dag.ExpDAG;
import de.daldator.codegen.dag.ExpNode;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CodeGenMetaInfoSeq extends CodeGenMetaInfo {

	public Map<XDD<ParallelAssignment>, ArrayList<ArrayList<ExpNode>>> addSchedules = new HashMap<>();

	public CodeGenMetaInfoSeq(Map<String, XDD<ParallelAssignment>> labelXDDMap) {
		this(labelXDDMap, new ArrayList<String>());
	}
	
	public CodeGenMetaInfoSeq(Map<String, XDD<ParallelAssignment>> labelXDDMap, List<String> inputs) {
		super(labelXDDMap, inputs);
	}
	
	@Override
	public void gen(String cfgStartLabel) {
		// This call must come first, because it fills the two XDD sets that genADDNodeSchedule
		// walks.
		super.gen(cfgStartLabel);
		this.genADDNodeSchedule();
	}
	
	/*
	 *  Builds a sequential schedule for every control structure XDD (from its
	 *  decision node) and every parallel assignment XDD (from the right-hand
	 *  sides of its assignments).
	 */	
	public void genADDNodeSchedule() {
		ArrayList<ArrayList<ExpNode>> schedule;

		for (XDD<ParallelAssignment> cs : controlStructure) {
			// The base pass only adds non-constant XDDs to controlStructure, so the else branch
			// fires only if the set was filled some other way.
			if(!cs.isConstant()) {
				ExpNode n = this.expDag.idToNode.get(cs.readName());
				ArrayList<ExpNode> subList = new ArrayList<>();
				subList.add(n);
				ExpDAG subExpDag = new ExpDAG(subList);
				NaiveDAGScheduler scheduler = new NaiveDAGScheduler(subExpDag);
				schedule = scheduler.scheduleSeq();
				this.addSchedules.put(cs, schedule);
			} else {
				throw new IllegalStateException("Invalid data in controlStructure!");
			}
		}
		
		for (XDD<ParallelAssignment> pa : parallelAssignments) {
			if(pa.isConstant()) {
				Set<Assignment> assignments = pa.v().getAssignments();
					
				
				ArrayList<ExpNode> subList = new ArrayList<>();
				
				for(Assignment assignment : assignments) {
					ExpNode n = this.expDag.idToNode.get(assignment.getRightHandSide().toString());
					// Right-hand sides with no DAG node are skipped, so if none of an XDD's
					// assignments has a node, its sub-DAG is built from an empty list.
					if(n != null)
						subList.add(n);
				}
				
				ExpDAG subExpDag = new ExpDAG(subList);
				NaiveDAGScheduler scheduler = new NaiveDAGScheduler(subExpDag);
				schedule = scheduler.scheduleSeq();
				this.addSchedules.put(pa, schedule);
			} else {
				throw new IllegalStateException("Invalid data in parallelAssignments!");
			}
		}
	} 
	
}
