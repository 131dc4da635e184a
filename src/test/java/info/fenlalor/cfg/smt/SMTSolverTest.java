/*
 * Checks SMTSolver on integer predicates parsed from strings. It decides whole lists of predicates
 * and also a stack that is pushed one predicate at a time and then popped.
 */
package info.fenlalor.cfg.smt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;

import java.util.List;

import org.junit.jupiter.api.Test;

class SMTSolverTest {

	private static ConditionNode parse(String condition) {
		return new BoolExprToConditionTree().getConditionTree(condition);
	}

	@Test
	void decidesPredicateSets() {
		SMTSolver solver = new SMTSolver();
		assertTrue(solver.isSatisfiable(List.of(parse("x < 3"), parse("x > 1"))));
		assertFalse(solver.isSatisfiable(List.of(parse("x < 3"), parse("x > 5"))));
		// !(x < 3) forces x >= 3, x * 2 == 7 has no integer solution, and x <= 1 contradicts x >=
		// 3, so the set is unsatisfiable.
		assertFalse(solver.isSatisfiable(List.of(parse("!(x < 3)"), parse("x * 2 == 7 | x <= 1"))));
		solver.close();
	}

	@Test
	void decidesIncrementallyAndPops() {
		SMTSolver solver = new SMTSolver();
		assertTrue(solver.isSatisfiableIncremental(parse("x < 3")));
		assertFalse(solver.isSatisfiableIncremental(parse("x > 5")));
		// The rejected x > 5 stays pushed until it is popped, which leaves only x < 3, so x > 1 is
		// satisfiable.
		solver.popPredicate();
		assertTrue(solver.isSatisfiableIncremental(parse("x > 1")));
		// integers: 1 < x < 3 leaves only x = 2
		assertFalse(solver.isSatisfiableIncremental(parse("x != 2")));
		solver.close();
	}
}
