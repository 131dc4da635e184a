/*
 * Turns a control flow graph into a standalone C program whose main function mirrors the graph
 * with labels and gotos. generateCode concatenates the includes, the opening of main, optional
 * timing variables and the body in that order, so the timing variables exist before the end label
 * uses them. The body declares every graph variable as double, reads configured parameters from
 * the command line, jumps to the start vertex, then emits one labelled block per vertex with the
 * end vertex last. The configuration decides whether runtime is measured and which variables are
 * printed.
 */
package info.fenlalor.cfg.generator;

import info.fenlalor.cfg.AssignmentEdge;
import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionEdge;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.util.Configuration;

public class CFGToCGenerator 
{
	private ControlFlowGraph cfg;
	private Configuration config;

	public CFGToCGenerator(ControlFlowGraph cfg, Configuration config)
	{
		this.cfg = cfg;
		this.config = config;
	}	
	
	public String generateCode()
	{
		String fileFrame = getIncludes();
		fileFrame += "int main(int argc, char *argv[]) {" + System.lineSeparator();
		
		fileFrame = initializeRunTimeVariables(fileFrame);
		
		fileFrame += getMethodBody() + System.lineSeparator() + "}";		
				
		return fileFrame;
	}
	
	private String initializeRunTimeVariables(String fileFrame)
	{
		// startTime is taken right after main opens, so the measured span covers parameter parsing
		// and the whole graph walk; clock() divided by CLOCKS_PER_SEC gives processor time in
		// seconds.
		if (config.isMeasureRuntime())
		{
			fileFrame += "\tfloat startTime = (float)clock()/CLOCKS_PER_SEC;";
			fileFrame += System.lineSeparator();
			fileFrame += "\tfloat endTime;" + System.lineSeparator();
			fileFrame += "\tfloat timeElapsed;" + System.lineSeparator();
		}
		
		return fileFrame;
	}
	
	private String getIncludes()
	{
		String fileFrame = "#include <stdio.h>" + System.lineSeparator();
		fileFrame += "#include <stdlib.h>" + System.lineSeparator();
		
		// time.h is included only when timing is on, matching the clock() calls emitted in main
		// and at the end label.
		if (config.isMeasureRuntime())
		{
			fileFrame += "#include <time.h>" + System.lineSeparator();
		}
		
		fileFrame += System.lineSeparator();
		
		return fileFrame;
	}
	
	private String getMethodBody()
	{
		String methodBody = "";
		
		for (String variable : cfg.getAllVariables()) 
		{
			methodBody = methodBody + "\tdouble " + variable + ";" + System.lineSeparator();
		}
		
		// argv[0] holds the program name, so parameter i reads argv[i+1]: with parameters x and y,
		// x comes from argv[1] and y from argv[2].
		for (int i = 0; i < config.getParameters().size(); i++)
		{
			methodBody += "\t" +config.getParameters().get(i) + " = atof(argv[" + (i+1) + "]);";
		}
						
		// Vertices are emitted in list order, so this jump makes execution begin at the start
		// vertex wherever it appears in that list.
		methodBody += "\t\tgoto label" + cfg.getStartVertex().getLabel() + ";";
		methodBody += System.lineSeparator();
		
		for (Vertex vertex : cfg.getVertexList()) 
		{
			// The end vertex is skipped here and emitted last so its printing code closes main.
			if (vertex.isEndVertex() == false)
			{
				methodBody += vertexToC(vertex);
			}
		}
		
		methodBody += endVertexToC(cfg.getEndVertex());
		
		return methodBody;
	}
	
	private String vertexToC(Vertex vertex)
	{
		String content = "\tlabel" + vertex.getLabel() + ":" + System.lineSeparator();
		
		// A vertex that is neither kind gets only its label and falls through to the next emitted
		// label.
		if (vertex instanceof AssignmentVertex)
		{
			content += assignmentVertexToC((AssignmentVertex) vertex);
		}
		else if (vertex instanceof ConditionVertex)
		{
			content += conditionVertexToC((ConditionVertex) vertex);
		}
		
		return content;
	}
	
	private String conditionVertexToC(ConditionVertex vertex)
	{
		ConditionEdge trueEdge = vertex.getTrueEdge();
		ConditionEdge falseEdge = vertex.getFalseEdge();
		
		String content = "";
		content += "\t\tif(" + trueEdge.getCondition() + ") {" + System.lineSeparator();
		content += "\t\t\t" + generateGoto(trueEdge.getTargetVertex().getLabel());
		content += System.lineSeparator() + "\t\t}" + System.lineSeparator();
		
		content += "\t\telse {" + System.lineSeparator();
		content += "\t\t\t" + generateGoto(falseEdge.getTargetVertex().getLabel());
		content += System.lineSeparator() + "\t\t}" + System.lineSeparator();
		
		return content;
	}
	
	private String assignmentVertexToC(AssignmentVertex vertex)
	{
		AssignmentEdge assignmentEdge = vertex.getAssignmentEdge();
		
		String leftHandSide = assignmentEdge.getLeftHandSide();
		String rightHandSide = assignmentEdge.getRightHandSide().toString();
		
		String content = "\t\t" + leftHandSide + " = " + rightHandSide + ";";
		content += System.lineSeparator();
		content += "\t\tgoto label" + assignmentEdge.getTargetVertex().getLabel() + ";";
		content += System.lineSeparator();
		
		return content;
	}
	
	private String generateGoto(String label)
	{
		return "goto label" + label + ";";
	}
	
	private String endVertexToC(Vertex endVertex)
	{
		String content = "\tlabel" + endVertex.getLabel() + ":" + System.lineSeparator();
		
		if (config.isMeasureRuntime())
		{
			content += "\t\t\tendTime = (float)clock()/CLOCKS_PER_SEC;" + System.lineSeparator();
			content += "\t\t\ttimeElapsed = endTime - startTime;" + System.lineSeparator();
			content += "\t\t\tprintf(\"$time %.9g\\n\", timeElapsed);" + System.lineSeparator();
		}
		
		for (String variable : cfg.getAllVariables())
		{			
			if (config.getPrintVariables().contains(variable))
			{
				content += "\t\t\tprintf(\"" + variable + " = %f\\n\", " + variable +");";
				content += System.lineSeparator();
			}
		}
		
		// A C label must be followed by a statement, so an empty statement is added when the end
		// label would otherwise have nothing after it.
		if (cfg.getAllVariables().stream().noneMatch(config.getPrintVariables()::contains) && !config.isMeasureRuntime())
		{
			content += "\t\t;";
		}		
		
		return content;
	}
}
