/*
 * Computes static measures of a control flow graph by recursive walks over its vertices. These are
 * the number of paths leaving each cutpoint and the costs of the most expensive and the cheapest
 * path from the start vertex. A sampled average cost comes from repeated interpreter runs.
 * Assignment vertices have one successor, condition vertices have a true and a false successor,
 * and any other vertex ends a path. Each walk stores its results per vertex in a map that the
 * getters fill on first use, and a visited set keeps a walk from going around a loop more than
 * once.
 */
package info.fenlalor.cfg.util;

import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.interpreter.Interpreter;
import info.fenlalor.cfg.interpreter.InterpreterCFG;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.TermNode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/*
 * Control Flow Graph Statistics
 */
public class ControlFlowGraphStats {

	private ControlFlowGraph cfg;
	
	private long costsMostExpensivePath;
	/**
	 * Per-vertex cost of the most expensive path to a stop vertex, filled by
	 * calculateMostExpensivePath.
	 */
	private Map<Vertex, Long> mostExpensivePathMap;
	private long costsCheapestPath;
	private Map<Vertex, Long> cheapestPathMap;
	private long costsAveragePath;
	/**
	 * Per-vertex path counts, shared by the walks of all cutpoints unless getTotalNumberOfPaths
	 * resets it.
	 */
	private Map<Vertex, BigInteger> numberOfPathsMap;
	
	public ControlFlowGraphStats(ControlFlowGraph cfg) {
		this.cfg = cfg;
		this.numberOfPathsMap = new HashMap<>();
		this.mostExpensivePathMap = new HashMap<>();
		this.cheapestPathMap = new HashMap<>();
	}
	
	/**
	 * Counts paths from startVertex to the next cutpoint or stop vertex, and a condition adds its
	 * two branches. A condition whose branches both reach a stop vertex gives 1 + 1 = 2.
	 */
	public BigInteger calculateNumberOfPaths(Vertex startVertex, Vertex vertex, Set<Vertex> visited) {
		// Such cutpoints count 1, even when a count is stored for them, because they end a path here
		// but start their own paths elsewhere.
		if (vertex.isCutpoint() && !startVertex.equals(vertex)) {
			return new BigInteger("1");
		}
		if (!visited.contains(vertex)) {
			visited.add(vertex);
		} else {
			// A vertex met again while still being walked has no stored count yet and counts as 1,
			// which cuts off a back edge to a vertex that is not a cutpoint.
			return numberOfPathsMap.getOrDefault(vertex, new BigInteger("1"));
		}
		
		BigInteger vertexNumberOfPaths = numberOfPathsMap.get(vertex);
		if (vertexNumberOfPaths == null) {
			if (vertex instanceof AssignmentVertex) {
				Vertex targetVertex = ((AssignmentVertex) vertex).getAssignmentEdge().getTargetVertex();
				vertexNumberOfPaths = calculateNumberOfPaths(startVertex, targetVertex, visited);
			} else if (vertex instanceof ConditionVertex) {
				Vertex trueTarget = ((ConditionVertex) vertex).getTrueEdge().getTargetVertex();
				BigInteger leftChildNumPaths = calculateNumberOfPaths(startVertex, trueTarget, visited);
				Vertex falseTarget = ((ConditionVertex) vertex).getFalseEdge().getTargetVertex();
				BigInteger rightChildNumPaths = calculateNumberOfPaths(startVertex, falseTarget, visited);
				vertexNumberOfPaths = leftChildNumPaths.add(rightChildNumPaths);
			}
			else {
				// stop vertex
				vertexNumberOfPaths = new BigInteger("1"); 
			}
			numberOfPathsMap.put(vertex, vertexNumberOfPaths);
		}
		return vertexNumberOfPaths;
	}
	
	/**
	 * Cost of the costliest path from vertex to a stop vertex: vertex cost plus the larger branch,
	 * so a condition of cost 3 with branches of 5 and 2 gives 8.
	 */
	public long calculateMostExpensivePath(Vertex vertex, Set<Vertex> visited) {
		if (!visited.contains(vertex)) {
			visited.add(vertex);
		} else {
			// A vertex met again while still on the current walk has no stored cost yet and adds
			// 0, so a loop body is counted once.
			return mostExpensivePathMap.getOrDefault(vertex, 0L);
		}
		
		Long costs = mostExpensivePathMap.get(vertex);
		if (costs == null) {
			if (vertex instanceof AssignmentVertex) {
				Vertex targetVertex = ((AssignmentVertex) vertex).getAssignmentEdge().getTargetVertex();
				long childCosts = calculateMostExpensivePath(targetVertex, visited);
				 costs = costsOfVertex(vertex) + childCosts;
				
			} else if (vertex instanceof ConditionVertex) {
				Vertex trueTarget = ((ConditionVertex) vertex).getTrueEdge().getTargetVertex();
				long leftChildCosts = calculateMostExpensivePath(trueTarget, visited);
				Vertex falseTarget = ((ConditionVertex) vertex).getFalseEdge().getTargetVertex();
				long rightChildCosts = calculateMostExpensivePath(falseTarget, visited);
				long maxChild = (leftChildCosts > rightChildCosts) ? leftChildCosts : rightChildCosts;
				costs = costsOfVertex(vertex) + maxChild;
			}
			else {
				// stop vertex
				costs = 0L;
			}
			mostExpensivePathMap.put(vertex, costs);
		}
		return costs;
	}
	
	/**
	 * Same walk as calculateMostExpensivePath but takes the smaller branch: a condition of cost 3
	 * with branches of 5 and 2 gives 5.
	 */
	public long calculateCheapestPath(Vertex vertex, Set<Vertex> visited) {
		if (!visited.contains(vertex)) {
			visited.add(vertex);
		} else {
			return cheapestPathMap.getOrDefault(vertex, 0L);
		}
		
		Long costs = cheapestPathMap.get(vertex);
		if (costs == null) {
			// assignment vertex
			if (vertex instanceof AssignmentVertex) {
				Vertex targetVertex = ((AssignmentVertex) vertex).getAssignmentEdge().getTargetVertex();
				long childCosts = calculateCheapestPath(targetVertex, visited);
				costs = costsOfVertex(vertex) + childCosts;
			} 
			// condition vertex
			else if (vertex instanceof ConditionVertex) {
				Vertex trueTarget = ((ConditionVertex) vertex).getTrueEdge().getTargetVertex();
				long leftChildCosts = calculateCheapestPath(trueTarget, visited);
				Vertex falseTarget = ((ConditionVertex) vertex).getFalseEdge().getTargetVertex();
				long rightChildCosts = calculateCheapestPath(falseTarget, visited);
				long minChild = (leftChildCosts < rightChildCosts) ? leftChildCosts : rightChildCosts;
				costs = costsOfVertex(vertex) + minChild;
			} 
			// stop vertex
			else {
				costs = 0L;
			}
			cheapestPathMap.put(vertex, costs);
		}
		return costs;
	}
	
	/**
	 * Runs the interpreter numCalcuations times on args with random initial values and returns the
	 * mean operation cost; zero runs give 0.
	 */
	public double calculateAverageCosts(int numCalcuations, Map<String, BigDecimal> args) {
		double avg = 0;
		int time = 1;
		for (int i=0; i<numCalcuations; i++) {
			Interpreter interpreterCFG = new InterpreterCFG(cfg, args).withRandomInitValues();
			interpreterCFG.interpret();
			int costs = interpreterCFG.getCostOfOperations();
			// avg = (avg * ((time-1)/time)) + (costs/time) 
			avg += (costs - avg)/time;
			time++;
		}
		return avg;
	}
	
	public long costsOfVertex(Vertex vertex) {
		// assignment vertex
		if (vertex instanceof AssignmentVertex) {
			TermNode rightHandSide = ((AssignmentVertex) vertex)
					.getAssignmentEdge().getRightHandSide();
			// assignment without binary term
			if (!(rightHandSide instanceof BinaryTermNode))  {
				return 1;
			} 
			return rightHandSide.getSequentialCosts();
		} 
		// condition vertex
		else if (vertex instanceof ConditionVertex) {
			// The cost is read from the true edge's condition, plus 1 for the jump, so a condition
			// of cost 2 gives 3.
			ConditionNode condition = ((ConditionVertex) vertex).getTrueEdge().getCondition();
			int costsForConditionalJump = 1;
			return condition.getSequentialCosts() + costsForConditionalJump;
		}
		// Stop vertices cost nothing.
		return 0;
	}
	
	public Map<Vertex, BigInteger> getNumberOfPathsMap() {
		// Filled only while empty; later calls return the stored counts unchanged.
		if (numberOfPathsMap.isEmpty()) {
			for (Vertex cutpoint : cfg.getCutpoints()) {
				calculateNumberOfPaths(cutpoint, cutpoint, new HashSet<>());
			}
		}
		return numberOfPathsMap;
	}
	
	public BigInteger getTotalNumberOfPaths() {
		getNumberOfPathsMap();
		BigInteger totalNumberOfPaths = new BigInteger("0");
		for (Vertex cutpoint : cfg.getCutpoints()) {
			// The map is reset per cutpoint, so afterwards it holds only the last cutpoint's counts.
			this.numberOfPathsMap = new HashMap<>();
			BigInteger pathsStartingInCutpoint = calculateNumberOfPaths(cutpoint, cutpoint, new HashSet<>());
			// Prints each cutpoint's label with its count as "label :: count".
			System.out.println(cutpoint.getLabel() + " :: " + pathsStartingInCutpoint);
			totalNumberOfPaths = totalNumberOfPaths.add(pathsStartingInCutpoint);
		}
		return totalNumberOfPaths;
	}
	
	public long getCostsOfMostExpensivePath() {
		if (mostExpensivePathMap.isEmpty()) {
			// The whole map is filled in one walk from the start vertex before the start's value
			// is read.
			calculateMostExpensivePath(cfg.getStartVertex(), new HashSet<>());
		}
		return mostExpensivePathMap.get(cfg.getStartVertex());
	}
	
	public long getCostsOfCheapestPath() {
		if (cheapestPathMap.isEmpty()) {
			calculateCheapestPath(cfg.getStartVertex(), new HashSet<>());
		}
		return cheapestPathMap.get(cfg.getStartVertex());
	}
}
