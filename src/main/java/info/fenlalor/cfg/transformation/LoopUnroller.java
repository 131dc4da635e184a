package info.fenlalor.cfg.transformation;

import info.fenlalor.cfg.AssignmentEdge;
import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionEdge;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Edge;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoopUnroller {

	private ControlFlowGraph cfg;

	public LoopUnroller(ControlFlowGraph cfg) {
		this.cfg = cfg;
	}

	/**
	 * The loop is the edge cycle starting at the entering vertex, or, for a body that branches, its
	 * cycles one after another. Their last edges are the back edges into that vertex.
	 * numUnrollings must be at least 1.
	 */
	public void unrollLoop(List<Edge> loop, int numUnrollings) {
		if (numUnrollings < 1) {
			throw new IllegalArgumentException("numUnrollings must be > 0");
		}
		List<Vertex> loopVertices = this.cfg.getVertices(loop);
		// The vertex list of a cycle repeats the start vertex at the end. Dropping it leaves each
		// loop vertex exactly once.
		loopVertices.remove(loopVertices.size() - 1); // remove last element, as
		// this is loop vertex
		// cycles given one after another share vertices; each is copied once
		loopVertices = new ArrayList<>(new LinkedHashSet<>(loopVertices));

		Vertex startVertex = loopVertices.get(0); // the entering
		// vertex
		// the last vertices, one per branch of the body, link to the start vertex again
		Set<Vertex> lastVertices = new LinkedHashSet<>();
		for (Edge edge : loop) {
			if (edge.getTargetVertex().equals(startVertex)) {
				lastVertices.add(edge.getSourceVertex());
			}
		}

		List<Map<Vertex, Vertex>> copiedVerticesMap = new ArrayList<Map<Vertex, Vertex>>();
		// create a copy of every loop vertex for each unrolling
		for (int i = 0; i < numUnrollings; i++) {
			// Each unrolling has its own map, so edges inside a copy point to that copy's
			// vertices.
			Map<Vertex, Vertex> vertexToCopyVertexMap = new HashMap<>();
			copiedVerticesMap.add(vertexToCopyVertexMap);
			for (Vertex vertex : loopVertices) {
				Vertex copyVertex = copyVertex(vertex);
				this.cfg.addVertex(copyVertex);
				vertexToCopyVertexMap.put(vertex, copyVertex);
			}
		}
		// now fill in the edges of the copied vertices
		for (int i = 0; i < numUnrollings; i++) {
			Map<Vertex, Vertex> vertexToCopyVertexMap = copiedVerticesMap.get(i);
			for (Vertex vertex : loopVertices) {
				Vertex copyVertex = vertexToCopyVertexMap.get(vertex);
				if (copyVertex instanceof AssignmentVertex) {
					this.copyAssignmentEdge(vertexToCopyVertexMap, (AssignmentVertex) vertex,
							(AssignmentVertex) copyVertex);
				} else if (copyVertex instanceof ConditionVertex) {
					this.copyConditionEdges(vertexToCopyVertexMap, (ConditionVertex) vertex,
							(ConditionVertex) copyVertex);
				}
			}
		}
		// redirect the back edges of the original loop to the first copy
		Vertex newLoopStart = copiedVerticesMap.get(0).get(startVertex);
		// Order after unrolling: original loop body, then copy 0, copy 1, …, then back to the
		// original start.
		for (Vertex lastVertex : lastVertices) {
			lastVertex.getEdgeByTargetVertex(startVertex).setTargetVertex(newLoopStart);
		}

		// link iterations
		for (int i = 0; i < numUnrollings - 1; i++) {
			final Map<Vertex, Vertex> vertexToCopyVertexMap = copiedVerticesMap.get(i);
			final Map<Vertex, Vertex> vertexToCopyVertexMapNextLoop = copiedVerticesMap.get(i + 1);

			Vertex startVertexNextLoop = vertexToCopyVertexMapNextLoop.get(startVertex);
			for (Vertex lastVertex : lastVertices) {
				Vertex lastVertexLoop = vertexToCopyVertexMap.get(lastVertex);
				// the back edge leads to this copy's start vertex (a condition vertex has two edges)
				Edge edge = lastVertexLoop.getEdgeByTargetVertex(vertexToCopyVertexMap.get(startVertex));
				edge.setTargetVertex(startVertexNextLoop);
			}
		}

		// link the last copy back to the original start vertex
		Map<Vertex, Vertex> lastCopyMap = copiedVerticesMap.get(copiedVerticesMap.size() - 1);
		for (Vertex lastVertex : lastVertices) {
			Edge edge = lastCopyMap.get(lastVertex).getEdgeByTargetVertex(lastCopyMap.get(startVertex));
			edge.setTargetVertex(startVertex);
		}
		// copies are no cutpoints; a cycle through copies of nested loops is given one
		this.cfg.setCutpoints();
	}

	private void copyConditionEdges(final Map<Vertex, Vertex> vertexToCopyVertexMap, final ConditionVertex vertex,
			final ConditionVertex copyVertex) {
		ConditionEdge trueEdge = vertex.getTrueEdge();
		Vertex trueTarget = vertexToCopyVertexMap.get(trueEdge.getTargetVertex());
		ConditionEdge falseEdge = vertex.getFalseEdge();
		Vertex falseTarget = vertexToCopyVertexMap.get(falseEdge.getTargetVertex());
		String condition = trueEdge.getCondition().toString();

		// A target outside the loop, such as the exit branch, has no copy, so the copy keeps the
		// original target.
		if (falseTarget == null) {
			falseTarget = falseEdge.getTargetVertex();
		}
		if (trueTarget == null) {
			trueTarget = trueEdge.getTargetVertex();
		}
		copyVertex.setConditionEdges(trueTarget, falseTarget, condition);
	}

	private void copyAssignmentEdge(Map<Vertex, Vertex> vertexToCopyVertexMap, AssignmentVertex vertex,
			AssignmentVertex copyVertex) {
		AssignmentEdge assignmentEdge = vertex.getAssignmentEdge();
		Vertex copiedTarget = vertexToCopyVertexMap.get(assignmentEdge.getTargetVertex());
		if (copiedTarget == null) {
			copiedTarget = assignmentEdge.getTargetVertex();
		}
		// The assignment is carried over as a string, so the copy does not share the edge's
		// assignment object.
		copyVertex.setAssignmentEdge(copiedTarget, assignmentEdge.getAssignment().toString());
	}

	/**
	 * Only the vertex type is copied, a copy of the start vertex being an ordinary vertex. Edges are
	 * set later by the copy methods.
	 */
	private Vertex copyVertex(Vertex vertex) {
		VertexType vertexType = vertex.isStartVertex() ? VertexType.NORMAL : vertex.getVertexType();
		Vertex copyVertex = null;
		if (vertex instanceof AssignmentVertex) {
			copyVertex = new AssignmentVertex(vertexType);
		} else if (vertex instanceof ConditionVertex) {
			copyVertex = new ConditionVertex(vertexType);
		} else {
			copyVertex = new Vertex(vertexType);
		}
		return copyVertex;
	}
}
