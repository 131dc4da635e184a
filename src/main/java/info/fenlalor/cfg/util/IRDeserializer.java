/*
 * Rebuilds program data from two text files: an expression file with one expression per line, and
 * an XDD file of labelled blocks followed by a start label, an end label and parameters.
 * deserializeExpressionDAG parses lines as terms until a marker line and as conditions after it.
 * deserializeADDs walks the XDD file as a small state machine and buffers each block's text. Only
 * after reading the whole file does it rebuild the XDDs inside the one manager this instance owns.
 * The getters return null or empty values until the matching method has run.
 */
package info.fenlalor.cfg.util;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.serializer.CreateFrom;
import info.fenlalor.addlib.serializer.XDDSerializer;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.term.TermNode;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.ExpressionDAGHandler;
import info.fenlalor.cfg.visitor.string.ArithExprToTermTree;
import info.fenlalor.cfg.visitor.string.BoolExprToConditionTree;
import info.fenlalor.cfg.xdd.ParallelAssignment;
import info.fenlalor.cfg.xdd.ParallelAssignmentDDManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Given an intermediate representation of a program, produce the ADDs and the ParallelAssignmentDDManager.
 */
public class IRDeserializer {

    private String startLabel;
    private String endLabel;
    private ExpressionDAG expressionDAG;
    /**
     * Every XDD rebuilt by this instance is created in this single manager, which getDdManager
     * hands out alongside them.
     */
    private ParallelAssignmentDDManager ddManager = new ParallelAssignmentDDManager();
    /**
     * Filled by deserializeADDs; a repeated label keeps only its last XDD, and a second call adds
     * to the existing entries rather than replacing the map.
     */
    private Map<String, XDD<ParallelAssignment>> labelXDDMap = new HashMap<>();
    /**
     * Stays this empty list when the parameter line is absent; otherwise it is replaced by a
     * fixed-size list from Arrays.asList.
     */
    private List<String> parameters = new ArrayList<>();

    public IRDeserializer() {}

    public IRDeserializer(String pathToExpressionDAGFile, String pathToADDFile) {
        this();
        deserializeExpressionDAG(pathToExpressionDAGFile);
        deserializeADDs(pathToADDFile);
    }

    public void deserializeExpressionDAG(String pathToExpressionDAGFile) {
        List<TermNode> aExpressionRoots = new ArrayList<>();
        List<ConditionNode> bExpressionRoots = new ArrayList<>();

        File expressionDAGFile = new File(pathToExpressionDAGFile);

        try (BufferedReader br = new BufferedReader(new FileReader(expressionDAGFile))) {
            String line;
            // Starts in term mode; the marker line itself is never parsed, and a file without the
            // marker yields only term roots.
            boolean isArith = true;
            // for each node
            while ((line = br.readLine()) != null) {
                // The ";bool;" line written by expressionDAGToIRSimple separates term roots from
                // condition roots.
                if(line.equals(";bool;")) {
                    isArith = false;
                } else if (isArith) {
                    aExpressionRoots.add(new ArithExprToTermTree().getTermTree(line));
                } else {
                    bExpressionRoots.add(new BoolExprToConditionTree().getConditionTree(line));
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file surfaces as an unchecked exception, so callers,
            // including the two-path constructor, need not declare IOException.
            throw new UncheckedIOException(e);
        }
        // Condition roots are passed before term roots, and each call replaces any earlier DAG.
        expressionDAG = new ExpressionDAG(new ExpressionDAGHandler(bExpressionRoots, aExpressionRoots));
    }

    /**
     * Expected layout: a count N, then N blocks, each a label line plus XDD lines ending at the
     * first line whose second ';'-separated field is root, then start label, end label and a
     * comma-separated parameter line. For example, with N = 2 the second root line drops
     * numberOfAdds to 0, and the next three lines go to the trailing branch.
     */
    public void deserializeADDs(String pathToADDFile) {
        File addFile = new File(pathToADDFile);
        boolean isFirstLine = true;
        boolean isXDDLabel = false;
        int numberOfAdds = 0;
        String currentLabel = "";
        String currentXDD = "";
        int numLinesAfterADD = 0;
        List<Pair<String, String>> xdds = new ArrayList<>();

        try (BufferedReader br = new BufferedReader(new FileReader(addFile))) {
            String line;

            while ((line = br.readLine()) != null) {

                if (isFirstLine) {
                    // A non-numeric first line throws NumberFormatException; a count of 0 sends
                    // every following line to the trailing branch.
                    numberOfAdds = Integer.parseInt(line);
                    isFirstLine = false;
                    isXDDLabel = true;
                    continue;
                }

                if (numberOfAdds > 0) {
                    if (isXDDLabel) {
                        currentLabel = line;
                        isXDDLabel = false;
                        continue;
                    }

                    // split[1] is read for every XDD line, so each line needs at least two
                    // ';'-separated fields or an ArrayIndexOutOfBoundsException ends the read.
                    String[] split = line.split(";");

                    boolean isRoot = split[1].equals("root");
                    currentXDD = currentXDD + line + System.lineSeparator();

                    // The root line closes the block: it is kept in the buffer, the buffer is
                    // stored under the current label and cleared, and the next line is read as the
                    // next label.
                    if (isRoot) {
                        numberOfAdds--;
                        Pair<String, String> labelXDD = new Pair<>(currentLabel, currentXDD);
                        isXDDLabel = true;
                        xdds.add(labelXDD);
                        currentXDD = "";
                    }

                } else {
                    // start vertex, end vertex, parameters
                    if (numLinesAfterADD == 0) {
                        // If the file ends before these lines, startLabel and endLabel stay null.
                        startLabel = line;
                    } else if (numLinesAfterADD == 1) {
                        endLabel = line;
                    } else if (numLinesAfterADD == 2) {
                        // An empty line gives an empty list; when the file ends right after the
                        // end label, this branch never runs and the list keeps its earlier value.
                        if (!line.isEmpty()) {
                            parameters = Arrays.asList(line.split(","));
                        } else {
                            parameters = new ArrayList<>();
                        }
                    } else {
                        // A fourth line after the XDD blocks is rejected.
                        throw new IllegalArgumentException("Too many lines.");
                    }

                    numLinesAfterADD++;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // XDDs are deserialized only after the whole file is read.
        XDDSerializer<ParallelAssignment> serializer = new XDDSerializer<>();

        for (Pair<String, String> labelXDD : xdds) {
            String label = labelXDD.getLeft();
            String serializedXDD = labelXDD.getRight();
            // Each buffered block is rebuilt in the shared ddManager and stored under its label.
            XDD<ParallelAssignment> xdd = serializer.deserialize(ddManager, serializedXDD, CreateFrom.VARNAMEANDVARINDEX);
            labelXDDMap.put(label, xdd);
        }
    }

    public String getStartLabel() {
        return startLabel;
    }

    public String getEndLabel() {
        return endLabel;
    }

    public ExpressionDAG getExpressionDAG() {
        return expressionDAG;
    }

    public ParallelAssignmentDDManager getDdManager() {
        return ddManager;
    }

    public Map<String, XDD<ParallelAssignment>> getLabelXDDMap() {
        return labelXDDMap;
    }

    public List<String> getParameters() {
        return parameters;
    }
}
