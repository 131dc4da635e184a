/*
 * Checks ExpressionDAG, which merges the terms and predicates of XDDs, single terms or conditions
 * into one graph of shared subexpressions. It compares the graph's height, node count, operation
 * count and width, its Graphviz output, and the assignment lines ExpressionDAGHandler generates.
 * It also checks the available expressions that XDDToCacheEvaluatedTermsGraph records along the
 * paths of a loop XDD.
 */
package info.fenlalor.cfg.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.traverser.PreorderTraverser;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.TestGraphs;
import info.fenlalor.cfg.generator.DotGeneratorExpressionDAG;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExpressionDAGTest {

	/**
	 * The dot text is rendered by the Graphviz dot program, so a syntax error in it fails the
	 * test.
	 */
	static void assertDotAccepts(Path dir, String dot) throws Exception {
		Path file = Files.writeString(Files.createTempFile(dir, "graph", ".dot"), dot);
		TestGraphs.exec(dir, "dot", "-Tsvg", "-o", file + ".svg", file.toString());
	}

	/** Runs the lines one after the other, as the generated C code does. */
	private static Map<String, BigDecimal> runLines(List<String> lines, Map<String, BigDecimal> values) {
		// Each line must read lhs = expr with a single equals sign, and it is evaluated against
		// the values left by the earlier lines.
		Map<String, BigDecimal> env = new HashMap<>(values);
		for (String line : lines) {
			String[] sides = line.split("=");
			env.put(sides[0].trim(), new ArithExprToTermTree().getTermTree(sides[1]).evaluate(env));
		}
		// Temporaries created by the lines are dropped, so only the original variables are
		// compared.
		env.keySet().retainAll(values.keySet());
		return env;
	}

	@Test
	void expressionDAGOfTheFibonacciXDDs(@TempDir Path dir) throws Exception {
		SymbolicExecuter executer = new SymbolicExecuter(Examples.getFibonacciCfg(), new Configuration());
		executer.start();
		// terms n, 1, 2, i, fib, previousFib, (fib + previousFib), (i + 1); predicates (n > 1), (i < n)
		ExpressionDAG dag = new ExpressionDAG(executer);
		// The operations (fib + previousFib), (i + 1), (n > 1) and (i < n) give the sequential
		// cost 4, and the ten nodes are the ones listed above.
		assertEquals(List.of(2, 10, 4, 5), List.of(dag.getHeight(), dag.getNumberOfNodes(), dag.getSequentialCost(), dag.getMaxWidth()));
		String dot = new DotGeneratorExpressionDAG(dag, "fib").generateDot();
		assertEquals(10, dot.split("shape = ellipse").length - 1);
		// Each of the four operations has two operand edges, which makes 8 edges.
		assertEquals(8, dot.split("->").length - 1);
		assertDotAccepts(dir, dot);

		// the generated lines, run one after the other, give every leaf's parallel assignment
		Map<String, BigDecimal> values = new HashMap<>();
		for (String var : List.of("n", "i", "fib", "previousFib", "temp")) {
			// Each variable starts at the length of its name (n = 1, fib = 3, previousFib = 11),
			// so most values differ and a wrong read tends to show.
			values.put(var, new BigDecimal(var.length()));
		}
		int leaves = 0;
		for (XDD<ParallelAssignment> xdd : new PreorderTraverser<ParallelAssignment>(executer.getXdds())) {
			if (xdd.isConstant()) {
				Set<Assignment> assignments = xdd.v().getAssignments();
				Map<String, BigDecimal> expected = new HashMap<>(values);
				// Every right side is evaluated with the old values, as a parallel assignment
				// requires. Because runLines applies the generated lines one by one, they must
				// keep old values wherever later lines still read them.
				assignments.forEach(a -> expected.put(a.getLeftHandSide(), a.getRightHandSide().evaluate(values)));
				assertEquals(expected, runLines(new ExpressionDAGHandler(assignments).generateParallelAssignment(), values), xdd.v().toString());
				leaves++;
			}
		}
		assertEquals(4, leaves);
	}

	@Test
	void sharedSubexpressionsAreCountedOnce() {
		ExpressionDAGHandler termHandler = new ExpressionDAGHandler(new ArithExprToTermTree().getTermTree("(a + b) * (a + b) - c"));
		// one temp per distinct operation: (a + b), the product and the difference
		assertEquals(3, termHandler.getSubexpressionToVariableName().size());
		ExpressionDAG term = new ExpressionDAG(termHandler);
		// The nodes are a, b, c, (a + b), the product and the difference, 6 in all. The chain a,
		// (a + b), product, difference gives height 4, and three operations give cost 3.
		assertEquals(List.of(4, 6, 3, 2), List.of(term.getHeight(), term.getNumberOfNodes(), term.getSequentialCost(), term.getMaxWidth()));

		// (x + 1) and y are shared by both comparisons
		ExpressionDAG condition = new ExpressionDAG(new BoolExprToConditionTree().getConditionTree("(x + 1 < y) | (y > x + 1)"));
		// The nodes x, 1, y, (x + 1), <, > and | make 7. The operations +, <, > and | give cost 4,
		// and the chain x, (x + 1), <, | gives height 4.
		assertEquals(List.of(4, 7, 4, 2), List.of(condition.getHeight(), condition.getNumberOfNodes(), condition.getSequentialCost(), condition.getMaxWidth()));
	}

	@Test
	void availableExpressionsGrowAlongThePaths(@TempDir Path dir) throws Exception {
		SymbolicExecuter executer = new SymbolicExecuter(Examples.getPaperFibonacci(), new Configuration().withNumLoopUnrollings(1));
		executer.start();
		// the loop XDD tests ((n - 1) > 2) and then (((n - 1) - 1) > 2)
		XDDWithAvailableExpressions node = new XDDToCacheEvaluatedTermsGraph().transform(executer.getLabelXDDMap().get("7"));
		assertEquals(Set.of(), node.getAvailableExpressions());
		assertDotAccepts(dir, node.toDotString("7"));
		// The child of the root that still holds a predicate is the one leading to the second
		// test.
		XDDWithAvailableExpressions inner = node.getT().getPredicate() != null ? node.getT() : node.getE();
		ArithExprToTermTree parser = new ArithExprToTermTree();
		// Testing (n - 1) > 2 has evaluated n - 1, so n - 1 is available below that test.
		assertEquals(Set.of(parser.getTermTree("n - 1")), inner.getAvailableExpressions());
		assertEquals(Set.of(parser.getTermTree("n - 1"), parser.getTermTree("n - 1 - 1")), inner.getT().getAvailableExpressions());
		// Below the second test, both children are leaves, and the true one holds a parallel
		// assignment.
		assertTrue(inner.getT().getParallelAssignment() != null && inner.getE().getPredicate() == null);
	}
}
