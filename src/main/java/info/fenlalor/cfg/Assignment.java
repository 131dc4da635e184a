package info.fenlalor.cfg;

import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.util.Util;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;

/**
 * An assignment of the form 'var = expr'
 */
public class Assignment {
    /**
     * The variable on the left-hand side
     */
    private String leftHandSide;
    /**
     * The arithmetic expression on the right-hand side
     */
    private TermNode rightHandSide;


    /**
     * Constructor for an Assignment.
     * @param leftHandSide  The left-hand side (a variable).
     * @param rightHandSide The right-hand side (a TermNode representing an arithmetic expression).
     */
    public Assignment(String leftHandSide, TermNode rightHandSide) {
        this.leftHandSide = leftHandSide;
        this.rightHandSide = rightHandSide;
    }

    /**
     * Constructor for an Assignment.
     * @param leftHandSide  The left-hand side (a variable).
     * @param rightHandSide The right-hand side as a string representing an arithmetic expression.
     */
    public Assignment(String leftHandSide, String rightHandSide) {
        // The right-hand side is parsed right away, so a malformed expression fails here rather
        // than later.
        this.leftHandSide = leftHandSide;
        ArithExprToTermTree visitor = new ArithExprToTermTree();
        this.rightHandSide = visitor.getTermTree(rightHandSide);
    }

    /**
     * Constructor for an Assignment from a String of the form 'var = expr'
     * @param assignment    The string of the form 'var = expr'
     * @throws IllegalArgumentException Thrown if the given string is not an assignment.
     */
    public Assignment(String assignment) {
        // Whitespace is stripped before the check and split, so "x = y + 1" becomes "x=y+1".
        assignment = assignment.replaceAll("\\s+", "");
        if (Util.isAssignment(assignment)) {
            // Only split[0] and split[1] are used, so any text after a second '=' is dropped
            // silently.
            String[] split = assignment.split("=");
            this.leftHandSide = split[0];
            ArithExprToTermTree visitor = new ArithExprToTermTree();
            this.rightHandSide = visitor.getTermTree(split[1]);
        } else {
            // The message shows the input with its whitespace already removed, not the string the
            // caller passed in.
            throw new IllegalArgumentException(assignment + " is not of the form 'id = arithexpr'");
        }
    }

    public String getLeftHandSide() {
        return leftHandSide;
    }

    public void setLeftHandSide(String leftHandSide) {
        this.leftHandSide = leftHandSide;
    }

    public TermNode getRightHandSide() {
        return rightHandSide;
    }

    public void setRightHandSide(TermNode rightHandSide) {
        this.rightHandSide = rightHandSide;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null-tolerant hash over both sides, consistent with equals, so assignments can serve as
        // set and map keys.
        result = prime * result + ((leftHandSide == null) ? 0 : leftHandSide.hashCode());
        result = prime * result + ((rightHandSide == null) ? 0 : rightHandSide.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Assignment other = (Assignment) obj;
        if (leftHandSide == null) {
            if (other.leftHandSide != null)
                return false;
        } else if (!leftHandSide.equals(other.leftHandSide))
            return false;
        if (rightHandSide == null) {
            if (other.rightHandSide != null)
                return false;
        } else if (!rightHandSide.equals(other.rightHandSide))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Throws NullPointerException if the right-hand side is null, even though equals and
        // hashCode allow null.
        return leftHandSide + " = " + rightHandSide.toString();
    }
}
