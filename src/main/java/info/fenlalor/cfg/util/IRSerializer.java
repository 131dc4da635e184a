/*
 * Turns the results of a SymbolicExecuter into text. expressionDAGToIRSimple writes the plain form
 * that IRDeserializer reads back. addsToIR writes the XDD file of per-vertex XDDs, start label,
 * end label and parameters. expressionDAGToIR writes an XML-like listing in which nodes get
 * numeric ids and binary nodes refer to their children by id; it fills the id maps that
 * termNodeToXML and conditionNodeToXML then read, so those two only find ids for nodes numbered by
 * an earlier expressionDAGToIR call. addsToIR needs the SymbolicExecuter constructor, since the
 * no-argument one leaves symExecuter null.
 */
package info.fenlalor.cfg.util;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.serializer.XDDSerializer;
import info.fenlalor.cfg.condition.AndNode;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.BinaryConditionNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.EqualsNode;
import info.fenlalor.cfg.condition.FalseNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.LessNode;
import info.fenlalor.cfg.condition.LessOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.condition.OrNode;
import info.fenlalor.cfg.condition.TrueNode;
import info.fenlalor.cfg.term.AdditionNode;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.BinaryTermNode;
import info.fenlalor.cfg.term.DivisionNode;
import info.fenlalor.cfg.term.DoubleNode;
import info.fenlalor.cfg.term.IntegerNode;
import info.fenlalor.cfg.term.MultiplicationNode;
import info.fenlalor.cfg.term.SubtractionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.term.VariableNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Intermediate representation serializer: transform the XDDs and expression DAG into a serialized string.
 */
public class IRSerializer {

    /**
     * Within one expressionDAGToIR call, ids come from one counter shared with conditionNodeId, so
     * term and condition ids do not overlap; entries persist across calls.
     */
    private Map<TermNode, Integer> termNodeId = new HashMap<>();
    private Map<ConditionNode, Integer> conditionNodeId = new HashMap<>();
    private String labelOfEnd;
    private List<XDD<ParallelAssignment>> xdds;
    /**
     * Source of the vertex XDD map, the CFG's start and end labels and the configuration used by
     * addsToIR.
     */
    private SymbolicExecuter symExecuter;

    public IRSerializer() {
    }

    public IRSerializer(SymbolicExecuter symExecuter) {
        this();
        this.symExecuter = symExecuter;
        // Reads the end label at construction, so the executer's CFG must already have an end
        // vertex.
        this.labelOfEnd = symExecuter.getCfg().getEndVertex().getLabel();
        this.xdds = symExecuter.getXdds();
    }

    /**
     * Translates the given expression DAG into a String.
     *
     * @param expressionDAG
     *            The expression DAG.
     * @return The String representation.
     */
    public String expressionDAGToIRSimple(ExpressionDAG expressionDAG) {
        // Example: two term roots and one predicate root give four lines, the term strings first,
        // then the marker, then the predicate string; IRDeserializer parses each line back with
        // ArithExprToTermTree or BoolExprToConditionTree.
        String expressionDAGIR = "";

        for (TermNode root : expressionDAG.getTermRoots()) {
            expressionDAGIR = expressionDAGIR + root.toString() + System.lineSeparator();
        }

        // The marker is written even with no predicate roots, so the reader always finds where the
        // term lines end.
        expressionDAGIR = expressionDAGIR + ";bool;" + System.lineSeparator();
        for (ConditionNode root : expressionDAG.getPredicateRoots()) {
            expressionDAGIR = expressionDAGIR + root.toString() + System.lineSeparator();
        }

        return expressionDAGIR;
    }

    /**
     * Translates the given expression DAG into a String.
     *
     * @param expressionDAG
     *            The expression DAG.
     * @return The String representation.
     */
    public String expressionDAGToIR(ExpressionDAG expressionDAG) {

        // assign consecutive ids, first to term nodes, then to condition nodes
        int id = 0;
        // Example: three subexpressions and two predicates get ids 0, 1, 2 and 3, 4; only nodes
        // listed here get an id, and a child missing from the maps makes the later int unboxing
        // throw NullPointerException.
        for (TermNode termNode : expressionDAG.getAllSubexpressions()) {
            termNodeId.put(termNode, id++);
        }

        for (ConditionNode conditionNode : expressionDAG.getAllPredicates()) {
            conditionNodeId.put(conditionNode, id++);
        }

        String expressionDAGIR = "<exprdag>" + System.lineSeparator();

        // Each node string already ends with a line separator, so joining with a newline leaves an
        // extra newline between entries.
        String subexpressionsAsXML = expressionDAG.getAllSubexpressions().stream()
                .map(this::termNodeToXML)
                .collect(Collectors.joining("\n"));

        String predicatesAsXML = expressionDAG.getAllPredicates().stream()
                .map(this::conditionNodeToXML)
                .collect(Collectors.joining("\n"));

        // The last term entry's trailing separator is what puts the first predicate entry on its
        // own line.
        expressionDAGIR = expressionDAGIR + subexpressionsAsXML;
        expressionDAGIR = expressionDAGIR + predicatesAsXML;

        expressionDAGIR = expressionDAGIR + "</exprdag>";
        return expressionDAGIR;
    }

    public String termNodeToXML(TermNode node) {
        String termNodeXML = "";
        termNodeXML = termNodeXML + "\t<aexp>" + System.lineSeparator();

        termNodeXML = termNodeXML + "\t\t<id>" + termNodeId.get(node) + "</id>" + System.lineSeparator();
        termNodeXML = termNodeXML + "\t\t<expr>" + termNodeOperation(node) + "</expr>" + System.lineSeparator();
        // Binary term nodes also list their children's ids; any other term node is written with
        // only its id and symbol.
        if (node instanceof BinaryTermNode) {
            int leftChildId = termNodeId.get(((BinaryTermNode) node).getLeft());
            int rightChildId = termNodeId.get(((BinaryTermNode) node).getRight());
            termNodeXML = termNodeXML + "\t\t<leftId>" + leftChildId + "</leftId>" + System.lineSeparator();
            termNodeXML = termNodeXML + "\t\t<rightId>" + rightChildId + "</rightId>" + System.lineSeparator();
        }

        termNodeXML = termNodeXML + "\t</aexp>" + System.lineSeparator();

        return termNodeXML;
    }

    public String conditionNodeToXML(ConditionNode node) {

        String conditionNodeXML = "";
        conditionNodeXML = conditionNodeXML + "\t<bexp>" + System.lineSeparator();
        conditionNodeXML = conditionNodeXML + "\t\t<id>" + conditionNodeId.get(node) + "</id>" + System.lineSeparator();
        conditionNodeXML = conditionNodeXML + "\t\t<expr>" + conditionNodeOperation(node) + "</expr>" + System.lineSeparator();
        // Logical binary nodes point to condition ids, while comparison nodes point to term ids,
        // so a comparison's operands must have been numbered as subexpressions; any other
        // condition node gets no child ids.
        if (node instanceof BinaryConditionNode) {
            int leftChildId = conditionNodeId.get(((BinaryConditionNode) node).getLeft());
            int rightChildId = conditionNodeId.get(((BinaryConditionNode) node).getRight());
            conditionNodeXML = conditionNodeXML + "\t\t<leftId>" + leftChildId + "</leftId>" + System.lineSeparator();
            conditionNodeXML = conditionNodeXML + "\t\t<rightId>" + rightChildId + "</rightId>" + System.lineSeparator();
        } else if (node instanceof BinaryConditionCompareNode) {
            int leftChildId = termNodeId.get(((BinaryConditionCompareNode) node).getLeft());
            int rightChildId = termNodeId.get(((BinaryConditionCompareNode) node).getRight());
            conditionNodeXML = conditionNodeXML + "\t\t<leftId>" + leftChildId + "</leftId>" + System.lineSeparator();
            conditionNodeXML = conditionNodeXML + "\t\t<rightId>" + rightChildId + "</rightId>" + System.lineSeparator();
        }
        conditionNodeXML = conditionNodeXML + "\t</bexp>" + System.lineSeparator();

        return conditionNodeXML;
    }

    /**
     * Maps a term node's class to the symbol in the expr element: an operator sign, the number as
     * a string, the variable name, or ? for AmbiguousNode; any other class throws
     * IllegalArgumentException.
     */
    public String termNodeOperation(TermNode node) {
        if (node instanceof AdditionNode) {
            return "+";
        } else if (node instanceof SubtractionNode) {
            return "-";
        } else if (node instanceof DivisionNode) {
            return "/";
        } else if (node instanceof MultiplicationNode) {
            return "*";
        } else if (node instanceof DoubleNode) {
            return "" + ((DoubleNode) node).getNumber();
        } else if (node instanceof IntegerNode) {
            return "" + ((IntegerNode) node).getNumber();
        } else if (node instanceof VariableNode) {
            return ((VariableNode) node).getVar();
        } else if (node instanceof AmbiguousNode) {
            return "?";
        }
        throw new IllegalArgumentException("This type of node is not supported");
    }

    /**
     * Gives each condition class a word rather than a sign, for example lt for LessNode; an
     * unlisted class throws IllegalArgumentException.
     */
    public String conditionNodeOperation(ConditionNode node) {
        if (node instanceof AndNode) {
            return "and";
        } else if (node instanceof OrNode) {
            return "or";
        } else if (node instanceof LessNode) {
            return "lt";
        } else if (node instanceof LessOrEqualNode) {
            return "leq";
        } else if (node instanceof EqualsNode) {
            return "eq";
        } else if (node instanceof GreaterOrEqualNode) {
            return "geq";
        } else if (node instanceof GreaterNode) {
            return "gt";
        } else if (node instanceof NegationNode) {
            return "not";
        } else if (node instanceof TrueNode) {
            return "true";
        } else if (node instanceof FalseNode) {
            return "false";
        }
        throw new IllegalArgumentException("This type of condition node is not supported");
    }

    /**
     * Translates the given XDDs into a String.
     *
     * @return The String representation.
     */
    public String addsToIR() {
        // The layout matches what IRDeserializer reads: the entry count, then a label line and XDD
        // text for each entry in the map's iteration order, then the start label, the end label
        // and the parameter line. The reader ends each block at the line whose second
        // ';'-separated field is root, so each serialized XDD must end with such a line.
        String serializedADDs = "";
        Map<String, XDD<ParallelAssignment>> vertexXDDMap = symExecuter.getLabelXDDMap();

        // The count is what tells the reader when the XDD blocks stop and the trailing lines
        // begin.
        serializedADDs = serializedADDs + vertexXDDMap.entrySet().size() + System.lineSeparator();

        for (Map.Entry<String, XDD<ParallelAssignment>> pair : vertexXDDMap.entrySet()) {
            String vertexLabel = pair.getKey();
            XDD<ParallelAssignment> xdd = pair.getValue();

            serializedADDs = serializedADDs + vertexLabel + System.lineSeparator();
            serializedADDs = serializedADDs + addToIR(xdd);
        }

        // The start and end labels each take a full line, matching the reader's first two trailing
        // lines.
        serializedADDs = serializedADDs + symExecuter.getCfg().getStartVertex().getLabel() + System.lineSeparator();
        serializedADDs = serializedADDs + symExecuter.getCfg().getEndVertex().getLabel() + System.lineSeparator();
        // No line separator follows the parameters, so the parameter line is the last line and an
        // empty parameter list gives no line.
        serializedADDs = serializedADDs + inputParameterToString(symExecuter.getConfig());

        return serializedADDs;
    }

    /**
     * Translates the given XDD into a String.
     *
     * @param xdd
     *            The XDD.
     * @return The serialized string version of the xdd.
     */
    public String addToIR(XDD<ParallelAssignment> xdd) {
        XDDSerializer<ParallelAssignment> serializer = new XDDSerializer<>();
        return serializer.serialize(xdd);
    }

    /**
     * Generates a string representation for all given parameters in the given configuration.
     *
     * @param config
     *            The configuration that includes the parameters.
     * @return The parameters as string, separated by a comma.
     */
    public String inputParameterToString(Configuration config) {
        // Example: parameters n and m give n,m, which IRDeserializer splits back on commas; an
        // empty list yields an empty string.
        return String.join(",", config.getParameters());
    }

}
