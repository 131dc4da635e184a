/*
 * Checks that MeasureCosts counts operations in arithmetic and conditional expressions, given
 * either as strings or as parsed trees, and in parallel assignments. Repeated subterms are
 * expected to be counted once.
 */
package info.fenlalor.cfg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.List;

import org.junit.jupiter.api.Test;

class MeasureCostsTest {

    @Test
    void countsSharedOperationsOnce() {
        // "a*b + a*b - c" has four operators, but the repeated a*b counts once: one *, one + and
        // one - give 3.
        assertEquals(3, MeasureCosts.numberOfArithmeticOperations("a*b + a*b - c"));
        assertEquals(3, MeasureCosts.numberOfArithmeticOperations(new ArithExprToTermTree().getTermTree("a*b + a*b - c")));
        assertEquals(0, MeasureCosts.numberOfArithmeticOperations("x"));
        String condition = "x + y < 1 && x + y > 0";
        assertEquals(3, MeasureCosts.numberOfConditionalOperations(condition));
        // The string form and the tree form of the same condition must give the same total, 4.
        assertEquals(4, MeasureCosts.conditionNumberOfOperations(condition));
        assertEquals(4, MeasureCosts.numberOfOperations(new BoolExprToConditionTree().getConditionTree(condition)));
        ParallelAssignment pa = new ParallelAssignment(List.of(new Assignment("x", "a*b + a*b"), new Assignment("y", "z")), "t");
        // Both assignments together are expected to cost 3.
        assertEquals(3, MeasureCosts.sequentialCostsPA(pa));
    }
}
