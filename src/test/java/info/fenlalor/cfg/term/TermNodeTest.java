/*
 * Checks TermNode trees parsed from arithmetic strings. It covers printing and reparsing, deep
 * copying, evaluation over BigDecimal values, cost counting, decision-diagram labels, cache
 * flushing and the floating-point check.
 */
package info.fenlalor.cfg.term;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;
import info.fenlalor.cfg.visitor.term.TermNodeContainsFloatingPoint;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TermNodeTest {

	private static TermNode parse(String term) {
		return new ArithExprToTermTree().getTermTree(term);
	}

	@Test
	void printedTermReparsesToAnEqualTree() {
		for (String term : new String[] {"a - (b - c) * 2 / d", "(x + -3) * (y - 1.25) - ?", "a - b - c"}) {
			TermNode tree = parse(term);
			assertEquals(tree, parse(tree.toString()), term);
		}
		// Subtraction groups to the left, so a - b - c is (a - b) - c and must differ from a - (b
		// - c).
		assertNotEquals(parse("a - b - c"), parse("a - (b - c)"));
	}

	@Test
	void copiesEvaluatesAndMeasuresTerms() {
		BinaryTermNode tree = (BinaryTermNode) parse("x * (y + 2) - 3 / z");
		BinaryTermNode copy = (BinaryTermNode) tree.copy();
		assertEquals(tree, copy);
		// Replacing a child of the copy must leave the original's printed form unchanged.
		copy.setLeft(new VariableNode("w"));
		assertEquals("((x * (y + 2)) - (3 / z))", tree.toString());

		assertEquals(Set.of("x", "y", "z"), tree.getVariables());
		Map<String, BigDecimal> values = Map.of("x", new BigDecimal(2), "y", new BigDecimal(3), "z", new BigDecimal(4));
		// With x = 2, y = 3 and z = 4, the term is 2 * (3 + 2) - 3 / 4 = 10 - 0.75 = 9.25.
		// compareTo is used because BigDecimal.equals also compares scale.
		assertEquals(0, new BigDecimal("9.25").compareTo(tree.evaluate(values)));
		// Each of the operators *, +, - and / costs one, giving 4.
		assertEquals(4, tree.getSequentialCosts());
		assertEquals("LP_LP_x_MULT_LP_y_PLUS_2_RP_RP_SUB_LP_3_DIV_z_RP_RP", tree.toDDLabel());
		// A negative literal is spelled with NEG and its decimal point with DOT.
		assertEquals("LP_x_PLUS_NEG1DOT5_RP", parse("x + -1.5").toDDLabel());
	}

	@Test
	void flushCacheDropsBothOperandsReadingAChangedVariable() {
		TermNode tree = parse("(x + 1) * (y + 2)");
		Set<TermNode> terms = new HashSet<>();
		tree.getCachedCosts(terms);
		// Both cached operands, (x + 1) and (y + 2), read a changed variable, so both leave the
		// set and the call reports true.
		assertTrue(tree.flushCache(terms, Set.of("x", "y")));
		assertEquals(Set.of(), terms);
		assertTrue(parse("? + x").flushCache(terms, Set.of("x")));
	}

	@Test
	void floatingPointCheckAnswersForAmbiguousNodes() {
		assertFalse(parse("? - 2").accept(new TermNodeContainsFloatingPoint()));
		assertFalse(parse("?").accept(new TermNodeContainsFloatingPoint()));
	}

	@Test
	void evaluatesQuotientsWithoutTerminatingDecimal() {
		// A quotient with no terminating decimal is rounded to a fixed number of digits instead of
		// failing.
		assertEquals(new BigDecimal("0.3333333333333333333333333333333333"), parse("1 / 3").evaluate(Map.of()));
	}
}
