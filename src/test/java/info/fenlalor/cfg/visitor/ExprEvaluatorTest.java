/*
 * Checks both expression evaluators. ExprEvaluatorString stores each variable's value as a string,
 * substitutes it into later assignments and folds constant arithmetic. ExprEvaluatorTree does the
 * same on parsed term and condition trees, normalising through a PolynomialNormalizer built over a
 * one-edge graph. Both evaluators keep state between calls, so the order of assignments within
 * each test matters.
 */
package info.fenlalor.cfg.visitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;

import org.junit.jupiter.api.Test;

class ExprEvaluatorTest {

	@Test
	void stringEvaluatorSubstitutesAndFolds() {
		ExprEvaluatorString evaluator = new ExprEvaluatorString();
		assertEquals("5", evaluator.evaluateAssignment("x = 2 + 3"));
		// x already holds 5, so only x is replaced; 5 * a cannot be folded, and getValueOf returns
		// it in parentheses.
		assertEquals("5 * a", evaluator.evaluateAssignment("y = x * a"));
		assertEquals("(5 * a)", evaluator.getValueOf("y"));
		// (5 - 2) * 2 folds to 6 because x is 5.
		assertEquals("6", evaluator.evaluateAssignment("z = (x - 2) * 2"));
		// Negative literals must fold too: -3 + 1 = -2 and 2 * -4 = -8.
		assertEquals("-2", evaluator.evaluateAssignment("n = -3 + 1"));
		assertEquals("-8", evaluator.evaluateAssignment("m = 2 * -4"));
		// "!" and "!=" used to be dropped: "((5 * a) < 5) & 2"
		assertEquals("!((5 * a) < 5) & (5 * a) != 2", evaluator.replaceVariablesByValue("!(y < x) & y != 2"));
	}

	@Test
	void treeEvaluatorSubstitutesAndNormalizes() {
		ControlFlowGraph cfg = new ControlFlowGraph();
		AssignmentVertex start = new AssignmentVertex("start", VertexType.START);
		Vertex end = new Vertex("end", VertexType.END);
		cfg.addVertex(start);
		cfg.addVertex(end);
		start.setAssignmentEdge(end, "x = a + y");
		ExprEvaluatorTree evaluator = new ExprEvaluatorTree(new PolynomialNormalizer(cfg));
		ArithExprToTermTree terms = new ArithExprToTermTree();

		// a + a normalises to (2 * a), which becomes the value of x.
		assertEquals("(2 * a)", evaluator.evaluateAssignment("x", terms.getTermTree("a + a")).toString());
		// With x = 2a, x - a + 1 becomes 2a - a + 1 = (a + 1).
		assertEquals("(a + 1)", evaluator.evaluateAssignment("y", terms.getTermTree("x - a + 1")).toString());
		assertEquals("! ((a + 1) < (2 * a))",
				evaluator.replaceVariablesByValue(new BoolExprToConditionTree().getConditionTree("!(y < x)")).toString());
	}

	@Test
	void stringEvaluatorLeavesUnfoldableTermsAndKeepsEveryCondition() {
		ExprEvaluatorString evaluator = new ExprEvaluatorString();
		evaluator.evaluateAssignment("z = 0");
		// z is 0, so 4 / z becomes 4 / 0 and is left unfolded instead of being evaluated.
		assertEquals("a + 4 / 0", evaluator.evaluateAssignment("y = a + 4 / z"));
		// The product next to the unparsed ? is kept exactly as written.
		assertEquals("100000 * 100000 - ?", evaluator.evaluateAssignment("w = 100000 * 100000 - ?"));
		evaluator.evaluateAssignment("b = 2");
		// b = 2 used as a condition becomes 2 != 0, a single = is written as ==, and the unknown c
		// is kept.
		assertEquals("2 != 0 & 0 == 1 | c", evaluator.replaceVariablesByValue("b & z = 1 | c"));
	}
}
