/*
 * Checks SymbolicExecuter, which builds one XDD per cutpoint whose leaves hold a parallel
 * assignment and the next cutpoint. The tests read the leaves as strings and run the XDDs with
 * InterpreterSequential against known Fibonacci values. They also check that the SMT filter prunes
 * an infeasible branch.
 */
package info.fenlalor.cfg.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.traverser.PreorderTraverser;
import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.interpreter.InterpreterSequential;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class SymbolicExecuterTest {

	@Test
	void oneXddPerCutpointLeadsToTheNextCutpoints() {
		SymbolicExecuter executer = new SymbolicExecuter(Examples.getFibonacciCfg());
		executer.start();
		executer.printPaths();

		Map<String, XDD<ParallelAssignment>> xdds = executer.getLabelXDDMap();
		// Only Start and 5 get an XDD; End has none.
		assertEquals(Set.of("Start", "5"), xdds.keySet());
		// Each leaf prints as its assignments, a bar and the label of the target cutpoint.
		assertEquals(Set.of("fib = n|End", "previousFib = 1,i = 2,fib = 1|5"), leaves(xdds.get("Start")));
		// Leaving the loop assigns nothing, so that leaf starts with the bar.
		assertEquals(Set.of("|End", "fib = (fib + previousFib),previousFib = fib,temp = fib,i = (i + 1)|5"),
				leaves(xdds.get("5")));
		assertEquals(2, executer.getCutpointToLeafs().get("5").size());
		assertEquals(55, fib(executer, 10));
	}

	@Test
	void normalizedUnrolledXddsComputeTheSame() {
		SymbolicExecuter executer = new SymbolicExecuter(Examples.getFibonacciCfg(),
				new Configuration().withNumLoopUnrollings(2).withNormalizeExpressions(true));
		executer.start();

		assertTrue(leaves(executer.getLabelXDDMap().get("5")).stream()
				.anyMatch(leaf -> leaf.contains("fib = ((3 * fib) + (2 * previousFib))")));
		assertEquals(55, fib(executer, 10));
		// n = 1 takes the Start to End leaf, where fib = n.
		assertEquals(1, fib(executer, 1));
	}

	@Test
	void randomOrderWithSmtFilterDropsInfeasibleBranch() {
		// x > 5 followed by x < 3 can never hold, so y = 1 is unreachable
		ControlFlowGraph cfg = new ControlFlowGraph();
		ConditionVertex start = new ConditionVertex("Start", VertexType.START, true);
		ConditionVertex test = new ConditionVertex("1", VertexType.NORMAL);
		AssignmentVertex one = new AssignmentVertex("2", VertexType.NORMAL);
		AssignmentVertex two = new AssignmentVertex("3", VertexType.NORMAL);
		Vertex end = new Vertex("End", VertexType.END, true);
		for (Vertex vertex : List.of(start, test, one, two, end)) {
			cfg.addVertex(vertex);
		}
		start.setConditionEdges(test, two, "x > 5");
		test.setConditionEdges(one, two, "x < 3");
		one.setAssignmentEdge(end, "y = 1");
		two.setAssignmentEdge(end, "y = 2");

		SymbolicExecuter plain = new SymbolicExecuter(cfg);
		plain.start();
		SymbolicExecuter filtered = new SymbolicExecuter(cfg,
				new Configuration().withRandomVariableOrder(true).withFilterUnsatPaths(true));
		filtered.start();

		// Without filtering, the infeasible leaf y = 1 stays in the diagram.
		assertTrue(leaves(plain.getLabelXDDMap().get("Start")).contains("y = 1|End"));
		XDD<ParallelAssignment> pruned = filtered.getLabelXDDMap().get("Start");
		assertEquals(Set.of("y = 2|End"), leaves(pruned));
		// Pruning must not make the diagram larger.
		assertTrue(pruned.dagSize() <= plain.getLabelXDDMap().get("Start").dagSize());
	}

	private static Set<String> leaves(XDD<ParallelAssignment> xdd) {
		Set<String> leaves = new TreeSet<>();
		for (XDD<ParallelAssignment> node : new PreorderTraverser<>(List.of(xdd))) {
			// Constant nodes without a target vertex are skipped, and the TreeSet keeps the
			// strings sorted.
			if (node.isConstant() && node.v().getTargetVertex() != null) {
				leaves.add(node.v().toString());
			}
		}
		return leaves;
	}

	/**
	 * Only n is bound; fib is read from the interpreter's final variable map.
	 */
	private static int fib(SymbolicExecuter executer, int n) {
		InterpreterSequential interpreter = new InterpreterSequential(executer, Map.of("n", BigDecimal.valueOf(n)));
		interpreter.interpret();
		return interpreter.getVariableValueMap().get("fib").intValue();
	}
}
