/*
 * Checks the string parsers for arithmetic terms and conditions through the fully parenthesised
 * toString of the trees they build. It also checks that malformed input is rejected with
 * IllegalArgumentException.
 */
package info.fenlalor.cfg.visitor.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StringToTreeTest {

	private final ArithExprToTermTree terms = new ArithExprToTermTree();
	private final BoolExprToConditionTree conditions = new BoolExprToConditionTree();

	@Test
	void parsesTermsWithPrecedenceAndLeftAssociativity() {
		// 10 - 4 - 3 groups to the left as ((10 - 4) - 3), and * and / bind tighter than +, so x *
		// 2 / y becomes a single operand.
		assertEquals("(((10 - 4) - 3) + ((x * 2) / y))", terms.getTermTree("10 - 4 - 3 + x * 2 / y").toString());
		assertEquals("((a * (b + -3)) - 1.5)", terms.getTermTree("a * (b + -3) - 1.5").toString());
		assertEquals("?", terms.getTermTree("?").toString());
	}

	@Test
	void rejectsMalformedTerms() {
		// the syntax errors are counted only after parsing; before, "x 1" gave x and "x +" a null child
		for (String bad : new String[] {"x 1", "x +", "", "x + $"})
			assertThrows(IllegalArgumentException.class, () -> terms.getTermTree(bad), bad);
		assertThrows(IllegalArgumentException.class, () -> conditions.getConditionTree("x < 1 +"));
	}

	@Test
	void parsesEveryConditionForm() {
		// ! applies to the whole comparison x < 3, a bare y is read as ! (y == 0), and & binds
		// tighter than |.
		assertEquals("((! (x < 3) & ! (y == 0)) | false)", conditions.getConditionTree("!x < 3 && y || false").toString());
		assertEquals("((x <= 1) & ((x >= (y + 1)) | (x > 2)))", conditions.getConditionTree("x <= 1 & (x >= y + 1 | x > 2)").toString());
		// != is built as ! (x == 2), and a single = is equality.
		assertEquals("(! (x == 2) & (x == (y * 2)))", conditions.getConditionTree("x != 2 & x = y * 2").toString());
		// ! before a constant negates just the constant.
		assertEquals("(! true | (x == y))", conditions.getConditionTree("! true | x == y").toString());
	}
}
