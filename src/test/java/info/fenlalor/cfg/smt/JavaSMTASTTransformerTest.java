/*
 * Checks that JavaSMTASTTransformer turns Z3 formulas back into condition trees whose printed form
 * is fully parenthesised. The formulas are either built through the formula managers or parsed
 * from SMT-LIB text. Every n-ary term has three operands, so losing one would change the printed
 * string.
 */
package info.fenlalor.cfg.smt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.sosy_lab.java_smt.SolverContextFactory;
import org.sosy_lab.java_smt.api.BooleanFormula;
import org.sosy_lab.java_smt.api.BooleanFormulaManager;
import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.IntegerFormulaManager;
import org.sosy_lab.java_smt.api.SolverContext;

class JavaSMTASTTransformerTest {

	@Test
	void keepsEveryOperandOfNaryConjunctionsAndDisjunctions() throws Exception {
		// Each test opens its own Z3 context in try-with-resources, so the context is closed even
		// when an assertion fails.
		try (SolverContext context = SolverContextFactory.createSolverContext(SolverContextFactory.Solvers.Z3)) {
			FormulaManager fmgr = context.getFormulaManager();
			IntegerFormulaManager imgr = fmgr.getIntegerFormulaManager();
			BooleanFormulaManager bmgr = fmgr.getBooleanFormulaManager();
			List<BooleanFormula> atoms = List.of(imgr.lessThan(imgr.makeVariable("x"), imgr.makeNumber(1)),
					imgr.equal(imgr.makeVariable("y"), imgr.makeNumber(2)), imgr.lessOrEquals(imgr.makeVariable("z"), imgr.makeNumber(3)));
			JavaSMTASTTransformer transformer = new JavaSMTASTTransformer(fmgr);

			// The three atoms are folded from the left into ((a & b) & c), and the same holds for
			// or.
			assertEquals("(((x < 1) & (y == 2)) & (z <= 3))", transformer.getConditionNode(bmgr.and(atoms)).toString());
			assertEquals("(((x < 1) | (y == 2)) | (z <= 3))", transformer.getConditionNode(bmgr.or(atoms)).toString());
		}
	}

	@Test
	void keepsEveryOperandOfNaryTermsAndReadsUnaryMinus() throws Exception {
		try (SolverContext context = SolverContextFactory.createSolverContext(SolverContextFactory.Solvers.Z3)) {
			FormulaManager fmgr = context.getFormulaManager();
			BooleanFormula formula = fmgr.parse("(declare-fun x () Int)(declare-fun y () Int)(declare-fun z () Int)"
					+ "(assert (< (+ x y z) (- (* x y z))))");

			// Sums and products fold left too, and the unary minus comes back as a subtraction
			// from 0.
			assertEquals("(((x + y) + z) < (0 - ((x * y) * z)))", new JavaSMTASTTransformer(fmgr).getConditionNode(formula).toString());
		}
	}
}
