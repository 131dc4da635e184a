package info.fenlalor.cfg;

import info.fenlalor.cfg.generator.CFGToCGenerator;
import info.fenlalor.cfg.transformation.LoopUnroller;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.visitor.condition.ConditionNodeVariableVisitor;
import info.fenlalor.cfg.visitor.term.TermNodeVariableVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A control-flow graph.
 */
public class ControlFlowGraph {
    /**
     * A set of all vertices.
     */
    private Set<Vertex> vertexList = new HashSet<Vertex>();

    /**
     * The start vertex.
     */
    private Vertex startVertex;

    /**
     * The end vertex.
     */
    private Vertex endVertex;

    /**
     * The vertex paths found between cutpoints and the path currently being explored.
     */
    private Set<List<Vertex>> paths;
    /**
     * Working stack for the depth-first search; vertices are pushed on entry and popped on exit.
     */
    private List<Vertex> currentPath;


    /**
     * Label index used only to reject duplicate labels; removeVertex does not update it.
     */
    private Map<String, Vertex> labelVertex = new HashMap<>();

    public ControlFlowGraph() {

    }

    /**
     * Creates a copy of the CFG and returns this copy.
     * @return A hard copy of this cfg.
     */
    public ControlFlowGraph copy() {
        ControlFlowGraph copy = new ControlFlowGraph();
        // An identity map keeps one copy for each original vertex object even when vertices
        // compare equal, so shared targets stay shared in the copy.
        Map<Vertex, Vertex> copyMap = new IdentityHashMap<>();

        for (Vertex vertex : vertexList) {
            copy.addVertex(vertex.copy(copyMap));
        }

        return copy;
    }

    /**
     * Adds a vertex to the vertex list.
     * @param vertex    The vertex which is to be added.
     * @return True if the vertex was not yet contained in the vertex list.
     */
    public boolean addVertex(Vertex vertex) {
        // Checked before the set is changed, so a duplicate label leaves the graph untouched.
        if(labelVertex.containsKey(vertex.getLabel())){
            throw new IllegalArgumentException("The labels of vertices of a control-flow graph must be unique");
        }
        // A later START or END vertex replaces the one stored earlier.
        if (vertex.getVertexType() == VertexType.START) {
            startVertex = vertex;
        } else if (vertex.getVertexType() == VertexType.END) {
            endVertex = vertex;
        }
        labelVertex.put(vertex.getLabel(),vertex);
        return this.vertexList.add(vertex);
    }

    /**
     * Removes a vertex.
     * @param vertex    The vertex which is to be removed.
     * @return  True if the removal was successful, false otherwise.
     */
    public boolean removeVertex(Vertex vertex) {
        return this.vertexList.remove(vertex);
    }

    /**
     * Gets a vertex based on an identifier.
     * @param label The vertex's unique identifier.
     * @return The vertex with the given unique identifier.
     */
    public Vertex getVertex(String label) {
        for (Vertex vertex : this.vertexList) {
            if (vertex.getLabel().equals(label)) {
                return vertex;
            }
        }
        return null;
    }

    public Set<Vertex> getCutpoints() {
        return this.vertexList.stream().filter(v -> v.isCutpoint()).collect(Collectors.toSet());
    }

    /**
     * Gets the start vertex of the control-flow graph.
     * @return  The start vertex of the control-flow graph.
     */
    public Vertex getStartVertex() {
        return startVertex;
    }

    /**
     * Sets the start vertex of the control-flow graph.
     * @param vertex    The new start vertex of the control-flow graph.
     */
    public void setStartVertex(Vertex vertex) {
        this.startVertex = vertex;
        vertex.setVertexType(VertexType.START);
    }

    /**
     * Sets the end vertex of the control-flow graph.
     * @param vertex    The new end vertex of the control-flow graph.
     */
    public void setEndVertex(Vertex vertex) {
        this.endVertex = vertex;
        vertex.setVertexType(VertexType.END);
    }

    /**
     * Gets the end vertex of the control-flow graph.
     * @return  The end vertex of the control-flow graph.
     */
    public Vertex getEndVertex() {
        return endVertex;
    }

    /**
     * Gets the vertex list.
     * @return The set of all vertices.
     */
    public Set<Vertex> getVertexList() {
        return vertexList;
    }

    /**
     * Return a set of cutpointfree paths between cutpoints.
     */
    public Set<List<Edge>> transformToCutpointCfg() {
        paths = new HashSet<List<Vertex>>();
        currentPath = new ArrayList<Vertex>();
        Set<Vertex> cutpoints = getCutpoints();
        for (Vertex startCutpoint : cutpoints) {
            for (Vertex endCutpoint : cutpoints) {
                // Every ordered pair is searched, including a cutpoint paired with itself, which
                // finds the cycles through that cutpoint.
                getPossiblePaths(startCutpoint, endCutpoint, new HashSet<Vertex>());
            }
        }

        Set<List<Edge>> pathsBetweenEachPairOfCutpoints = new HashSet<List<Edge>>();

        for (List<Vertex> vertexPath : paths) {
            pathsBetweenEachPairOfCutpoints.add(vertexPathToEdgePath(vertexPath));
        }

        return pathsBetweenEachPairOfCutpoints;
    }

    public List<Edge> vertexPathToEdgePath(List<Vertex> vertexPath){
        List<Edge> edgePath = new ArrayList<Edge>();
        for (int currVertexIdx = 0; currVertexIdx < vertexPath.size() - 1; currVertexIdx++) {
            Vertex currentVertex = vertexPath.get(currVertexIdx);
            Vertex nextVertex = vertexPath.get(currVertexIdx + 1);
            for (Edge edge : currentVertex.getOutgoingEdges()) {
                // Adds every edge leading to the next vertex, so a condition vertex whose true and
                // false edges share a target gives two edges for one step.
                if (edge.getTargetVertex().equals(nextVertex)) {
                    edgePath.add(edge);
                }
            }
        }
        return edgePath;
    }

    private void getPossiblePaths(Vertex startVertex, Vertex targetVertex, Set<Vertex> visited) {
        currentPath.add(startVertex);

        // A visited vertex stays on the current path but is not expanded further, which ends
        // cycles that contain no cutpoint.
        if (!visited.contains(startVertex)) {
            visited.add(startVertex);
            for (Edge edge : startVertex.getOutgoingEdges()) {
                getPossiblePathsHandleEdge(targetVertex, visited, edge);
            }
        }
        currentPath.remove(currentPath.size() - 1);
    }

    private void getPossiblePathsHandleEdge(Vertex targetVertex, Set<Vertex> visited, Edge edge) {
        Vertex edgeTarget = edge.getTargetVertex();
        //base case
        if (edgeTarget.equals(targetVertex)) {
            currentPath.add(edgeTarget);
            paths.add(new ArrayList<>(currentPath));
            currentPath.remove(currentPath.size() - 1);

        } else {
            if (!edgeTarget.isCutpoint()) {
                // Each branch gets its own copy of the visited set, so sibling branches can reuse
                // vertices and all simple paths are listed.
                getPossiblePaths(edgeTarget, targetVertex, new HashSet<>(visited));
            }
        }
    }

    public Set<String> getAllVariables() {
        Set<String> variables = new HashSet<String>();

        for (Vertex vertex : getVertexList()) {
            for (Edge edge : vertex.getOutgoingEdges()) {
                getAllVariables(variables, edge);
            }
        }
        return variables;
    }

    private void getAllVariables(Set<String> variables, Edge edge) {
        // Any edge that is not an assignment is cast to ConditionEdge; another Edge subtype would
        // throw ClassCastException.
        if (edge.isAssignment()) {
            AssignmentEdge assignment = (AssignmentEdge) edge;
            variables.add(assignment.getLeftHandSide());
            TermNodeVariableVisitor visitor = new TermNodeVariableVisitor();
            variables.addAll(visitor.visit(assignment.getRightHandSide()));
        } else {
            ConditionEdge condition = (ConditionEdge) edge;
            ConditionNodeVariableVisitor visitor = new ConditionNodeVariableVisitor();
            variables.addAll(visitor.visit(condition.getCondition()));
        }
    }

    public Set<List<Vertex>> getAllSimpleCycles() {
        Set<List<Vertex>> allSimpleCycles = new HashSet<List<Vertex>>();
        for (Vertex vertex : vertexList) {
            Set<List<Vertex>> cyclesStartingInVertex = vertex.getAllSimpleCycles();
            allSimpleCycles.addAll(cyclesStartingInVertex);
        }
        return allSimpleCycles;
    }

    /**
     * Filters the cycles starting in a condition vertex for cycles with pairwise different vertex sets.
     *
     * @return A Set of lists of vertices, representing the cyclical paths through the CFG.
     */
    public Set<List<Vertex>> getAllSimpleCyclesNoDuplicates() {
        Set<List<Vertex>> allSimpleCycles = getAllSimpleCycles();
        Set<Set<Vertex>> foundCycles = new HashSet<>();
        Set<List<Vertex>> allSimpleCyclesNoDuplicates = new HashSet<>();

        for (List<Vertex> path : allSimpleCycles) {
            // Only cycles that start at a condition vertex are kept, and cycles with the same
            // vertex set count as duplicates, e.g. rotations of one loop.
            if (path.get(0) instanceof ConditionVertex) {
                Set<Vertex> pathAsSet = new HashSet(path);
                if (!foundCycles.contains(pathAsSet)) {
                    foundCycles.add(pathAsSet);
                    allSimpleCyclesNoDuplicates.add(path);
                }
            }
        }
        return allSimpleCyclesNoDuplicates;
    }

    /**
     * Marks start and end as cutpoints, and for each cycle without a cutpoint chooses randomly one vertex
     * as cutpoint.
     */
    public void setCutpoints() {
        // Start and end must be cutpoints so every path search has fixed endpoints.
        if (!getStartVertex().isCutpoint()) {
            getStartVertex().setCutpoint(true);
        }
        if (!getEndVertex().isCutpoint()) {
            getEndVertex().setCutpoint(true);
        }
        for (List<Vertex> loop : getAllSimpleCyclesNoDuplicates()) {
            boolean containsCutpoint = false;
            for (Vertex vertex : loop) {
                if (vertex.isCutpoint()) {
                    containsCutpoint = true;
                }
            }
            if (!containsCutpoint) {
                Random r = new Random();
                // nextInt(size - 1) never picks the last element; this assumes the list repeats
                // its first vertex at the end. A list of size 1 throws.
                int randomVertexIndex = r.nextInt(loop.size() - 1);
                loop.get(randomVertexIndex).setCutpoint(true);
            }
        }
    }

    /**
     * Checks that start and end are cutpoints and that each cycle contains a cutpoint.
     */
    public boolean cutpointsAreValid() {
        if (!getStartVertex().isCutpoint()) {
            return false;
        }
        if (!getEndVertex().isCutpoint()) {
            return false;
        }
        for (List<Vertex> loop : getAllSimpleCyclesNoDuplicates()) {
            boolean containsCutpoint = false;
            for (Vertex vertex : loop) {
                if (vertex.isCutpoint()) {
                    containsCutpoint = true;
                }
            }
            if (!containsCutpoint) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unrolls loop.
     * @param loop          The loop to unroll.
     * @param numUnrollings The number of times each loops is to be unrolled.
     */
    public void unrollLoop(List<Edge> loop, int numUnrollings) {
        LoopUnroller loopUnroller = new LoopUnroller(this);
        loopUnroller.unrollLoop(loop, numUnrollings);
    }

    /**
     * Unrolls loop given its vertex path.
     * @param loop          The loop to unroll.
     * @param numUnrollings The number of times each loops is to be unrolled.
     */
    public void unrollLoopByVertex(List<Vertex> loop, int numUnrollings) {
        unrollLoop(vertexPathToEdgePath(loop), numUnrollings);
    }

    /**
     * Returns the list of all vertices of a path.
     * @param path  an edge path
     * @return List of all vertices in the path.
     */
    public List<Vertex> getVertices(List<Edge> path) {
        List<Vertex> vertices = new ArrayList<>();
        for (Edge edge : path) {
            vertices.add(edge.getSourceVertex());
        }
        // Throws on an empty path because there is no last edge to read.
        vertices.add(path.get(path.size()-1).getTargetVertex());
        return vertices;
    }

    public String generateSimpleProgram(Configuration config) {
        CFGToCGenerator generator = new CFGToCGenerator(this, config);
        return generator.generateCode();
    }

    public String generateProgram(Configuration config) {
        SymbolicExecuter symExecuter = new SymbolicExecuter(this, config);
        symExecuter.start();
        String program = symExecuter.generateCodeFromXDDs(config);
        return program;
    }

    public void unrollLoops(int numUnrollings) {
        Set<List<Vertex>> loops = getAllSimpleCyclesNoDuplicates();
        // The cycles of a loop whose body branches share its header, the cycle vertex met first from
        // the start vertex. They are unrolled as one loop, each cycle begun at the header.
        List<Vertex> breadthFirst = new ArrayList<>(List.of(getStartVertex()));
        for (int i = 0; i < breadthFirst.size(); i++) {
            for (Edge edge : breadthFirst.get(i).getOutgoingEdges()) {
                if (!breadthFirst.contains(edge.getTargetVertex())) {
                    breadthFirst.add(edge.getTargetVertex());
                }
            }
        }
        Map<Vertex, List<Edge>> headerToLoop = new LinkedHashMap<>();
        for (List<Vertex> loop: loops) {
            List<Vertex> cycle = new ArrayList<>(loop.subList(0, loop.size() - 1));
            Vertex header = Collections.min(cycle, Comparator.comparingInt(breadthFirst::indexOf));
            Collections.rotate(cycle, -cycle.indexOf(header));
            cycle.add(header);
            headerToLoop.computeIfAbsent(header, h -> new ArrayList<>()).addAll(vertexPathToEdgePath(cycle));
        }
        for (List<Edge> loopByEdges : headerToLoop.values()) {
            unrollLoop(loopByEdges, numUnrollings);
        }
    }

    /**
     * The other graph's vertices are added to the set directly, bypassing addVertex, so
     * labelVertex and the label check are not updated.
     */
    public void append(ControlFlowGraph cfg) {
        Vertex endVertex = getEndVertex();
        Vertex cfgStartVertex = cfg.getStartVertex();

        for (Vertex vertex : cfg.getVertexList()) {
            this.vertexList.add(vertex);
        }

        for (Vertex vertex : vertexList) {
            for (Edge edge : vertex.getOutgoingEdges()) {
                // Edges that pointed to the old end are redirected to the appended graph's start;
                // the old end is then removed.
                if (edge.getTargetVertex().equals(endVertex)) {
                    edge.setTargetVertex(cfgStartVertex);
                }
            }
        }

        setEndVertex(cfg.getEndVertex());
        // The old start becomes an ordinary vertex so the merged graph has only one start vertex.
        cfg.getStartVertex().setVertexType(VertexType.NORMAL);
        this.vertexList.remove(endVertex);
    }

    public void setLabelsRandomly() {
        int counter = 0;
        for (Vertex vertex : vertexList) {
            if (vertex.isStartVertex()) {
                vertex.setLabel("start");
            } else if (vertex.isEndVertex()) {
                vertex.setLabel("end");
            } else {
                // Numbering follows HashSet iteration order, so labels may differ between runs.
                vertex.setLabel("vertex" + counter);
                counter++;
            }
        }
    }

    public void printPaths(Set<List<Edge>> paths) {
        for (List<Edge> path: paths){
            for (Edge edge: path) {
                System.out.print(edge.toString());
                System.out.print("|");
            }
            System.out.println();
        }
    }
}
