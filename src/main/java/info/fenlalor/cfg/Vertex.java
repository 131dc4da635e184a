/*
 * Models a control-flow graph vertex with a label, a type, a cutpoint flag and its outgoing edges,
 * and offers a deep copy plus depth-first searches over those edges. Equality and hashing use only
 * the label and class, so the copy map and every visited set treat same-labelled vertices as one.
 * getAllSimpleCycles keeps its working state in the fields paths and currentPath and resets them
 * on each call, so calls on one vertex must not overlap. canReach and canReachCutpoint each share
 * one visited set across the whole search.
 */
package info.fenlalor.cfg;

import info.fenlalor.cfg.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Vertex {

    private String label;
    private VertexType vertexType;
    /**
     * Stays false when a constructor without the cutpoint argument is used.
     */
    private boolean cutpoint;
    /**
     * The searches read this field directly on other vertices, not only on this one.
     */
    protected List<Edge> outgoingEdges;
    /* temporary data structures - only for cycle detection */
    private Set<List<Vertex>> paths;
    /**
     * Mirrors the recursion stack of the cycle search, from the start vertex to the current
     * vertex.
     */
    private List<Vertex> currentPath;

    public Vertex(String label, VertexType vertexType, boolean cutpoint){
        this(label, vertexType);
        this.cutpoint = cutpoint;
    }

    public Vertex(String label, VertexType vertexType) {
        this.label = label;
        this.vertexType = vertexType;
        this.outgoingEdges = new ArrayList<>();
    }

    public Vertex(VertexType vertexType) {
        // Since equality is by label, the generated identifier alone decides whether such vertices
        // are equal.
        this(Util.getRandomIdentifier(), vertexType);
    }

    /**
     * Copies this vertex and its edges recursively.
     *
     * @param copyVertexMap  Contains copies for already copied vertices.
     */
    public Vertex copy(Map<Vertex, Vertex> copyVertexMap) {
        Vertex copy = copyVertexMap.get(this);

        if (copy == null) {
            if (this instanceof AssignmentVertex) {
                copy = new AssignmentVertex(getLabel(), getVertexType(), this.isCutpoint());
                // The copy is registered before recursing into targets, so a cycle leading back
                // here finds it instead of recursing forever.
                copyVertexMap.put(this, copy);
                AssignmentEdge assignmentEdge = ((AssignmentVertex) this).getAssignmentEdge();
                Vertex targetVertexCopy = assignmentEdge.getTargetVertex().copy(copyVertexMap);
                ((AssignmentVertex) copy).setAssignmentEdge(targetVertexCopy, assignmentEdge.getAssignment().toString());
            } else if (this instanceof ConditionVertex) {
                copy = new ConditionVertex(getLabel(), getVertexType(), this.isCutpoint());
                copyVertexMap.put(this, copy);
                ConditionEdge trueEdge = ((ConditionVertex) this).getTrueEdge();
                ConditionEdge falseEdge = ((ConditionVertex) this).getFalseEdge();
                Vertex trueTargetVertexCopy = trueEdge.getTargetVertex().copy(copyVertexMap);
                // setConditionEdges takes a single condition, and only the true edge's condition
                // is passed to it.
                Vertex falseTargetVertexCopy = falseEdge.getTargetVertex().copy(copyVertexMap);
                ((ConditionVertex) copy).setConditionEdges(trueTargetVertexCopy, falseTargetVertexCopy,
                        trueEdge.getCondition().toString());
            } else {
                // The copy gets no outgoing edges, even if this vertex has some.
                copy = new Vertex(getLabel(), getVertexType(), this.isCutpoint());
                copyVertexMap.put(this, copy);
            }
        }

        return copy;
    }

    public List<Edge> getOutgoingEdges() {
        return outgoingEdges;
    }

    public Edge getEdgeByTargetVertex(Vertex targetVertex){
        for(Edge edge : this.outgoingEdges){
            // Matches targets by label and returns the first matching edge, or null if none
            // matches.
            if(edge.getTargetVertex().equals(targetVertex))
                return edge;
        }
        return null;
    }

    /**
     * Gets all simple cycles that contain this vertex.
     */
    public Set<List<Vertex>> getAllSimpleCycles(){
        this.paths = new HashSet<>();
        this.currentPath = new ArrayList<>();

        // Starts with this vertex as both the current vertex and the start vertex, so each cycle
        // found begins and ends here.
        this.getAllSimpleCycles(this, this, new HashSet<>());

        return paths;
    }

    private void getAllSimpleCycles(Vertex currentVertex, Vertex startVertex,
            Set<Vertex> visited) {
        this.currentPath.add(currentVertex);

        // Because visited is copied for each branch, it holds only the ancestors on the current
        // path. For A->B, B->A, A->C and C->B, both [A, B, A] and [A, C, B, A] are found.
        if (!visited.contains(currentVertex)) {
            visited.add(currentVertex);
            // depth first search
            for (Edge edge : currentVertex.outgoingEdges) {
                this.handleTargetAllSimpleCycles(startVertex, visited, edge);
            }
        }
        // Pops the vertex again so currentPath matches the path back to the start.
        currentPath.remove(currentPath.size() - 1);
    }

    private void handleTargetAllSimpleCycles(Vertex startVertex,
            Set<Vertex> visited, Edge edge) {
        Vertex edgeTarget = edge.getTargetVertex();
        // Reaching the start closes a cycle, which is stored with the start at both ends and not
        // explored further.
        if (edgeTarget.equals(startVertex)) {

            this.currentPath.add(edgeTarget);
            // Stores a copy, since currentPath keeps changing as the search continues.
            this.paths.add(new ArrayList<>(this.currentPath));
            this.currentPath.remove(this.currentPath.size() - 1);

        } else {
            this.getAllSimpleCycles(edgeTarget, startVertex,
                    new HashSet<>(visited));
        }
    }

    /**
    * Checks whether the target vertex is reachable starting from this vertex without using cutpoints.
    * If this vertex is a cutpoint only cycles not containing cutpoints (without start vertex) are detected.
    *
    * @param targetVertex  Target vertex to reach.
    * @return  True if the target vertex can be reached, false otherwise.
    */
    public boolean canReachCutpoint(Vertex targetVertex){
        Set<Vertex> visited = new HashSet<>();
        return this.canReachCutpoint(this, this, targetVertex, visited);
    }

    private boolean canReachCutpoint(Vertex sourceVertex, Vertex currentVertex, Vertex targetVertex,
            Set<Vertex> visited) {
        // Only intermediate cutpoints block a path; the source and target vertices are exempt.
        if (!sourceVertex.equals(currentVertex) && !currentVertex.equals(targetVertex)) {
            if (currentVertex.isCutpoint()) {
                return false;
            }
        }
        // The target check precedes the visited check but skips the first call, so a search
        // from this vertex to itself succeeds only through a cycle back to it.
        if (!visited.isEmpty() && currentVertex.equals(targetVertex)) {
            return true;
        }
        // Unlike the cycle search, visited is shared by all branches, so each vertex is expanded
        // at most once per call.
        if (!visited.contains(currentVertex)) {
            visited.add(currentVertex);
            boolean canReach = false;
            for (Edge edge : currentVertex.outgoingEdges) {
                Vertex successor = edge.getTargetVertex();

                // The short-circuit skips the remaining successors once one path succeeds.
                canReach = canReach
                        || this.canReachCutpoint(sourceVertex, successor, targetVertex, visited);
            }

            return canReach;
        }
        return false;
    }

    /**
     * Checks whether the target vertex is reachable starting from this vertex.
     *
     * @param targetVertex  Target vertex to reach.
     * @return  True if the target vertex can be reached, false otherwise.
     */
    public boolean canReach(Vertex targetVertex){
        Set<Vertex> visited = new HashSet<>();
        return this.canReach(this, targetVertex, visited);
    }

    private boolean canReach(Vertex currentVertex, Vertex targetVertex, Set<Vertex> visited){
        if(!visited.contains(currentVertex)) {
            visited.add(currentVertex);

            // The target is tested after marking, so a vertex reaches itself at once, unlike in
            // canReachCutpoint.
            if(currentVertex.equals(targetVertex))
                return true;

            boolean canReach = false;

            for (Edge edge : currentVertex.outgoingEdges) {
                Vertex successor = edge.getTargetVertex();
                canReach = canReach || this.canReach(successor, targetVertex, visited);
            }
            return canReach;
        }else{
            return false;
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public VertexType getVertexType() {
        return vertexType;
    }

    public void setVertexType(VertexType vertexType) {
        this.vertexType = vertexType;
    }

    public boolean isCutpoint() {
        return cutpoint;
    }

    public void setCutpoint(boolean cutpoint) {
        this.cutpoint = cutpoint;
    }

    public boolean isStartVertex() {
        return this.vertexType == VertexType.START;
    }

    public boolean isEndVertex() {
        return this.vertexType == VertexType.END;
    }

    public boolean isNormalVertex(){
        return this.vertexType == VertexType.NORMAL;
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vertex vertex = (Vertex) o;
        // A null label makes this throw, and a subclass instance never equals a plain Vertex with
        // the same label.
        return label.equals(vertex.label);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which also compares only the label.
        return label.hashCode();
    }
}
