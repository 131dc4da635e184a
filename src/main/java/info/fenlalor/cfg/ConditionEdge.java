package info.fenlalor.cfg;

import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;

import java.util.Objects;

/**
 * An edge with a condition as label.
 */
public class ConditionEdge extends Edge {

    /**
     * The condition as an expression tree.
     */
    private ConditionNode condition;

    /**
     * Constructor for a ConditionEdge.
     * @param sourceVertex  The edge's source vertex.
     * @param targetVertex  The edge's target vertex.
     */
    public ConditionEdge(Vertex sourceVertex, Vertex targetVertex) {
        super(sourceVertex, targetVertex);
    }

    /**
     * Constructor for a ConditionEdge.
     * @param sourceVertex  The edge's source vertex.
     * @param targetVertex  The edge's target vertex.
     * @param condition The edge's condition as a string.
     */
    public ConditionEdge(Vertex sourceVertex, Vertex targetVertex, String condition) {
        super(sourceVertex, targetVertex);
        // The condition string is parsed here, so invalid syntax fails at construction.
        setCondition(condition);
    }

    public ConditionNode getCondition() {
        return condition;
    }

    /**
     * Sets the condition.
     * @param condition The condition as a string, e.g., (x * y + 3 >= 4) || g(2 + x).
     */
    public void setCondition(String condition) {
        BoolExprToConditionTree visitor = new BoolExprToConditionTree();
        this.condition = visitor.getConditionTree(condition);
    }

    /**
     * Equality ignores the endpoints; only the parsed condition trees are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConditionEdge that = (ConditionEdge) o;
        return Objects.equals(condition, that.condition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(condition);
    }
}
