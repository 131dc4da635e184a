/*
 * Builds a decision diagram from one condition in two ways and checks both against direct
 * evaluation. One way takes the negation normal form through ConditionNodeToXDD; the other goes
 * directly through ConditionNodeToXDD2. A diagram is evaluated by walking it: each inner node's
 * name is parsed back into a condition and evaluated, which picks the then or else child.
 */
package info.fenlalor.cfg.visitor.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;
import info.fenlalor.cfg.xdd.ParallelAssignmentDDManager;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConditionNodeToXDDTest {

	private static final String CONDITION = "(x < 3 && !(y == 2)) || x > 10";

	@Test
	void pathsAgreeWithEvaluation() {
		ConditionNode condition = new BoolExprToConditionTree().getConditionTree(CONDITION);
		ParallelAssignmentDDManager manager = new ParallelAssignmentDDManager();
		ParallelAssignment leaf = manager.parseElement("y = 7|End");

		XDD<ParallelAssignment> nnfXdd = condition.toNegationNormalForm().accept(new ConditionNodeToXDD(manager, leaf));
		XDD<ParallelAssignment> xdd = condition.accept(new ConditionNodeToXDD2(manager, leaf));

		// The x values fall below 3, between 3 and 10, and above 10, and the y values flip !(y ==
		// 2), giving six combinations.
		for (int x : new int[] {0, 5, 11}) {
			for (int y : new int[] {2, 4}) {
				Map<String, BigDecimal> values = Map.of("x", BigDecimal.valueOf(x), "y", BigDecimal.valueOf(y));
				// A true condition must reach the given leaf, and a false one the leaf parsed from
				// the empty string.
				ParallelAssignment expected = condition.evaluate(values) ? leaf : manager.parseElement("");
				assertEquals(expected, walk(nnfXdd, values), values.toString());
				assertEquals(expected, walk(xdd, values), values.toString());
			}
		}
	}

	private static ParallelAssignment walk(XDD<ParallelAssignment> xdd, Map<String, BigDecimal> values) {
		// The loop stops only at a constant node and returns that node's value.
		while (!xdd.isConstant()) {
			boolean holds = new BoolExprToConditionTree().getConditionTree(xdd.readName()).evaluate(values);
			xdd = holds ? xdd.t() : xdd.e();
		}
		return xdd.v();
	}

	@Test
	void printedNeutralLeafParsesBack() {
		// The default ParallelAssignment's toString must parse back to an equal value.
		ParallelAssignment neutral = new ParallelAssignment();
		assertEquals(neutral, new ParallelAssignmentDDManager().parseElement(neutral.toString()));
	}
}
