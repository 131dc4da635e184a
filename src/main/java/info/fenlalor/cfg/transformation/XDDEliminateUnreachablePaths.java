package info.fenlalor.cfg.transformation;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.smt.SMTSolver;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;
import info.fenlalor.cfg.xdd.ParallelAssignmentDDManager;

/**
 * Eliminates unreachable paths from a XDD by checking the predicates along each path with an SMT solver.
 * 
 */
public class XDDEliminateUnreachablePaths {

    private ParallelAssignmentDDManager ddManager;
    private SMTSolver smtSolver;
    
    /**
     * Instantiates a new Handler with the same manager instance configuration used to create the XDDs.
     *
     * @param ddManager the dd manager
     */
    public XDDEliminateUnreachablePaths(ParallelAssignmentDDManager ddManager) {
        this.ddManager = ddManager;
        // Each handler opens its own solver; the owner has to close it with
        // getSmtSolver().close().
        smtSolver = new SMTSolver();
    }
    
    /**
     * Rebuilds the XDD, skipping every branch whose predicate is unsatisfiable on the current path.
     *
     * @param xdd the XDD to be transformed
     * @return the transformed XDD
     */
    public XDD<ParallelAssignment> transformIncremental(XDD<ParallelAssignment> xdd) {
        XDD<ParallelAssignment> result;
        // Leaves are returned unchanged; the extra reference is balanced by the caller's
        // recursiveDeref.
        if(xdd.isConstant()) {
            result = xdd.withRef();
        } else {
            ConditionNode predicate = getPredicate(xdd);
            ConditionNode negatedPredicate = new NegationNode(predicate);
            // Each satisfiability check pushes its predicate onto the solver stack, so every check
            // is followed by exactly one pop so the path context stays balanced.
            boolean truePathSat = smtSolver.isSatisfiableIncremental(predicate);
            // If the predicate cannot hold under the path so far, the node is skipped and only its
            // else child is kept.
            if(!truePathSat) {
                //only the else branch is reachable
                smtSolver.popPredicate();
                result = transformIncremental(xdd.e()); 
            } else {
                smtSolver.popPredicate();
                boolean falsePathSat = smtSolver.isSatisfiableIncremental(negatedPredicate);
                // If the negation is unsatisfiable, the predicate always holds here, so only the
                // then child is kept.
                if(!falsePathSat) {
                    smtSolver.popPredicate();
                    result = transformIncremental(xdd.t());
                } else {
                    // The else child is explored while the negated predicate is still on the
                    // stack; it is then swapped for the positive predicate before the then child.
                    XDD<ParallelAssignment> eRecursive = transformIncremental(xdd.e());
                    smtSolver.popPredicate();
                    smtSolver.pushPredicate(predicate);
                    XDD<ParallelAssignment> tRecursive = transformIncremental(xdd.t());
                    smtSolver.popPredicate();
                    int i = xdd.readIndex();
                    // The node is rebuilt with the same variable index; the child references from
                    // the recursion are released after ithVar takes its own.
                    result = ddManager.ithVar(i, tRecursive, eRecursive);
                    tRecursive.recursiveDeref();
                    eRecursive.recursiveDeref();
                }
            }
        }
        // Every result leaves with one extra reference for the caller: a leaf's from withRef above,
        // a rebuilt node's from ithVar, and a skipped node's from the recursive call.
        return result;
    }

    /**
     * Parses the predicate alias to an actual predicate.
     *
     * @param xdd the inner XDD node
     * @return the predicate
     */
    private ConditionNode getPredicate(XDD<ParallelAssignment> xdd) {
        // The node name holds the predicate as text, so it is parsed back into a condition tree.
        String predicateAsString = xdd.readName();
        BoolExprToConditionTree visitor = new BoolExprToConditionTree();
        return visitor.getConditionTree(predicateAsString);
    }
    
    private boolean isUnreachableLeaf(XDD<ParallelAssignment> xdd) {
        if(!xdd.isConstant()) {
            return false;
        } else {
            ParallelAssignment parallelAssignment = xdd.v();
            if(parallelAssignment.getTargetVertex() == null) {
                return true;
            }
            for(Assignment ass : parallelAssignment.getAssignments()) {
                if(ass.getRightHandSide().equals(new AmbiguousNode())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public SMTSolver getSmtSolver() {
        return smtSolver;
    }
}
