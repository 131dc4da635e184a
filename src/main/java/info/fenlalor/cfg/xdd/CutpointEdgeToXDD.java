/*
 * Builds decision diagrams with ParallelAssignment leaves for cutpoint edges. toXDD caches one
 * diagram per edge. An edge without conditions becomes a constant, and otherwise the diagrams of
 * its conditions are combined with meet, every leaf carrying the edge's assignments and target
 * label. toXDDJoined then joins all edges sharing a start vertex into one diagram per vertex and
 * tracks the start and end diagrams. Diagrams are reference counted: each call hands out a new
 * reference, and each intermediate is dereferenced once a join or meet has replaced it.
 */
package info.fenlalor.cfg.xdd;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.transformation.CutpointEdge;
import info.fenlalor.cfg.visitor.condition.ConditionNodeToXDD;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CutpointEdgeToXDD {

  //for statistics
  public long totalTimeToXDD = 0;
  /**
   * Both counters add up wall-clock milliseconds across all calls and are never reset here.
   */
  public long totalTimeJoin = 0;

  private ParallelAssignmentDDManager ddManager;

  private Map<ConditionNode, String> conditionToLabelMap;

  private Map<CutpointEdge, XDD<ParallelAssignment>> pathToXDDMap;

  private XDD<ParallelAssignment> startXDD;

  private XDD<ParallelAssignment> endXDD;

  private Map<Vertex, XDD<ParallelAssignment>> vertexToXDDMap;


  public CutpointEdgeToXDD(
      Map<ConditionNode, String> conditionToLabelMap) {
    this.conditionToLabelMap = conditionToLabelMap;
    this.ddManager = new ParallelAssignmentDDManager();
    this.pathToXDDMap = new HashMap<>();
    this.vertexToXDDMap = new HashMap<>();
  }

  public XDD<ParallelAssignment> toXDDJoined(CutpointEdge cutpointEdge) {
    long startTime = System.currentTimeMillis();
    XDD<ParallelAssignment> xdd = toXDD(cutpointEdge);
    long endTime = System.currentTimeMillis();
    totalTimeToXDD += (endTime - startTime);

    // A diagram already stored for this start vertex comes from an earlier edge with the same
    // start, and the new edge's diagram is joined into it.
    XDD<ParallelAssignment> foundXDD = this.vertexToXDDMap.get(cutpointEdge.getStart());
    if (foundXDD != null) {
      startTime = System.currentTimeMillis();
      XDD<ParallelAssignment> temp = xdd;
      xdd = xdd.join(foundXDD);
      // Both inputs are dereferenced because the joined diagram replaces them in vertexToXDDMap.
      temp.recursiveDeref();
      foundXDD.recursiveDeref();
      endTime = System.currentTimeMillis();
      totalTimeJoin += endTime - startTime;
    }

    vertexToXDDMap.put(cutpointEdge.getStart(), xdd);
    // Because of the else, an edge from the start vertex straight to an end vertex sets only
    // startXDD. A join into the diagram endXDD points at moves endXDD to the joined diagram.
    if (cutpointEdge.getStart().isStartVertex()) {
      this.startXDD = xdd;
    } else {
      if (cutpointEdge.getEnd().isEndVertex() || foundXDD != null && foundXDD.equals(this.endXDD)) {
        this.endXDD = xdd;
      }
    }
    return xdd;
  }

  /**
   * Converts a CutpointEdge to an XDD.
   *
   * @param cutpointEdge CutpointEdge to be converted
   * @return XDD representing the CutpointEdge
   */
  public XDD<ParallelAssignment> toXDD(CutpointEdge cutpointEdge) {
    XDD<ParallelAssignment> xdd = this.pathToXDDMap.get(cutpointEdge);
    if (xdd == null) {
      List<Assignment> assignments = cutpointEdge.getAssignments();
      Vertex endVertex = cutpointEdge.getEnd();
      ParallelAssignment parallelAssignment = new ParallelAssignment(assignments, endVertex.getLabel());
      if (cutpointEdge.getConditions().isEmpty()) {
        xdd = this.ddManager.constant(parallelAssignment);
      } else {
        for (ConditionNode conditionNode : cutpointEdge.getConditions()) {
          // Every condition gets a converter with the same parallelAssignment, so each condition's
          // diagram carries the same leaf.
          ConditionNodeToXDD toXDD = new ConditionNodeToXDD(this.conditionToLabelMap, this.ddManager, parallelAssignment);
          if (xdd == null) {
            xdd = conditionNode.accept(toXDD);
          } else {
            XDD<ParallelAssignment> tmp = xdd;
            XDD<ParallelAssignment> newXDD = conditionNode.accept(toXDD);
            // Each extra condition is met with the diagram so far. The old diagram and the new
            // part are then dereferenced, so only the combined result stays referenced.
            xdd = xdd.meet(newXDD);
            tmp.recursiveDeref();
            newXDD.recursiveDeref();
          }
        }
      }
      // The cache keeps its own reference; every call hands the caller one more.
      this.pathToXDDMap.put(cutpointEdge, xdd);
    }
    return xdd.withRef();
  }

  public Map<ConditionNode, String> getConditionToLabelMap() {
    return conditionToLabelMap;
  }

  public Map<Vertex, XDD<ParallelAssignment>> getVertexToXDDMap() {
    return vertexToXDDMap;
  }

  public ParallelAssignmentDDManager getDDManager() {
    return ddManager;
  }

  public Map<CutpointEdge, XDD<ParallelAssignment>> getPathToXDDMap() {
    return pathToXDDMap;
  }

  /**
   * Returns the cache's live values view, so later toXDD calls that fill the cache show up in it.
   */
  public Collection<XDD<ParallelAssignment>> getXDDs() {
    return pathToXDDMap.values();
  }

  public XDD<ParallelAssignment> getStartXDD() {
    return startXDD;
  }

  public void setStartXDD(XDD<ParallelAssignment> xdd) {
    this.startXDD = xdd;
  }

  public XDD<ParallelAssignment> getEndXDD() {
    return endXDD;
  }

  public void setEndXDD(XDD<ParallelAssignment> xdd) {
    this.endXDD = xdd;
  }

}
