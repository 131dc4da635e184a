package info.fenlalor.cfg;

import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;

import java.util.Objects;

/**
 * An edge with an assignment as label.
 */
public class AssignmentEdge extends Edge {

    /**
     * The assignment stored in this edge
     */
    private Assignment assignment;

    /**
     * Constructor for an Edge which is an assignment.
     * @param sourceVertex  The edge's source vertex.
     * @param targetVertex  The edge's target vertex.
     */
    public AssignmentEdge(Vertex sourceVertex, Vertex targetVertex) {
        // The assignment stays null with this constructor, so the getters below throw until one is
        // set.
        super(sourceVertex, targetVertex);
    }


    /**
     * Constructor for an Edge which is an assignment.
     * @param sourceVertex  The edge's source vertex.
     * @param targetVertex  The edge's target vertex.
     * @param lhs   The left-hand side of the assignment.
     * @param rhs   The right-hand side of the assignment.
     */
    public AssignmentEdge(Vertex sourceVertex, Vertex targetVertex, String lhs, String rhs) {
        // The right-hand side is parsed into a term tree at construction, with no whitespace
        // handling done here.
        super(sourceVertex, targetVertex);
        ArithExprToTermTree visitor = new ArithExprToTermTree();
        this.assignment = new Assignment(lhs, visitor.getTermTree(rhs));
    }

    /**
     * The variable on the left-hand side.
     * @return The left-hand side of the assignment.
     */
    public String getLeftHandSide() {
        // Delegates to the assignment, which is null if the two-argument constructor was used.
        return assignment.getLeftHandSide();
    }

    /**
     * The arithmetic expression on the right-hand side.
     * @return The right-hand side of the assignment.
     */
    public TermNode getRightHandSide() {
        return assignment.getRightHandSide();
    }

    public Assignment getAssignment() {
        return assignment;
    }

    /**
     * Equality ignores the source and target vertices, so two edges with the same assignment in
     * different places compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssignmentEdge that = (AssignmentEdge) o;
        return Objects.equals(assignment, that.assignment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(assignment);
    }
}
