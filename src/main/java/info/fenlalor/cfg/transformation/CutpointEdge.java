package info.fenlalor.cfg.transformation;

import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.smt.SMTSolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One path between two cutpoints, folded into the conditions taken along it and the
 * parallel assignments it makes.
 */
public class CutpointEdge {

	private Vertex start;
	private Vertex end;
	private final List<ConditionNode> conditions = new ArrayList<>();
	private final List<Assignment> assignments = new ArrayList<>();

	public Vertex getStart() {
		return start;
	}

	public void setStart(Vertex start) {
		this.start = start;
	}

	public Vertex getEnd() {
		return end;
	}

	public void setEnd(Vertex end) {
		this.end = end;
	}

	public void addCondition(ConditionNode condition) {
		conditions.add(condition);
	}

	public void addAssignment(Assignment assignment) {
		assignments.add(assignment);
	}

	/**
	 * The conditions of this path; the list itself, so callers may replace entries.
	 */
	public List<ConditionNode> getConditions() {
		return conditions;
	}

	public List<Assignment> getAssignments() {
		return assignments;
	}

	public boolean isSatisfiable(SMTSolver smtSolver) {
		return smtSolver.isSatisfiable(conditions);
	}

	/**
	 * The variables assigned, read and tested along this path.
	 */
	public Set<String> getAllVariables() {
		Set<String> variables = new HashSet<>();
		for (Assignment assignment : assignments) {
			variables.add(assignment.getLeftHandSide());
			variables.addAll(assignment.getRightHandSide().getVariables());
		}
		for (ConditionNode condition : conditions) {
			variables.addAll(condition.getVariables());
		}
		return variables;
	}
}
