package info.fenlalor.cfg;

import info.fenlalor.cfg.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A vertex which can have a single outgoing assignment edge or an arbitrary incoming edge.
 */
public class AssignmentVertex extends Vertex {
    /**
     * The assignment edge.
     */
    private AssignmentEdge assignmentEdge;

    /**
     * Constructor for an Assignment vertex.
     * @param vertexType The type of the vertex, e.g., start or end.
     */
    public AssignmentVertex(VertexType vertexType) {
        super(vertexType);
        // Slot 0 is reserved for the single assignment edge; setAssignmentEdge replaces it in
        // place and never appends.
        outgoingEdges.add(null);
    }

    /**
     * Constructor for a node with a label.
     * @param label The vertex's label.
     * @param vertexType The type of the vertex, e.g., start or end.
     */
    public AssignmentVertex(String label, VertexType vertexType) {
        this(label, vertexType, false);
    }

    /**
     * Constructor for a node with a label.
     * @param label The vertex's label.
     * @param vertexType The type of the vertex, e.g., start or end.
     * @param cutpoint  Determine if this vertex is contained in the set of cutpoints
     */
    public AssignmentVertex(String label, VertexType vertexType, boolean cutpoint) {
        super(label, vertexType, cutpoint);
        outgoingEdges.add(null);
    }

    /**
     * Returns the assignment edge (the only outgoing edge).
     * @return The assignment edge
     */
    public AssignmentEdge getAssignmentEdge() {
        return assignmentEdge;
    }

    /**
     * Sets the assignment edge.
     * @param targetVertex  The assignment edge's target vertex.
     * @param label The label must be of the form 'lhs = expr'.
     */
    public void setAssignmentEdge(Vertex targetVertex, String label) {
        // The lhs group is greedy, so with several '=' the split happens at the last one, e.g.
        // "a=b=c" gives lhs "a=b" and rhs "c".
        Pattern p = Pattern.compile("\\s*(?<lhs>.+)\\s*=(?<rhs>\\s*.+)"); //checks if the string is of the form lhs = rhs
        Matcher m = p.matcher(label);
        if (m.matches()) {
            String lhs = m.group("lhs");
            // Whitespace is removed from both sides after matching, so surrounding spaces never
            // reach the parsed assignment.
            lhs = Util.removeWhitespace(lhs);
            String rhs = m.group("rhs");
            rhs = Util.removeWhitespace(rhs);
            this.assignmentEdge = new AssignmentEdge(this, targetVertex, lhs, rhs);
            // Replaces the reserved slot, so calling this again overwrites the previous edge and
            // the vertex keeps exactly one outgoing edge.
            outgoingEdges.set(0, this.assignmentEdge);
        } else {
            throw new IllegalArgumentException("The given edge label \"" + label + "\" is not an assignment");
        }
    }
}
