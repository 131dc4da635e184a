/*
 * Symbolically executes the first Fibonacci graph with n as parameter and prints the C++ program
 * that CodeGenSequential generates from the resulting label-to-XDD map.
 */
package de.daldator.codegen;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainTest {

	public static void main(String[] args) {
		new MainTest().doStuff();
	}
	
	public void doStuff() {
		List<String> parameters = new ArrayList<String>();
		
		ControlFlowGraph cfg = Examples.getFibonacciCfg();
				
		// n is read by the graph but never assigned, and it is the one parameter given.
		Configuration config = new Configuration()
				.withNumLoopUnrollings(32)
				.withNormalizeExpressions(true)
				.withRandomVariableOrder(true)
				.withFilterUnsatPaths(true)
				.withParameter("n");
		
		SymbolicExecuter symbolicExecuter = new SymbolicExecuter(cfg, config);
		symbolicExecuter.start();
		// The map is read only after start() has run.
		Map<String, XDD<ParallelAssignment>> labelXDDMap = symbolicExecuter.getLabelXDDMap();


		// Debug on and cycles off: timing uses chrono and the assigned variables are printed after it.
		System.out.println(CodeGenSequential.gen(labelXDDMap, true, false, parameters, "Start", "End"));
	}
}
