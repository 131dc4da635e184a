/*
 * Adds a multi-thread schedule to the base meta information: the constructor wraps the expression
 * DAG built by the superclass in a NaiveDAGScheduler, and gen runs the base pass before
 * scheduling.
 */
package de.daldator.codegen;

import de.daldator.codegen.dag.ExpNode;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CodeGenMetaInfoLevelLock extends CodeGenMetaInfo {
	public ArrayList<ArrayList<ArrayList<ExpNode>>> schedule;
	private NaiveDAGScheduler scheduler;

	public CodeGenMetaInfoLevelLock(Map<String, XDD<ParallelAssignment>> labelXDDMap, List<String> inputs) {
		super(labelXDDMap, inputs);
		this.scheduler = new NaiveDAGScheduler(expDag);
	}
	
	public CodeGenMetaInfoLevelLock(Map<String, XDD<ParallelAssignment>> labelXDDMap) {
		this(labelXDDMap, new ArrayList<String>());
	}
	
	void gen(int threads) {
		// The CFG start label is fixed to "st", so a map without that key leaves startLabel unset.
		super.gen("st");
		this.schedule = this.scheduler.scheduleParallel(threads);
	}
}
