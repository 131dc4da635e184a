/*
 * Renders a control flow graph as Graphviz dot text: one node per vertex, named vertex plus its
 * label, followed by that vertex's outgoing edges labelled with their assignment or condition.
 * generateDot walks the vertex list and, as a side effect, records each node name against its
 * vertex in a map, so getNameToVertexMap is filled only after generateDot runs.
 */
package info.fenlalor.cfg.generator;

import info.fenlalor.cfg.AssignmentEdge;
import info.fenlalor.cfg.ConditionEdge;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Edge;
import info.fenlalor.cfg.Vertex;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class DotGenerator 
{
	private ControlFlowGraph cfg;
	private Map<String, Vertex> nameToVertexMap;
	
	public DotGenerator(ControlFlowGraph cfg)
	{
		this.cfg = cfg;		
		nameToVertexMap = new HashMap<String, Vertex>();
	}
	
	/**
	 * Generates the dot representation of the control flow graph
	 * 
	 * @return The graph in dot format
	 */
	public String generateDot()
	{
		String dot = "digraph \"CFG\" {" + "\n";
				
		dot += "\n";
		dot += "\tnode [style = filled, fontsize = 14, fontname = Arial]" + "\n";
		dot += "\tedge [arrowhead = normal]" + "\n\n";
		
		dot += cfg.getVertexList()
				.stream()
				.map(vertex -> vertexToDot(vertex))
				.collect(Collectors.joining("\n"));
		
		dot += "}";
		
		return dot;
	}
	
	private String vertexToDot(Vertex vertex)
	{
		String vertexLabel = vertex.getLabel();
		
		// Keys repeat the dot node id, for example label 3 gives vertex3, so a name found in the
		// dot output maps back to its vertex; calling generateDot again overwrites the same keys.
		nameToVertexMap.put("vertex" + vertexLabel, vertex);
		
		String vertexToDot = "\t\"vertex";
		vertexToDot += vertexLabel + "\" ";
		
		String color;
		
		// cutpoints are highlighted
		if (vertex.isCutpoint())
		{
			color = "red";
		}
		else
		{
			color = "white";
		}		
		
		vertexToDot += "[fillcolor = " + color + ", shape = ellipse, label = " + "\"" + vertexLabel + "\"]" + "\n";
		
		for (Edge edge : vertex.getOutgoingEdges()) 
		{
			vertexToDot += edgeToDot(edge);
		}
		
		vertexToDot += "\n";
		
		return vertexToDot;
	}
	
	private String edgeToDot(Edge edge)
	{
		String edgeToDot = "\t\"vertex";
		edgeToDot += edge.getSourceVertex().getLabel() + "\"";
		
		edgeToDot += " -> ";
		
		edgeToDot += "\"vertex" + edge.getTargetVertex().getLabel() + "\" ";
		
		edgeToDot += "[" + "label=\"" + edgeToLabel(edge) + "\", " + "style = solid]" + "\n";
		
		return edgeToDot;
	}	
	
	private String edgeToLabel(Edge edge)
	{
		// Any edge that is not an AssignmentEdge is cast to ConditionEdge, so these two are the
		// only edge kinds this method handles.
		if (edge instanceof AssignmentEdge)
		{
			return assingmentToLabel((AssignmentEdge) edge);
		}
		else
		{
			return conditionToLabel((ConditionEdge) edge);
		}		
	}
	
	private String assingmentToLabel(AssignmentEdge assignmentEdge)
	{
		return assignmentEdge.getAssignment().toString();
	}
	
	private String conditionToLabel(ConditionEdge conditionEdge)
	{
		return conditionEdge.getCondition().toString();
	}	
	
	public Map<String, Vertex> getNameToVertexMap()
	{
		return nameToVertexMap;
	}
	
}
