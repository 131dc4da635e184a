/*
 * Checks the string recognisers in Util: each accepts only a whole, well-formed assignment,
 * arithmetic expression or condition. It also checks that variable collection returns every name
 * once.
 */
package info.fenlalor.cfg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void recognisesAssignmentsAndExpressions() {
		assertTrue(Util.isAssignment("x = y + 1"));
		// The rejected inputs are, in turn: no right side, a comparison with ==, a name starting
		// with a digit, and a dangling operator.
		assertFalse(Util.isAssignment("x ="));
		assertFalse(Util.isAssignment("x == 1"));
		assertFalse(Util.isAssignment("1x = 2"));
		assertFalse(Util.isAssignment("x = y +"));

		assertTrue(Util.isArithmeticExpression("x * (y - 1.5)"));
		assertFalse(Util.isArithmeticExpression("x 1"));
		assertFalse(Util.isArithmeticExpression("x + $"));

		assertTrue(Util.isBooleanExpression("x < 1 && !y"));
		// the whole string must be a condition, not only a prefix of it
		assertFalse(Util.isBooleanExpression("x 1"));
		assertFalse(Util.isBooleanExpression("x < 1 )"));
		assertFalse(Util.isBooleanExpression("x <"));

		// a occurs twice but the result is a set, and the constant 3 is not a variable.
		assertEquals(Set.of("a", "b"), Util.getVariablesInArithmeticExpression("a * (b + a) - 3"));
	}
}
