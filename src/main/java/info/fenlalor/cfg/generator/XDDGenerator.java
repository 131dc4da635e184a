/*
 * Writes a C program that runs a control flow encoded as XDDs whose leaves hold parallel
 * assignments. generate first calls init, which stores the stream and collects the unlabelled
 * roots. In local expression DAG mode, init also precomputes each leaf's assignment code and the
 * largest temporary count, so init must precede declarations. generate then prints the includes,
 * the global doubles, the start of main and a jump to the start vertex's XDD. Each XDD in preorder
 * becomes a label evalN, where N is its ptr(). Inner nodes branch with if/else gotos, and leaves
 * assign and then jump to the next vertex's XDD or to end.
 */
package info.fenlalor.cfg.generator;

import info.fenlalor.addlib.codegenerator.CodeGenerator;
import info.fenlalor.addlib.dd.LabelledRegularDD;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.traverser.PreorderTraverser;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.term.AmbiguousNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.transformation.ExpressionDAGHandler;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XDDGenerator extends CodeGenerator<XDD<ParallelAssignment>> {

    // maps each vertex label to the XDD representing the job assigned to this vertex
    private Map<String, XDD<ParallelAssignment>> vertexToXDDMap;
    private Set<String> variables;
    private XDD startVertexXDD;
    private PrintStream out;
    // XDDs that have not been labelled
    private List<XDD<ParallelAssignment>> unlabelledRoots;
    private Configuration config;
    /**
     * Holds the largest number of subexpression temporaries that any single leaf needs. Every leaf
     * reuses the same temp0 to tempN-1 globals, so only this maximum is declared.
     */
    private int numTempVars = 0;
    /**
     * Generated C statements for each assignment set, filled by init in local mode. Equal sets
     * share one entry.
     */
    private Map<Set<Assignment>, List<String>> expressionDAGAssignments;
    private Map<TermNode, String> subexpressionToVariableName;

    private String startLabel;
    private String endLabel;

    public XDDGenerator(Set<String> variables, XDD startVertexXDD, Map<String, XDD<ParallelAssignment>> vertexToXDDMap,
                        String endLabel, Configuration config) {
        this.variables = variables;
        this.startVertexXDD = startVertexXDD;
        this.vertexToXDDMap = vertexToXDDMap;
        this.endLabel = endLabel;
        this.config = config;
        this.expressionDAGAssignments = new HashMap<>();
    }

    public void generateGlobalExpressionDAG() {
        Set<ParallelAssignment> visitedParallelAssignmentNodes = new HashSet<>();

        for (XDD<ParallelAssignment> xdd : new PreorderTraverser<>(unlabelledRoots)) {
            String xddLabel = xdd.readName();
        }
    }

    @Override
    public void generate(PrintStream out, List<LabelledRegularDD<XDD<ParallelAssignment>>> roots) {
        init(out, roots);

        includes();
        declarations();
        mainMethod();
        // Right after the start label, control enters the diagram at the XDD of the start vertex.
        out.println("\t\tgoto eval" + startVertexXDD.ptr() + ";");
        errorState();

        // Gotos may point forward or backward, because C labels are visible throughout the whole
        // function.
        for (XDD<ParallelAssignment> xdd : new PreorderTraverser<>(unlabelledRoots)) {
            if (xdd.isConstant()) {
                constantXDDToCode(xdd);
            } else {
                innerXDDToCode(xdd);
            }
        }

        endLabel();
        out.println("}\n");
    }

    public void init(PrintStream out, List<LabelledRegularDD<XDD<ParallelAssignment>>> roots) {
        this.out = out;
        this.unlabelledRoots = unlabelledRoots(roots);

        // generate expression DAG for each constant XDD leaf corresponding to an assignment
        if (config.isLocalExpressionDAG()) {
            handleParallelAssignments();
        }
    }

    private void handleParallelAssignments() {
        for (XDD<ParallelAssignment> xdd : new PreorderTraverser<>(unlabelledRoots)) {
            if (xdd.isConstant()) {
                fillParallelAssignmentMap(xdd.v());
            }
        }
    }

    private void fillParallelAssignmentMap(ParallelAssignment parallelAssignment) {
        Set<Assignment> assignments = parallelAssignment.getAssignments();
        ExpressionDAGHandler expressionDAGHandler = new ExpressionDAGHandler(assignments);
        List<String> generatedAssignments = expressionDAGHandler.generateParallelAssignment();
        int numTempVars = expressionDAGHandler.getSubexpressionToVariableName().size();
        // The local numTempVars shadows the field, and only the larger count is kept. For example,
        // leaves needing 2 and then 3 temporaries leave the field at 3.
        if (numTempVars > this.numTempVars) {
            this.numTempVars = numTempVars;
        }

        expressionDAGAssignments.put(assignments, generatedAssignments);
    }

    public void includes() {
        out.println("#include <stdio.h>");
        out.println("#include <stdlib.h>");
        if (config.isMeasureRuntime()) out.println("#include <time.h>");
        out.println();
    }

    public void declarations() {
        declareVariables();
        out.println();
    }

    public void declareVariables() {
        for (String var : variables) {
            out.println("double " + var + ";");
            // Outside local mode, each variable gets a copy with a Temp suffix, which
            // generateParallelAssignment uses to read old values.
            if (!config.isLocalExpressionDAG()) out.println("double " + var + "Temp;");
        }

        if (config.isLocalExpressionDAG()) {
            for (int i = 0; i < numTempVars; i++) {
                out.println("double temp" + i + ";");
            }
        }
    }

    public void mainMethod() {
        out.println("int main(int argc, char *argv[]) {");
        commandLineArguments();
        if (config.isMeasureRuntime()) {
            out.println("\tfloat startTime = (float)clock()/CLOCKS_PER_SEC;");
            out.println("\tfloat endTime;");
            out.println("\tfloat timeElapsed;");
        }
        out.println("\tstart:");
    }

    public void commandLineArguments() {
        // Parameter i is read from argv[i + 1] because argv[0] holds the program name. For
        // parameters x and y this prints x = atof(argv[1]); and y = atof(argv[2]);.
        for (int i = 0; i < config.getParameters().size(); i++) {
            out.println("\t" + config.getParameters().get(i) + " = atof(argv[" + (i + 1) + "]);");
        }
    }

    /**
     * The XDD's name is printed as the C condition as it is. The then branch jumps to the label of
     * t(), and the else branch to the label of e().
     */
    public void innerXDDToCode(XDD<ParallelAssignment> xdd) {
        out.println("\teval" + xdd.ptr() + ":");
        out.print("\t\tif(");
        out.print(xdd.readName());
        out.println(") {");
        gotoTrueLabel(xdd);
        out.print("\t\t}");
        out.println("else {");
        gotoFalseLabel(xdd);
        out.println("\t\t}\n");
    }

    public void gotoTrueLabel(XDD<ParallelAssignment> xdd) {
        gotoNextLabel(xdd.t().ptr());
    }

    public void gotoFalseLabel(XDD<ParallelAssignment> xdd) {
        gotoNextLabel(xdd.e().ptr());
    }

    public void gotoNextLabel(long ptr) {
        out.println("\t\t\tgoto eval" + ptr + ";");
    }

    public void endLabel() {
        out.println("\tend:");
        // A C label must be followed by a statement, so an empty statement is printed when nothing
        // else would follow end.
        if (variables.stream().noneMatch(config.getPrintVariables()::contains) && !config.isMeasureRuntime()) out.println(";");
        if (config.isMeasureRuntime()) {
            out.println("\t\t\tendTime = (float)clock()/CLOCKS_PER_SEC;");
            out.println("\t\t\ttimeElapsed = endTime - startTime;");
            out.println("\t\t\tprintf(\"$time %.9g\\n\", timeElapsed);");
        }
        for (String var : variables) {
            if (config.getPrintVariables().contains(var)) {
                out.println("\t\t\tprintf(\"" + var + " = %f\\n\", " + var + ");");
            }
        }
    }

    public void constantXDDToCode(XDD<ParallelAssignment> xdd) {
        ParallelAssignment parallelAssignment = xdd.v();
        String targetVertex = parallelAssignment.getTargetVertex();
        out.println("\teval" + xdd.ptr() + ":");
        // A leaf with no target vertex, or with an ambiguous right-hand side, jumps to error
        // instead of assigning.
        if (targetVertex != null && !containsAmbigiousAssignment(parallelAssignment)) {
            generateParallelAssignment(xdd.v());
            if (!targetVertex.equals(endLabel)) {
                // The target vertex needs an entry in vertexToXDDMap, or the ptr() call fails with
                // a NullPointerException.
                XDD<ParallelAssignment> targetVertexXDD = vertexToXDDMap.get(targetVertex);
                out.println("\t\tgoto eval" + targetVertexXDD.ptr() + ";\n");
            } else {
                out.println("\t\tgoto " + "end;\n");
            }

        } else {
            out.println("\t\tgoto error;\n");
        }
    }

    private boolean containsAmbigiousAssignment(ParallelAssignment parallelAssignment) {
        for (Assignment ass : parallelAssignment.getAssignments()) {
            // Detection depends on AmbiguousNode equality with a freshly created instance.
            if (ass.getRightHandSide().equals(new AmbiguousNode())) {
                return true;
            }
        }

        return false;
    }

    public void evalPredicate(String condition, String label) {
        out.println("inline int " + label + "() {");
        out.println("\treturn " + condition + ";");
        out.println("}");
    }

    /**
     * The order of replacements matters: GEQ and LEQ are replaced before EQ and LE so they are not
     * split apart. For example, LPx_GEQ_1RP becomes (x_GEQ_1), then (x GEQ 1), then (x >= 1).
     */
    public String labelToCondition(XDD<ParallelAssignment> xdd) {
        String label = xdd.readName();
        // replace logic characters in the label to match the syntax of C
        label = label.replace("LP", "(")
                .replace("RP", ")")
                .replace("_", " ")
                .replace("NOT", "!")
                .replace("AND", "&&")
                .replace("OR", "||")
                .replace("TRUE", "1")
                .replace("FALSE", "0")
                .replace("GEQ", ">=")
                .replace("LEQ", "<=")
                .replace("EQ", "==")
                .replace("LE", "<")
                .replace("GT", ">")
                .replace("PLUS", "+")
                .replace("SUB", "-")
                .replace("DIV", "/")
                .replace("MULT", "*")
                .replace("DOT", ".")
                .replace("NEG", "-");

        return label;
    }

    /**
     * Leaves that cannot be executed jump here. It prints a message and then jumps to end, so the
     * variable output and the timing still run.
     */
    public void errorState() {
        out.println("\terror:");
        out.println("\t\t" + "printf(\"this state should not be reachable\\n\");");
        out.println("\t\t" + "goto end;");
        out.println();
    }

    public void generateParallelAssignment(ParallelAssignment parallelAssignment) {
        if (config.isLocalExpressionDAG()) {
            Set<Assignment> assignments = parallelAssignment.getAssignments();
            // Depends on init having already filled the map for this exact assignment set.
            List<String> generatedAssignments = expressionDAGAssignments.get(assignments);

            for (String assingment : generatedAssignments) {
                out.println("\t\t" + assingment + ";");
            }
        } else {
            Set<Assignment> assignments = parallelAssignment.getAssignments();

            // store current values of the assigned and the read variables in temporary variables
            Set<String> usedVariables = new HashSet<>();
            for (Assignment assignment : assignments) {
                usedVariables.add(assignment.getLeftHandSide());
                usedVariables.addAll(assignment.getRightHandSide().getVariables());
            }
            // Every read or written variable is copied before any assignment, which gives parallel
            // semantics. For x = y and y = x this prints xTemp = x; yTemp = y; and then x = yTemp;
            // y = xTemp;, so the two values are swapped.
            for (String variable : usedVariables) {
                out.println("\t\t" + variable + "Temp = " + variable + ";");
            }

            // assign to variable based on temporary variables
            for (Assignment assignment : assignments) {
                String leftHandSide = assignment.getLeftHandSide();
                // replaceVariablesByTemp makes the right-hand side read the Temp copies, so each
                // right side sees the values from before this leaf.
                TermNode rightHandSide = assignment.getRightHandSide().replaceVariablesByTemp();
                out.println("\t\t" + leftHandSide + " = " + rightHandSide.toString() + ";");
            }
        }
    }
}
