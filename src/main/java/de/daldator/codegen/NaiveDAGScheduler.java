package de.daldator.codegen;

import de.daldator.codegen.dag.ExpDAG;
import de.daldator.codegen.dag.ExpNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Schedules the inner nodes of an {@link ExpDAG} level by level: a node's level is one more than
 * the highest level of its operands, with leaves at level 0. Leaves are never scheduled.
 */
public class NaiveDAGScheduler {
	private ExpDAG dag;
	
	public NaiveDAGScheduler(ExpDAG dag) {
		this.dag = dag;
	}
	
	/**
	 * Returns the levels in evaluation order; every inner node appears exactly once, after all of
	 * its operands. Within a level the order of the DAG's node list is kept.
	 */
	public ArrayList<ArrayList<ExpNode>> scheduleSeq() {
		Map<ExpNode, Integer> levels = new HashMap<>();
		ArrayList<ArrayList<ExpNode>> schedule = new ArrayList<>();
		
		for(ExpNode n : dag.nodes) {
			int level = getLevel(n, levels);
			if(level == 0) continue;
			while(schedule.size() < level) schedule.add(new ArrayList<>());
			schedule.get(level - 1).add(n);
		}
		return schedule;
	}
	
	/**
	 * Same levels as {@link #scheduleSeq()}, each split round-robin over the given number of
	 * threads; a thread may get an empty list.
	 */
	public ArrayList<ArrayList<ArrayList<ExpNode>>> scheduleParallel(int threads) {
		ArrayList<ArrayList<ArrayList<ExpNode>>> schedule = new ArrayList<>();
		for(ArrayList<ExpNode> level : scheduleSeq()) {
			ArrayList<ArrayList<ExpNode>> split = new ArrayList<>();
			for(int t = 0; t < threads; t++) split.add(new ArrayList<>());
			for(int i = 0; i < level.size(); i++) split.get(i % threads).add(level.get(i));
			schedule.add(split);
		}
		return schedule;
	}
	
	private int getLevel(ExpNode n, Map<ExpNode, Integer> levels) {
		Integer known = levels.get(n);
		if(known != null) return known;
		
		// Leaves have no operands and stay at level 0.
		int level = 0;
		for(ExpNode o : n.out) {
			level = Math.max(level, getLevel(o, levels) + 1);
		}
		levels.put(n, level);
		return level;
	}
}
