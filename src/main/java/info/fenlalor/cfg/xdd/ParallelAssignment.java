/*
 * Holds assignments made together on a path and the label of the vertex the path ends at, with a
 * map from left-hand side to right-hand side. Equality and hash use only the assignment set and
 * the label, not the map. The no-argument instance, with an empty set and a null label, is the
 * neutral element. join returns the other operand when one side is neutral and throws otherwise.
 * toString writes "a,b|label", or "{}" for the neutral element, in the form
 * ParallelAssignmentDDManager.parseElement reads back.
 */
package info.fenlalor.cfg.xdd;

import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.term.TermNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Container for parallel assignments.
 */
public class ParallelAssignment {

  private Map<String, TermNode> assignmentMap;

  private Set<Assignment> assignments;

  /**
   * The end vertex's label of the path containing this parallel assignment.
   */
  private String targetVertex;

  public static long joinRunTime = 0;

  public ParallelAssignment(Collection<Assignment> list, String targetVertex) {
    this.assignmentMap = new HashMap<>();
    for (Assignment ass : list) {
      // If two assignments share a left-hand side, the later one wins in the map, while the set
      // below keeps both.
      assignmentMap.put(ass.getLeftHandSide(), ass.getRightHandSide());
    }

    this.assignments = new HashSet<>();
    for (Assignment ass : list) {
      assignments.add(ass);
    }

    this.targetVertex = targetVertex;
  }

  /**
   * The target label stays null, which equals and toString treat as the neutral element.
   */
  public ParallelAssignment() {
    this.assignments = new HashSet<>();
    this.assignmentMap = new HashMap<>();
  }

  public Set<Assignment> getAssignments() {
    return assignments;
  }

  public void setAssignments(Set<Assignment> assignments) {
    this.assignments = assignments;
  }

  public String getTargetVertex() {
    return targetVertex;
  }

  public void setTargetVertex(String targetVertex) {
    this.targetVertex = targetVertex;
  }

  public void addAssignment(Assignment assignment) {
    this.assignmentMap.put(assignment.getLeftHandSide(), assignment.getRightHandSide());
    this.assignments.add(assignment);
  }

  /**
   * Joins this {@link info.fenlalor.cfg.xdd.ParallelAssignment} with another. If one of the assignments is empty the other one is returned. Otherwise an {@link IllegalArgumentException} is thrown.
   *
   * @param other other {@link info.fenlalor.cfg.xdd.ParallelAssignment}
   * @return {@link info.fenlalor.cfg.xdd.ParallelAssignment} which is inhabited, otherwise an {@link IllegalArgumentException} is thrown
   */
  public ParallelAssignment join(ParallelAssignment other) {
    // An instance with no assignments but a target label is not neutral, so joining two such
    // instances throws.
    ParallelAssignment neutralElement = new ParallelAssignment();
    if(this.equals(neutralElement)) {
      return other;
    } else if(other.equals(neutralElement)) {
      return this;
    }
    throw new IllegalArgumentException("Path conditions do not separate the input space.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ParallelAssignment that = (ParallelAssignment) o;

    if (assignments != null ? !assignments.equals(that.assignments) : that.assignments != null) {
      return false;
    }
    return targetVertex != null ? targetVertex.equals(that.targetVertex) : that.targetVertex == null;

  }

  @Override
  public int hashCode() {
    int result = assignments != null ? assignments.hashCode() : 0;
    result = 31 * result + (targetVertex != null ? targetVertex.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // An empty set with a label prints as "|label", so only the true neutral element prints as
    // "{}".
    if (assignments.isEmpty() && targetVertex == null) {
      return "{}";
    } else {
      List<String> assignmentsAsStrings = new ArrayList<>();
      for (Assignment ass : assignments) {
        assignmentsAsStrings.add(ass.toString());
      }
      String assignmentsAsString = String.join(",", assignmentsAsStrings);
      assignmentsAsString += "|" + this.targetVertex;
      return assignmentsAsString;
    }
  }
}
