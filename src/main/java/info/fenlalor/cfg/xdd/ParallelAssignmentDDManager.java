/*
 * Supplies the monoid operations on ParallelAssignment leaves for the diagram manager. The neutral
 * element is an empty ParallelAssignment, and join delegates to ParallelAssignment.join. meet
 * keeps equal leaves and gives neutral otherwise, while inf also lets a neutral side yield the
 * other one. parseElement reads the text that ParallelAssignment.toString writes.
 */
package info.fenlalor.cfg.xdd;

import info.fenlalor.addlib.dd.xdd.grouplikedd.MonoidDDManager;
import info.fenlalor.cfg.Assignment;

import java.util.ArrayList;
import java.util.List;

public class ParallelAssignmentDDManager extends MonoidDDManager<ParallelAssignment> {

  @Override
  protected ParallelAssignment neutralElement() {
    return new ParallelAssignment();
  }

  @Override
  protected ParallelAssignment join(ParallelAssignment left,
      ParallelAssignment right) {
    return left.join(right);
  }

  @Override
  protected ParallelAssignment meet(ParallelAssignment left,
      ParallelAssignment right) {
    // Unequal leaves give the neutral element, so meet(A, B) is neutral, while meet(A, A) is A.
    if (left.equals(right)) {
      return left;
    } else {
      return this.neutralElement();
    }
  }

  @Override
  protected ParallelAssignment inf(ParallelAssignment left,
      ParallelAssignment right) {
    // Unlike meet, a neutral side gives way: inf(neutral, A) is A, and two different non-neutral
    // leaves give neutral.
    ParallelAssignment neutral = this.neutralElement();
    if (left.equals(right)) {
      return left;
    } else if (left.equals(neutral)) {
      return right;
    } else if (right.equals(neutral)) {
      return left;
    }
    return neutral;
  }

  @Override
  public ParallelAssignment parseElement(String str) {

    // The empty string and "{}" (how toString prints the neutral element) give the neutral
    // element. "a,b|v" gives assignments a and b with target v, and "|v" gives no assignments.
    if (str.equals("") || str.equals("{}")) {
      return new ParallelAssignment();
    } else {
      List<Assignment> assignments = new ArrayList<>();
      //start parsing from index
      //index=0 means, there are no assignments
      int index = str.indexOf("|");
      // An index of 0 means the text starts with "|", as in "|v", so no assignment is parsed.
      if (index != 0) {
        String serializedAssignments = str.substring(0, index);
        // Text with a comma is split into several assignments, and text without one is parsed as a
        // single assignment.
        if (serializedAssignments.contains(",")) {
          String[] split = serializedAssignments.split(",");
          for (String asssingmentAsString : split) {
            Assignment assignment = new Assignment(asssingmentAsString);
            assignments.add(assignment);
          }
        } else {
          Assignment assignment = new Assignment(serializedAssignments);
          assignments.add(assignment);
        }
      }
      String label = "";
      if (index < str.length()) {
        // Everything after the first "|" is the label, so "a|" gives an empty label rather than
        // null.
        label = str.substring(index + 1);
      }
      return new ParallelAssignment(assignments, label);

    }

  }


}
