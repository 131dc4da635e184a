/*
 * Tests condition trees parsed from boolean expression text by BoolExprToConditionTree. It covers
 * printing and reparsing, deep copying, variable collection, evaluation, negation normal form,
 * cost and label output, and normalization against a PolynomialNormalizer. It also checks that
 * flushCache drops cached entries that read a changed variable.
 */
package info.fenlalor.cfg.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConditionNodeTest {

	private static ConditionNode parse(String condition) {
		return new BoolExprToConditionTree().getConditionTree(condition);
	}

	@Test
	void printedConditionReparsesToAnEqualTree() {
		// The inputs mix & with &&, | with ||, the literals true and false, and arithmetic.
		// Equality after reparsing shows that toString keeps the shape of the tree.
		for (String condition : new String[] {"!(x < 3 && !(y >= 2)) || z == 1 + 2 * w", "a | b & !c <= 1", "true & (false | x != 0)"}) {
			ConditionNode tree = parse(condition);
			assertEquals(tree, parse(tree.toString()), condition);
		}
	}

	@Test
	void copiesEvaluatesAndTransformsConditions() {
		ConditionNode tree = parse("!(x < 3 & !(y >= 2)) | z == 1");
		ConditionNode copy = tree.copy();
		assertEquals(tree, copy);
		((OrNode) copy).setRight(new FalseNode());
		assertEquals("(! ((x < 3) & ! (y >= 2)) | (z == 1))", tree.toString());

		assertEquals(Set.of("x", "y", "z"), tree.getVariables());
		// For x = 2, y = 2, z = 0: x < 3 holds and !(y >= 2) is false. The & is therefore false,
		// the ! makes it true, and the whole condition is true.
		assertTrue(tree.evaluate(Map.of("x", new BigDecimal(2), "y", new BigDecimal(2), "z", BigDecimal.ZERO)));
		// With y = 1, !(y >= 2) becomes true, so the & is true and the ! false. z == 1 is also
		// false, giving false.
		assertFalse(tree.evaluate(Map.of("x", new BigDecimal(2), "y", BigDecimal.ONE, "z", BigDecimal.ZERO)));
		// The outer negation is pushed inward by De Morgan: ! (A & ! B) becomes ! A | B.
		assertEquals("((! (x < 3) | (y >= 2)) | (z == 1))", tree.toNegationNormalForm().toString());
		assertEquals(7, tree.getSequentialCosts());
		assertEquals("LP_LP_NOTLP_LP_x_LE_3_RP_AND_LP_NOTLP_y_GEQ_2_RP_RP_RP_RP_OR_LP_z_EQ_1_RP_RP", tree.toDDLabel());
	}

	@Test
	void normalizesToOrderedLessAndEquals() {
		// The normalizer is built over a one-edge graph whose assignment mentions x and y.
		ControlFlowGraph cfg = new ControlFlowGraph();
		AssignmentVertex start = new AssignmentVertex("start", VertexType.START);
		Vertex end = new Vertex("end", VertexType.END);
		cfg.addVertex(start);
		cfg.addVertex(end);
		start.setAssignmentEdge(end, "x = y");
		PolynomialNormalizer normalizer = new PolynomialNormalizer(cfg);

		// >= and > are rewritten as <= and < with the sides swapped. y >= x becomes x <= y, and y
		// > 2 * x becomes 2 * x < y.
		assertEquals("(! (x <= y) | ((2 * x) < y))", parse("!(y >= x) | y > 2 * x").normalizeConditionNode(normalizer).toString());
		// The negated | becomes x < y & x == 3, with x written first. The second x >= y becomes !
		// (x < y).
		assertEquals("(((x < y) & (x == 3)) & ! (x < y))", parse("!(x >= y | 3 != x) & x >= y").normalizeConditionNode(normalizer).toString());
	}

	@Test
	void flushCacheDropsBothSidesReadingAChangedVariable() {
		// Both comparisons read z and the first also reads x, so a change to x and z must drop
		// every cached entry.
		ConditionNode tree = parse("x + 1 < z * 2 & y < z * 3");
		Set<ConditionNode> conditions = new HashSet<>();
		Set<TermNode> terms = new HashSet<>();
		// getCachedCosts gathers entries into the two sets. flushCache must then report true and
		// leave both sets empty.
		tree.getCachedCosts(conditions, terms);
		assertTrue(tree.flushCache(conditions, terms, Set.of("x", "z")));
		assertEquals(Set.of(), conditions);
		assertEquals(Set.of(), terms);
	}
}
