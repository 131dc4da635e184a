/*
 * Checks that assignment text is split into a left-hand side and a parenthesised right-hand side,
 * that the two-argument form built from the same parts is equal, and that incomplete text is
 * rejected.
 */
package info.fenlalor.cfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class AssignmentTest {

	@Test
	void parsesAssignmentAndRejectsOthers() {
		Assignment assignment = new Assignment("x = y + 1");
		assertEquals("x", assignment.getLeftHandSide());
		assertEquals("x = (y + 1)", assignment.toString());
		assertEquals(new Assignment("x", "y+1"), assignment);

		// Each bad input lacks either a right-hand side, an equals sign or a final operand.
		for (String bad : new String[] {"x =", "x 1", "x = 1 +"})
			assertThrows(IllegalArgumentException.class, () -> new Assignment(bad), bad);
	}
}
