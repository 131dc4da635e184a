/*
 * Renders an ExpressionDAG as Graphviz DOT text, with one DOT node per distinct term or condition
 * node and one edge per parent-child link. generateDot walks every term root and then every
 * predicate root with a visitor. The visitor gives each unseen node an id of the form nodeN from
 * the shared counter, records it in termNodeToDotId or conditionNodeToDotId, and appends the
 * node's outgoing edges to dotEdges. createDotNodes then turns both maps into labelled node lines,
 * and createDotEdges joins the collected edges. Term roots must be walked first, because
 * comparison conditions read their terms' ids from termNodeToDotId instead of visiting them.
 */
package info.fenlalor.cfg.generator;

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
import info.fenlalor.cfg.visitor.condition.ConditionNodeVisitor;
import info.fenlalor.cfg.visitor.term.TermNodeVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DotGeneratorExpressionDAG {
    private ExpressionDAG expressionDAG;
    /**
     * Cache from each visited term node to its DOT id. A hit means the node and its subtree have
     * already been handled, which keeps a shared subterm as a single DOT node.
     */
    private Map<TermNode, String> termNodeToDotId;
    private Map<ConditionNode, String> conditionNodeToDotId;
    /**
     * Edge lines are kept in the order they were created. A child's edges come before its
     * parent's, because children are visited first.
     */
    private List<String> dotEdges;
    private String name;

    /**
     * Supplies the numeric suffix of every id. Both visitors share it, so term ids and condition
     * ids never collide within one instance.
     */
    private int counter = 0;

    public DotGeneratorExpressionDAG(ExpressionDAG expressionDAG, String name) {
        this.expressionDAG = expressionDAG;
        this.termNodeToDotId = new HashMap<>();
        this.conditionNodeToDotId = new HashMap<>();
        this.dotEdges = new ArrayList<>();
        this.name = name;
    }

    public String generateDot() {
        // name is placed between double quotes as it is, so it must not contain a double quote for
        // the output to stay valid DOT.
        String dot = "digraph \"" + name + "\" {\n";
        dot = dot + "\n";
        dot = dot + "graph [label=\"" + name + "\", labelloc=t, fontsize=20];";
        dot = dot + "\tnode [style = filled, fontsize = 14, fontname = Arial]\n";
        dot = dot + "\tedge [arrowhead = normal]\n\n";

        // A fresh visitor per root is enough, because all state lives in the outer instance's
        // maps. A term reached from two roots still gets only one id.
        for (TermNode termNode : expressionDAG.getTermRoots()) {
            termNodeToDot(termNode);
        }

        for (ConditionNode conditionNode : expressionDAG.getPredicateRoots()) {
            setConditionNodeToDotId(conditionNode);
        }

        dot = dot + createDotNodes();
        dot = dot + createDotEdges();

        dot = dot + "}";

        return dot;
    }

    private void termNodeToDot(TermNode termNode) {
        TermNodeToDotStringVisitor visitor = new TermNodeToDotStringVisitor();
        termNode.accept(visitor);
    }

    private void setConditionNodeToDotId(ConditionNode conditionNode) {
        ConditionNodeToDotStringVisitor visitor = new ConditionNodeToDotStringVisitor();
        conditionNode.accept(visitor);
    }

    /**
     * left selects the style: solid marks the left or only child, and dashed marks the right one.
     * For example, createDotEdge("node2", "node0", true) yields a tab, then node2 -> node0[style =
     * solid], then a newline.
     */
    public String createDotEdge(String from, String to, boolean left) {
        String edgeStyle = left ?"solid" : "dashed";
        return "\t" + from + " -> " + to + "[style = " + edgeStyle + "]\n";
    }

    /**
     * Emits one white ellipse per map entry. The lines come out in HashMap iteration order, which
     * does not matter to DOT because edges refer to nodes by id.
     */
    public String createDotNodes() {
        List<String> dotNodes = new ArrayList<>();
        for (Map.Entry<TermNode, String> entry : termNodeToDotId.entrySet()) {
            TermNode termNode = entry.getKey();
            String id = entry.getValue();
            String dotNodeLabel = termNodeToDotLabel(termNode);
            String dotNode = "\t" + id + "[fillcolor = white, shape = ellipse, label = \"" + dotNodeLabel + "\"]\n";
            dotNodes.add(dotNode);

        }

        for (Map.Entry<ConditionNode, String> entry : conditionNodeToDotId.entrySet()) {
            ConditionNode conditionNode = entry.getKey();
            String id = entry.getValue();
            String dotNodeLabel = conditionNodeToDotLabel(conditionNode);
            String dotNode = "\t" + id + "[fillcolor = white, shape = ellipse, label = \"" + dotNodeLabel + "\"]\n";
            dotNodes.add(dotNode);
        }

        return String.join(System.lineSeparator(), dotNodes);
    }

    public String createDotEdges() {
        return String.join(System.lineSeparator(), dotEdges);
    }

    /**
     * Chooses the label by the node's runtime class: operators become their symbol, numbers their
     * value, and variables their name. Any other TermNode subtype makes it throw
     * IllegalArgumentException.
     */
    public String termNodeToDotLabel(TermNode node) {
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
     * Uses the same scheme for conditions. True and False are written as words, and an unlisted
     * ConditionNode subtype throws IllegalArgumentException.
     */
    public String conditionNodeToDotLabel(ConditionNode node) {
        if (node instanceof AndNode) {
            return "&&";
        } else if (node instanceof OrNode) {
            return "||";
        } else if (node instanceof LessNode) {
            return "<";
        } else if (node instanceof LessOrEqualNode) {
            return "<=";
        } else if (node instanceof EqualsNode) {
            return "==";
        } else if (node instanceof GreaterOrEqualNode) {
            return ">=";
        } else if (node instanceof GreaterNode) {
            return ">";
        } else if (node instanceof NegationNode) {
            return "!";
        } else if (node instanceof TrueNode) {
            return "True";
        } else if (node instanceof FalseNode) {
            return "False";
        }
        throw new IllegalArgumentException("This type of condition node is not supported");
    }

    /**
     * Maps each term node to its DOT id, creating the id and its edges on the first visit. Binary
     * operators recurse into both operands, while leaves only get an id.
     */
    private class TermNodeToDotStringVisitor extends TermNodeVisitor<String> {

        @Override
        public String visit(AdditionNode node) {
            return visitBinaryTermNode(node);
        }

        @Override
        public String visit(AmbiguousNode node) {
            return visitTerminalNode(node);
        }

        @Override
        public String visit(DivisionNode node) {
            return visitBinaryTermNode(node);
        }

        @Override
        public String visit(MultiplicationNode node) {
            return visitBinaryTermNode(node);
        }

        @Override
        public String visit(IntegerNode node) {
            return visitTerminalNode(node);
        }

        @Override
        public String visit(DoubleNode node) {
            return visitTerminalNode(node);
        }

        @Override
        public String visit(SubtractionNode node) {
            return visitBinaryTermNode(node);
        }

        @Override
        public String visit(VariableNode node) {
            return visitTerminalNode(node);
        }

        /**
         * Children are visited before this node takes a counter value, so ids are handed out in
         * post-order. For a + b, a gets node0, b gets node1 and the addition gets node2, with
         * edges node2 to node0 solid and node2 to node1 dashed.
         */
        public String visitBinaryTermNode(BinaryTermNode node) {
            String label = termNodeToDotId.get(node);
            // A cached id is returned at once without adding edges again, so a subterm shared by
            // several parents gets its own edges only once.
            if (label == null) {
                String left = visit(node.getLeft());
                String right = visit(node.getRight());
                label = "node" + counter++;
                termNodeToDotId.put(node, label);
                dotEdges.add(createDotEdge(label, left, true));
                dotEdges.add(createDotEdge(label, right, false));
            }
            return label;
        }

        public String visitTerminalNode(TermNode terminalNode) {
            String label = termNodeToDotId.get(terminalNode);
            if (label == null) {
                label = "node" + counter++;
                termNodeToDotId.put(terminalNode, label);
            }
            return label;
        }
    }

    /**
     * Mirrors the term visitor for conditions. Logical operators recurse into their condition
     * children, while comparisons link to existing term ids.
     */
    private class ConditionNodeToDotStringVisitor extends ConditionNodeVisitor<String> {

        @Override
        public String visit(AndNode node) {
            return visitBinaryConditionNode(node);
        }

        @Override
        public String visit(EqualsNode node) {
            return visitBinaryConditionCompareNode(node);
        }

        @Override
        public String visit(FalseNode node) {
            return visitTerminalNode(node);
        }

        @Override
        public String visit(GreaterNode node) {
            return visitBinaryConditionCompareNode(node);
        }

        @Override
        public String visit(GreaterOrEqualNode node) {
            return visitBinaryConditionCompareNode(node);
        }

        @Override
        public String visit(LessNode node) {
            return visitBinaryConditionCompareNode(node);
        }

        @Override
        public String visit(LessOrEqualNode node) {
            return visitBinaryConditionCompareNode(node);
        }

        @Override
        public String visit(NegationNode node) {
            // A negation has a single child, which is drawn with a solid edge.
            String label = conditionNodeToDotId.get(node);
            if (label == null) {
                String left = visit(node.getChild());
                label = "node" + counter++;
                conditionNodeToDotId.put(node, label);
                dotEdges.add(createDotEdge(label, left, true));
            }
            return label;
        }

        @Override
        public String visit(OrNode node) {
            return visitBinaryConditionNode(node);
        }

        @Override
        public String visit(TrueNode node) {
            return visitTerminalNode(node);
        }

        public String visitBinaryConditionNode(BinaryConditionNode node) {
            String label = conditionNodeToDotId.get(node);
            if (label == null) {
                String left = visit(node.getLeft());
                String right = visit(node.getRight());
                label = "node" + counter++;
                conditionNodeToDotId.put(node, label);
                dotEdges.add(createDotEdge(label, left, true));
                dotEdges.add(createDotEdge(label, right, false));
            }
            return label;
        }

        // compared terms are expected to already have dot ids from the term roots
        public String visitBinaryConditionCompareNode(BinaryConditionCompareNode node) {
            String label = conditionNodeToDotId.get(node);
            if (label == null) {
                // The compared terms are only looked up, not visited, so this path creates no term
                // ids or term edges.
                String left = termNodeToDotId.get(node.getLeft());
                String right = termNodeToDotId.get(node.getRight());
                label = "node" + counter++;
                conditionNodeToDotId.put(node, label);
                dotEdges.add(createDotEdge(label, left, true));
                dotEdges.add(createDotEdge(label, right, false));
            }
            return label;
        }

        /**
         * True and False leaves get an id but no edges.
         */
        public String visitTerminalNode(ConditionNode node) {
            String label = conditionNodeToDotId.get(node);
            if (label == null) {
                label = "node" + counter++;
                conditionNodeToDotId.put(node, label);
            }
            return label;
        }
    }
}
