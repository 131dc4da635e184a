package info.fenlalor.cfg;

/**
 * A directed edge of a control flow graph from a source to a target vertex.
 */
public abstract class Edge {

    private Vertex sourceVertex;
    private Vertex targetVertex;

    /**
     * Constructor for an Edge.
     * @param sourceVertex  The edge's source vertex.
     * @param targetVertex  The edge's target vertex.
     */
    public Edge(Vertex sourceVertex, Vertex targetVertex) {
        this.sourceVertex = sourceVertex;
        this.targetVertex = targetVertex;
    }

    public Vertex getSourceVertex() {
        return sourceVertex;
    }

    public Vertex getTargetVertex() {
        return targetVertex;
    }

    public void setTargetVertex(Vertex targetVertex) {
        this.targetVertex = targetVertex;
    }

    public boolean isAssignment() {
        return this instanceof AssignmentEdge;
    }
}
