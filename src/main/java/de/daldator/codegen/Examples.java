/*
 * Builds two sample control-flow graphs that compute Fibonacci numbers from a parameter n. Each is
 * made of vertices, assignment and condition edges labelled with expression strings, and cutpoints
 * on its start, its end and one vertex of its loop.
 */
package de.daldator.codegen;

import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;

public class Examples {

	/**
	 * @return Fibonacci calculating {@link ControlFlowGraph}.
	 */
	public static ControlFlowGraph getFibonacciCfg() {
		   // Start branches on n > 1 to vertex 2 or 3. Vertex 3 sets fib = n and ends. Vertices 2,
		   // 4 and 10 set fib = 1, previousFib = 1 and i = 2, then reach loop test 5, which leads
		   // to 6 or End on i < n.
		   ControlFlowGraph cfg = new ControlFlowGraph();
		    
	        ConditionVertex vertexStart = new ConditionVertex("Start", VertexType.START);
	        cfg.addVertex(vertexStart);
	        vertexStart.setCutpoint(true);
	        
	        Vertex vertexEnd = new Vertex("End", VertexType.END);
	        cfg.addVertex(vertexEnd);
	        vertexEnd.setCutpoint(true);
	        
	        AssignmentVertex vertex2 = new AssignmentVertex("2", VertexType.NORMAL);
	        cfg.addVertex(vertex2);
	        AssignmentVertex vertex3 = new AssignmentVertex("3", VertexType.NORMAL);
	        cfg.addVertex(vertex3);
	        AssignmentVertex vertex4 = new AssignmentVertex("4", VertexType.NORMAL);
	        cfg.addVertex(vertex4);
	        ConditionVertex vertex5 = new ConditionVertex("5", VertexType.NORMAL);
	        cfg.addVertex(vertex5);
	        // The only cycle, 5-6-7-8-9-5, passes through this cutpoint.
	        vertex5.setCutpoint(true);
	        AssignmentVertex vertex6 = new AssignmentVertex("6", VertexType.NORMAL);
	        cfg.addVertex(vertex6);
	        AssignmentVertex vertex7 = new AssignmentVertex("7", VertexType.NORMAL);
	        cfg.addVertex(vertex7);
	        AssignmentVertex vertex8 = new AssignmentVertex("8", VertexType.NORMAL);
	        cfg.addVertex(vertex8);
	        AssignmentVertex vertex9 = new AssignmentVertex("9", VertexType.NORMAL);
	        cfg.addVertex(vertex9);
	        AssignmentVertex vertex10 = new AssignmentVertex("10", VertexType.NORMAL);
	        cfg.addVertex(vertex10);

	        // Every vertex but End gets one edge call. Taking the first target of a condition when
	        // it holds, n = 4 runs the body twice: i goes 2, 3, 4 and fib goes 1, 2, 3, ending
	        // with fib = 3.
	        vertex6.setAssignmentEdge(vertex7, "temp = fib");
	        vertex5.setConditionEdges(vertex6, vertexEnd, "i < n");
	        vertex3.setAssignmentEdge(vertexEnd, "fib = n");
	        vertex9.setAssignmentEdge(vertex5, "i = i+1");
	        vertex8.setAssignmentEdge(vertex9, "previousFib = temp");
	        vertexStart.setConditionEdges(vertex2, vertex3, "n > 1");
	        vertex2.setAssignmentEdge(vertex4, "fib = 1");
	        vertex4.setAssignmentEdge(vertex10, "previousFib = 1");
	        vertex7.setAssignmentEdge(vertex8, "fib = fib + previousFib");
	        vertex10.setAssignmentEdge(vertex5, "i = 2");
	        
	        return cfg;
	}
	
	/**
	 * @return Fibonacci calculating {@link ControlFlowGraph} with a loop over a decreasing n.
	 */
	public static ControlFlowGraph getPaperFibonacci() {
		// create nodes
		ControlFlowGraph cfg = new ControlFlowGraph();
		// Here the vertices are added to the graph only after all edges and cutpoints are set.
		ConditionVertex st = new ConditionVertex("st", VertexType.START);

		AssignmentVertex v1 = new AssignmentVertex("1", VertexType.NORMAL);
		AssignmentVertex v2 = new AssignmentVertex("2", VertexType.NORMAL);
		ConditionVertex v3 = new ConditionVertex("3", VertexType.NORMAL);
		AssignmentVertex v4 = new AssignmentVertex("4", VertexType.NORMAL);

		AssignmentVertex v5 = new AssignmentVertex("5", VertexType.NORMAL);
		AssignmentVertex v6 = new AssignmentVertex("6", VertexType.NORMAL);
		AssignmentVertex v7 = new AssignmentVertex("7", VertexType.NORMAL);

		AssignmentVertex v8 = new AssignmentVertex("8", VertexType.NORMAL);
		// Start and end are labelled st and te, so code generation for this graph needs those
		// labels rather than Start and End.
		Vertex vertexEnd = new Vertex("te", VertexType.END);

		// Taking the first target when n > 1 holds, small n goes through vertex 8 and gets fib =
		// 1, so n = 0 yields 1 here, where the first graph yields fib = n = 0.
		st.setConditionEdges(v1, v8, "n > 1");

		v1.setAssignmentEdge(v2, "prev = 1");
		v2.setAssignmentEdge(v3, "fib = 1");
		// The loop counts n down, so n no longer holds the input afterwards. With n = 4, (prev,
		// fib) goes (1, 1), (1, 2), (2, 3), and the loop stops at n = 2 with fib = 3.
		v3.setConditionEdges(v4, vertexEnd, "n > 2");
		v4.setAssignmentEdge(v5, "temp = prev + fib");
		v5.setAssignmentEdge(v6, "prev = fib");
		v6.setAssignmentEdge(v7, "fib = temp");
		v7.setAssignmentEdge(v3, "n = n-1");

		v8.setAssignmentEdge(vertexEnd, "fib = 1");
		st.setCutpoint(true);
		// The loop's cutpoint is the decrement v7, not the test v3.
		v7.setCutpoint(true);
		vertexEnd.setCutpoint(true);

		cfg.addVertex(st);
		cfg.addVertex(v1);
		cfg.addVertex(v2);
		cfg.addVertex(v3);
		cfg.addVertex(v4);
		cfg.addVertex(v5);
		cfg.addVertex(v6);
		cfg.addVertex(v7);
		cfg.addVertex(v8);
		cfg.addVertex(vertexEnd);
		return cfg;
	}
}
