package info.fenlalor.cfg.transformation;

import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Tree version of an XDD node; each node records the arithmetic terms already calculated on the
 * path leading to it. A null predicate marks a leaf.
 */
public class XDDWithAvailableExpressions {

    private ConditionNode predicate;
    private Set<TermNode> availableExpressions;
    private ParallelAssignment parallelAssignment;
    
    private XDDWithAvailableExpressions t;
    private XDDWithAvailableExpressions e;
    
    /**
     * Internal node constructor.
     *
     * @param predicate the predicate
     * @param availableExpressions the available expressions
     */
    public XDDWithAvailableExpressions(ConditionNode predicate, Set<TermNode> availableExpressions) {
        this.predicate = predicate;
        this.availableExpressions = availableExpressions;
    }
    
    /**
     * Constant node constructor.
     *
     * @param predicate the predicate
     * @param availableExpressions the available expressions
     * @param parallelAssignment the parallel assignment
     */
    public XDDWithAvailableExpressions(ConditionNode predicate, Set<TermNode> availableExpressions, ParallelAssignment parallelAssignment) {
        this.predicate = predicate;
        this.availableExpressions = availableExpressions;
        this.parallelAssignment = parallelAssignment;
    }

    /**
     * Gets the predicate.
     *
     * @return the predicate
     */
    public ConditionNode getPredicate() {
        return predicate;
    }

    /**
     * Sets the predicate.
     *
     * @param predicate the new predicate
     */
    public void setPredicate(ConditionNode predicate) {
        this.predicate = predicate;
    }

    /**
     * Gets the available expressions.
     *
     * @return the available expressions
     */
    public Set<TermNode> getAvailableExpressions() {
        return availableExpressions;
    }

    /**
     * Sets the available expressions.
     *
     * @param availableExpressions the new available expressions
     */
    public void setAvailableExpressions(Set<TermNode> availableExpressions) {
        this.availableExpressions = availableExpressions;
    }

    /**
     * Gets the parallel assignment.
     *
     * @return the parallel assignment
     */
    public ParallelAssignment getParallelAssignment() {
        return parallelAssignment;
    }

    /**
     * Sets the parallel assignment.
     *
     * @param parallelAssignment the new parallel assignment
     */
    public void setParallelAssignment(ParallelAssignment parallelAssignment) {
        this.parallelAssignment = parallelAssignment;
    }

    /**
     * Gets the t.
     *
     * @return the t
     */
    public XDDWithAvailableExpressions getT() {
        return t;
    }

    /**
     * Sets the t.
     *
     * @param t the new t
     */
    public void setT(XDDWithAvailableExpressions t) {
        this.t = t;
    }

    /**
     * Gets the e.
     *
     * @return the e
     */
    public XDDWithAvailableExpressions getE() {
        return e;
    }

    /**
     * Sets the e.
     *
     * @param e the new e
     */
    public void setE(XDDWithAvailableExpressions e) {
        this.e = e;
    }
    
    public String toDotString(String name) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Nodes use heap numbering written in binary, with children of n at n0 and n1, so
        // identifiers grow by one digit per level and shared subtrees are printed again at each
        // place they are reached.
        String rootId = "1";

        // generate dot output
        pw.println("digraph \"" + name + "\" {");
        pw.println();
        pw.println("    bgcolor = transparent");
        pw.println("    node[style = filled, fontsize = 14, fontname = Arial]");
        pw.println("    edge[arrowhead = none]");
        pw.println();
        pw.println("    root [fillcolor = lightgray, shape = rectangle, label = \"" + name + "\"]");
        pw.println("    root -> n" + rootId + " [style = solid]");
        toDotStringRecursive(this, pw, rootId);
        pw.println("}");
        pw.close();

        return sw.toString();
    }
    
    private void toDotStringRecursive(XDDWithAvailableExpressions xdd, PrintWriter pw, String dtId) {
        if (xdd == null) {
            pw.println();
            pw.println("    n" + dtId + " [fillcolor = white, shape = rect, label = \"<null>\"]");
        } else if (xdd.predicate == null) {
            pw.println();
            pw.println("    n" + dtId + " [fillcolor = white, shape = rect, label = \"" + xdd.parallelAssignment.toString() + "\n" + xdd.evaluatedTermsToString() + "\"]");
        } else {
            String tId = dtId + "0";
            String eId = dtId + "1";
            pw.println();
            pw.println("    n" + dtId + " [fillcolor = white, shape = ellipse, label = \""  + xdd.predicate.toString() + "\n" + xdd.evaluatedTermsToString() +"\"]");
            pw.println("    n" + dtId + " -> n" + tId + " [style = solid]");
            pw.println("    n" + dtId + " -> n" + eId + " [style = dashed]");
            toDotStringRecursive(xdd.t, pw, tId);
            toDotStringRecursive(xdd.e, pw, eId);
        }
    }

    /**
     * Example: the terms a+b and c*d give "{a+b,c*d}", and an empty set gives "{}".
     */
    private String evaluatedTermsToString() {
        String result = "{";
        List<String> termNodeToStrings = new ArrayList<>();
        for(TermNode termNode : availableExpressions) {
            termNodeToStrings.add(termNode.toString());
        }
        result += String.join(",", termNodeToStrings);
        return result += "}";
    }
}
