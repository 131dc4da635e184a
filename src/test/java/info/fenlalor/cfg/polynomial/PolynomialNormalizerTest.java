/*
 * Checks that PolynomialNormalizer turns parsed terms and conditions into a polynomial form. Like
 * terms are merged, constants folded and products expanded, so equal polynomials give equal trees.
 * It also checks that normalizeWithZ3 reads back a whole Z3 result. Each normalizer is built over
 * a one-edge start-to-end graph holding a single assignment.
 */
package info.fenlalor.cfg.polynomial;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;

import org.junit.jupiter.api.Test;
import org.sosy_lab.java_smt.SolverContextFactory;
import org.sosy_lab.java_smt.api.SolverContext;

class PolynomialNormalizerTest {

	private static TermNode parse(String term) {
		return new ArithExprToTermTree().getTermTree(term);
	}

	private static PolynomialNormalizer normalizerOver(String assignment) {
		ControlFlowGraph cfg = new ControlFlowGraph();
		AssignmentVertex start = new AssignmentVertex("start", VertexType.START);
		Vertex end = new Vertex("end", VertexType.END);
		cfg.addVertex(start);
		cfg.addVertex(end);
		start.setAssignmentEdge(end, assignment);
		return new PolynomialNormalizer(cfg);
	}

	@Test
	void normalizesTermsAndConditionsToPolynomialForm() {
		PolynomialNormalizer normalizer = normalizerOver("x = x + y");
		// x + x + 2*y - y merges to 2 * x + y, so it must equal the normalized form of 2*x + y.
		TermNode normalized = normalizer.normalizeTermNode(parse("x + x + 2*y - y"));
		assertEquals(normalizer.normalizeTermNode(parse("2*x + y")), normalized);
		assertEquals("((2 * x) + y)", normalized.toString());
		// (x + 1) * (x - y) expands to x*x - x*y + x - y. Negative coefficients are written as -1
		// times the variable.
		assertEquals("((((x * x) + ((-1 * x) * y)) + x) + (-1 * y))", normalizer.normalizeTermNode(parse("(x + 1) * (x - y)")).toString());
		assertEquals("-2", normalizer.normalizeTermNode(parse("3 - 5")).toString());
		// y * 2 - y collapses to y and x + x to 2 * x. The negation stays outside the comparison.
		assertEquals("! ((2 * x) < y)",
				normalizer.normalizeConditionNode(new BoolExprToConditionTree().getConditionTree("!(x + x < y * 2 - y)")).toString());
	}

	@Test
	void normalizesTermsWithZ3() throws Exception {
		PolynomialNormalizer normalizer = normalizerOver("x = y");
		// The context is closed by try-with-resources after the check, and Z3 must be loadable
		// through java-smt.
		try (SolverContext context = SolverContextFactory.createSolverContext(SolverContextFactory.Solvers.Z3)) {
			// Z3 returns a sum of three operands; only the first two were read before
			assertEquals("((3 + (2 * x)) + y)", normalizer.normalizeWithZ3(parse("x + x + 2*y - y + 3"), context.getFormulaManager()).toString());
		}
	}
}
