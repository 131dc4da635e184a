package info.fenlalor.cfg;

/**
 * A vertex which can have two outgoing edges which represent conditions, or any number of incoming edges.
 */
public class ConditionVertex extends Vertex {
    /**
     * The outgoing edge which represents the true case.
     */
    private ConditionEdge trueEdge;

    /**
     * The outgoing edge which represents the false case.
     */
    private ConditionEdge falseEdge;

    /**
     * Constructor for a ConditionVertex.
     * @param vertexType The type of the vertex, e.g., start or end.
     */
    public ConditionVertex(VertexType vertexType) {
        super(vertexType);
        // Slots 0 and 1 must exist before the setters call set(0) and set(1), which would
        // otherwise throw IndexOutOfBoundsException.
        fillOutgoingEdges();
    }

    /**
     * Constructor for a ConditionVertex with a label.
     * @param label The vertex's label.
     * @param vertexType The type of the vertex, e.g., start or end.
     */
    public ConditionVertex(String label, VertexType vertexType) {
        this(label, vertexType, false);
    }

    /**
     * Constructor for a ConditionVertex with a label.
     * @param label The vertex's label.
     * @param vertexType The type of the vertex, e.g., start or end.
     * @param cutpoint  Determine if this vertex is contained in the set of cutpoints
     */
    public ConditionVertex(String label, VertexType vertexType, boolean cutpoint) {
        super(label, vertexType, cutpoint);
        fillOutgoingEdges();
    }

    /**
     * Fills the outgoing edges with two null elements (true and false edge respectively).
     */
    private void fillOutgoingEdges() {
        // Index 0 always holds the true edge and index 1 the false edge; code reading
        // outgoingEdges relies on this order.
        outgoingEdges.add(null);
        outgoingEdges.add(null);
    }

    /**
     * Sets the true and false edge.
     * @param trueTargetVertex  The vertex to which the condition vertex is connected via its true edge.
     * @param falseTargetVertex The vertex to which the condition vertex is connected via its false edge.
     * @param condition The condition, as a string.
     */
    public void setConditionEdges(Vertex trueTargetVertex, Vertex falseTargetVertex, String condition) {
        trueEdge = new ConditionEdge(this, trueTargetVertex, condition);
        outgoingEdges.set(0, trueEdge);
        // The false edge gets the negated condition in parentheses, e.g. "x>0" gives "!(x>0)", so
        // operator precedence keeps the whole condition negated.
        falseEdge = new ConditionEdge(this, falseTargetVertex, "!(" + condition + ")");
        outgoingEdges.set(1, falseEdge);
    }


    /**
     * Sets the true edge.
     * @param targetVertex  The vertex to which the condition vertex is connected via its true edge.
     * @param condition The condition, as a string.
     */
    public void setTrueEdge(Vertex targetVertex, String condition) {
        trueEdge = new ConditionEdge(this, targetVertex, condition);
        outgoingEdges.set(0, trueEdge);
    }


    /**
     * Sets the false edge.
     * @param targetVertex  The vertex to which the condition vertex is connected via its false edge.
     * @param condition The condition, as a string.
     */
    public void setFalseEdge(Vertex targetVertex, String condition) {
        // Unlike setConditionEdges, the condition is used as given and is not negated
        // automatically.
        falseEdge = new ConditionEdge(this, targetVertex, condition);
        outgoingEdges.set(1, falseEdge);
    }

    /**
     * The true edge.
     * @return The outgoing true edge.
     */
    public ConditionEdge getTrueEdge() {
        return trueEdge;
    }


    /**
     * The false edge.
     * @return The outgoing false edge.
     */
    public ConditionEdge getFalseEdge() {
        return falseEdge;
    }
}
