/*
 * Holds a path condition, its set of assignments and the label of the target cutpoint, fixed at
 * construction.
 */
package info.fenlalor.cfg.xdd;

import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.condition.ConditionNode;

import java.util.Set;

public class LeafInformation {

  private ConditionNode pathCondition;
  private Set<Assignment> assignments;
  private String targetCutpoint;

  public LeafInformation(ConditionNode pathCondition, Set<Assignment> assignments, String targetCutpoint) {
    this.pathCondition = pathCondition;
    this.assignments = assignments;
    this.targetCutpoint = targetCutpoint;
  }

  public ConditionNode getPathCondition() {
    return pathCondition;
  }

  public Set<Assignment> getAssignments() {
    return assignments;
  }

  public String getTargetCutpoint() {
    return targetCutpoint;
  }
}
