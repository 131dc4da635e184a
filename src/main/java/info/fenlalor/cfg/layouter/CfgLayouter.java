package info.fenlalor.cfg.layouter;

import info.fenlalor.cfg.AssignmentVertex;
import info.fenlalor.cfg.ConditionVertex;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Edge;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.VertexType;
import info.fenlalor.cfg.generator.DotGenerator;
import info.fenlalor.cfg.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Layouter class for CFG, that executes a dot GraphViz process
 */
public class CfgLayouter {
  
  /**
   * CFG to layout
   */
  private ControlFlowGraph cfg;
  
  /**
   * CFG vertex and its layout information map
   */
  private Map<Vertex, LayoutInformation> vertexLayoutInformationMap;
  
  /**
   * CFG to dot generator 
   */
  private DotGenerator dotGenerator;

  
  /**
   * Construct layouter
   * @param cfg
   */
  public CfgLayouter(ControlFlowGraph cfg) {
    this.cfg = cfg;
    this.vertexLayoutInformationMap = new HashMap<>();
  }
  
  /**
   * Construct layouter from Dot file (instead of a normal Cfg). Create a CFG from the dot file and 
   * based on the layouter information that is available.
   * 
   * @param dotFile
   */
  public CfgLayouter(File dotFile) {
    this.cfg = new ControlFlowGraph();
    this.vertexLayoutInformationMap = new HashMap<>();
    createVertices(dotFile);
    setStartAndEndVertex();
  }
  
  /**
   * Layout CFG, by executing a dot process. Write CFG to dot, and then parse the output to extract
   * the layouter information.
   * 
   */
  public void layout() {
    // When the dot binary is missing or fails, nothing happens and the layout map stays as it was,
    // possibly empty.
    if(isAvailable()) {
    try {
      // dot's "-Tplain" output puts one "node" record per line, which parseDotOut splits on
      // whitespace; stderr is inherited so dot's errors show on the console instead of filling a
      // pipe.
      ProcessBuilder pb = new ProcessBuilder("dot", "-Tplain").redirectError(ProcessBuilder.Redirect.INHERIT);
      Process p = pb.start();
      this.dotGenerator = new DotGenerator(this.cfg);
      String generatedDot = dotGenerator.generateDot();
      // The whole graph is written and stdin closed before any output is read, because dot only
      // starts emitting its layout once its input has ended.
      p.getOutputStream().write((generatedDot).getBytes(Charset.forName("UTF-8")));
      p.getOutputStream().close();
      InputStream in = p.getInputStream();
      parseDotOut(in);    
      p.waitFor();
    } catch (IOException | InterruptedException e) {
      e.printStackTrace();
    }
    }
  }
  
  /**
   * Parse the dot output to extract all the vertex layouter information
   * 
   * @param in
   * @throws IOException
   */
  private void parseDotOut(InputStream in) throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    vertexLayoutInformationMap = new HashMap<>();
    Map<String, Vertex> nameToVertexMap = dotGenerator.getNameToVertexMap();
    String line;
    while ((line = reader.readLine()) != null) {
      String[] split = line.split("\\s+");
      // Only records with exactly 11 whitespace-separated fields count as nodes here: "node",
      // name, x, y, width, height and five more fields; edge records are longer and are skipped.
      if (split.length == 11) {
       // The name in field 1 is the one DotGenerator assigned, so this lookup only finds vertices
       // from the same generator run.
       Vertex vertex = nameToVertexMap.get(split[1]);
       dotToVertex(split, vertex);
      }
    }
    reader.close();
  }
  
  /**
   * Create the cfg vertices from the dot standard format
   * 
   * @param dotFile
   */
  private void createVertices(File dotFile) {
    try {
    Map<String, Vertex> vertexLabelToVertexMap = new HashMap<>();
    InputStream inputStream = new FileInputStream(dotFile);
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    String line;
    while ((line = reader.readLine()) != null) {
      String[] split = line.split("\\s+");
      // The same 11-field rule as in parseDotOut picks out node lines; each node name becomes both
      // the vertex label and the key for the edge pass.
      if (split.length == 11) {
        String vertexLabel = split[1];
        Vertex vertex = new Vertex(vertexLabel, VertexType.NORMAL);
        cfg.addVertex(vertex); 
        vertexLabelToVertexMap.put(vertexLabel, vertex);
        dotToVertex(split, vertex);
      }
    }
    reader.close();
    // Edges need every vertex to exist first, so the file is read a second time after all nodes
    // are created.
    createEdges(dotFile, vertexLabelToVertexMap);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
  
  /**
   * Create vertex layouter information from the dot output
   * 
   * @param split
   * @param vertex
   */
  private void dotToVertex(String[] split, Vertex vertex) {
    // Fields 2 to 5 hold x, y, width and height in dot's own units; a malformed number throws
    // NumberFormatException.
    double x = Double.parseDouble(split[2]);
    double y = Double.parseDouble(split[3]);
    double width = Double.parseDouble(split[4]);
    double height = Double.parseDouble(split[5]);
    LayoutInformation layoutInfo = new LayoutInformation(x, y, width, height);
    vertexLayoutInformationMap.put(vertex, layoutInfo);
  }
  
  /**
   * Add edges to the constructed vertices
   * @param dotFile
   * @param vertexLabelToVertexMap
   * @throws IOException 
   */
  private void createEdges(File dotFile, Map<String, Vertex> vertexLabelToVertexMap) throws IOException {
    InputStream inputStream = new FileInputStream(dotFile);
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    String line;
    while ((line = reader.readLine()) != null) {
      String[] split = line.split("\\s+");
      // Lines with more than 11 fields are taken as edge records: field 1 is the tail, field 2 the
      // head, and the quoted label is the text between the first pair of double quotes.
      if(split.length > 11) {
        String[] splitLabel = line.split("\"");
        String sourceVertexLabel = split[1];
        String targetVertexLabel = split[2];
        Vertex sourceVertex = vertexLabelToVertexMap.get(sourceVertexLabel);
        Vertex targetVertex = vertexLabelToVertexMap.get(targetVertexLabel);
        String edgeLabel = splitLabel[1];
        if(Util.isAssignment(edgeLabel)) {
          sourceVertex = new AssignmentVertex(sourceVertex.getLabel(), VertexType.NORMAL);
          ((AssignmentVertex)sourceVertex).setAssignmentEdge(targetVertex, edgeLabel);
        } else {
          if(!(sourceVertex instanceof ConditionVertex)) {
            sourceVertex = new ConditionVertex(sourceVertex.getLabel(), VertexType.NORMAL);
          }
          ConditionVertex conditionVertex = ((ConditionVertex)sourceVertex);
           // An edge goes to the true branch while that branch is empty, otherwise to the false
           // branch, so the order of edge lines in the file decides which is which.
           if(conditionVertex.getTrueEdge() == null) {
             conditionVertex.setTrueEdge(targetVertex, edgeLabel);
          } else {
            conditionVertex.setFalseEdge(targetVertex, edgeLabel);
          }
        }
        // The typed vertex replaces the plain one in the cfg and in both maps.
        Vertex plainVertex = vertexLabelToVertexMap.put(sourceVertexLabel, sourceVertex);
        cfg.getVertexList().remove(plainVertex);
        cfg.getVertexList().add(sourceVertex);
        vertexLayoutInformationMap.put(sourceVertex, vertexLayoutInformationMap.remove(plainVertex));
      }
    }
    reader.close();
    // Edges read before their target was typed still lead to the plain vertex.
    for(Vertex vertex : vertexLabelToVertexMap.values()) {
      for(Edge edge : vertex.getOutgoingEdges()) {
        edge.setTargetVertex(vertexLabelToVertexMap.get(edge.getTargetVertex().getLabel()));
      }
    }
  }
  
  /**
   * Determine the start and end vertex of the CFG
   */
  private void setStartAndEndVertex() {
    // A vertex with no outgoing edges becomes the end vertex, and one that no edge targets becomes
    // the start vertex; if several qualify, the last one in the vertex list wins.
    Set<Vertex> verticesWithIngoingEdges = new HashSet<>();
    for(Vertex vertex : this.cfg.getVertexList()) {
      if(vertex.getOutgoingEdges().isEmpty()) {
        this.cfg.setEndVertex(vertex);
        vertex.setVertexType(VertexType.END);
      } else {
        for(Edge edge : vertex.getOutgoingEdges()) {
          verticesWithIngoingEdges.add(edge.getTargetVertex());
        }
      }
    }
    
    for(Vertex vertex : this.cfg.getVertexList()) {
      if(!verticesWithIngoingEdges.contains(vertex)) {
        this.cfg.setStartVertex(vertex);
        vertex.setVertexType(VertexType.START);
        // Start vertices are relabelled "start", whatever their dot name was; the layout map is
        // keyed by label, so the entry moves with it.
        LayoutInformation layoutInfo = vertexLayoutInformationMap.remove(vertex);
        vertex.setLabel("start");
        vertexLayoutInformationMap.put(vertex, layoutInfo);
        
      }
    }
  }
  
  /**
   * Getter for vertex layouter information
   * 
   * @param vertex
   * @return layouter information
   */
  public LayoutInformation getLayoutInformation(Vertex vertex) {
    // Layout runs lazily on first access, and again whenever the map is empty.
    if(vertexLayoutInformationMap == null || vertexLayoutInformationMap.isEmpty()) {
      layout();
    }
    return vertexLayoutInformationMap.get(vertex);
  }
  
  /**
   * Check if the dot process is available to execute
   * 
   * @return
   */
  public boolean isAvailable() {
    try {
    // Running "dot -V" and checking for exit code 0 is the availability test; a missing executable
    // shows up as an IOException and gives false.
    Process process = new ProcessBuilder("dot", "-V").start();
    process.waitFor();
    final int exitValue = process.exitValue();
    final boolean executionSuccessful = exitValue == 0;
    if (!executionSuccessful) {
      return false;
    }
    return true;
    } catch(IOException | InterruptedException e) {
      e.printStackTrace();
      return false;
    }
  }

  public ControlFlowGraph getCfg() {
    return cfg;
  }
  
}
