/*
 * Static helpers that recognise and take apart the text of statements and conditions: regex and
 * parse-based tests for identifiers, numbers, assignments and arithmetic or Boolean expressions,
 * plus variable extraction through an ANTLR parser and a visitor. Each ANTLR-based method builds
 * its own lexer, token stream and parser from the string, so calls share no state and can come in
 * any order. Two further helpers make fresh identifiers and report average decision-diagram sizes
 * for a symbolic executer.
 */
package info.fenlalor.cfg.util;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.antlr.ArithmeticExpressionLexer;
import info.fenlalor.cfg.antlr.ArithmeticExpressionParser;
import info.fenlalor.cfg.antlr.BooleanExpressionLexer;
import info.fenlalor.cfg.antlr.BooleanExpressionParser;
import info.fenlalor.cfg.transformation.SymbolicExecuter;
import info.fenlalor.cfg.visitor.string.StringArithExprVariableVisitor;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CommonTokenStream;

public class Util {
    /**
     * The named groups lhs and rhs split at an '='. Because lhs is greedy, a string with several
     * '=' splits at the last one, and whitespace captured beside lhs is left for the caller to
     * strip.
     */
    public static final String assignmentRegExpr = "\\s*(?<lhs>.+)\\s*=(?<rhs>\\s*.+)";
    public static final String idRegExpr = "[a-zA-Z][a-zA-Z0-9_]*";
    public static final String alphabet = "abcdefghijklmnopqstuvwxyzABCDEFGHIJKLMNOPQRSTUVXYZ";

    public static String removeWhitespace(String str) {
        return str.replaceAll("\\s+", "");
    }

    public static boolean isIdentifier(String str) {
        // The whole string must match, so "x1" passes while "1x" and "x y" fail; the pattern is
        // compiled again on every call.
        Pattern idPattern = Pattern.compile(Util.idRegExpr);
        Matcher strMatchId = idPattern.matcher(str);
        return strMatchId.matches();
    }

    public static boolean isNumber(String str) {
        // A value too large for int, such as "3000000000", fails isInteger but still counts as a
        // number through isDouble.
        return Util.isInteger(str) || Util.isDouble(str);
    }

    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isDouble(String str) {
        try {
            // parseDouble also accepts forms such as "1e5", "NaN" and "Infinity" and ignores
            // surrounding whitespace, so these count as doubles too.
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Parses from the startAexp rule and lets the visitor collect the variable names it meets; the
     * result is the set that visitor holds after the walk.
     */
    public static Set<String> getVariablesInArithmeticExpression(String arithExpr) {
        CharStream inputStream  = new ANTLRInputStream(arithExpr);
        ArithmeticExpressionLexer lexer = new ArithmeticExpressionLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        ArithmeticExpressionParser parser = new ArithmeticExpressionParser(tokens);

        StringArithExprVariableVisitor visitor = new StringArithExprVariableVisitor();
        visitor.visit(parser.startAexp());
        return visitor.getVars();
    }

    public static boolean isAssignment(String str) {
        // Whitespace goes first, so "x = y + 1" is checked as "x=y+1". The split must then give
        // exactly two parts: "x==1" gives three and "x=" gives one, because split drops the
        // trailing empty part, so both are rejected.
        str = str.replaceAll("\\s+","");
        if (!str.contains("="))
            return false;
        String [] splitStr = str.split("=");
        if (splitStr.length != 2)
            return false;
        String lhs = splitStr[0];
        if (!Util.isIdentifier(lhs))
            return false;
        String rhs = splitStr[1];
        return Util.isArithmeticExpression(rhs);
    }

    public static boolean isArithmeticExpression(String str) {
        CharStream inputStream  = new ANTLRInputStream(str);
        ArithmeticExpressionLexer lexer = new ArithmeticExpressionLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        ArithmeticExpressionParser parser = new ArithmeticExpressionParser(tokens);

        // parse only to count syntax errors
        parser.startAexp();
        // ANTLR recovers from syntax errors instead of throwing, so success is read from the
        // parser's error count.
        return parser.getNumberOfSyntaxErrors() == 0;
    }

    public static boolean isBooleanExpression(String str) {
        CharStream inputStream  = new ANTLRInputStream(str);
        BooleanExpressionLexer lexer = new BooleanExpressionLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        BooleanExpressionParser parser = new BooleanExpressionParser(tokens);

        // parse only to count syntax errors
        parser.startBexp();
        return parser.getNumberOfSyntaxErrors() == 0;
    }

    public static char getCharInAlphabet(int num) {
        // Throws StringIndexOutOfBoundsException when num is negative or not below alphabet's
        // length.
        return Util.alphabet.charAt(num);
    }

    /**
     * Returns a UUID string such as "v3f2a..._..." with '_' for '-' behind a letter, so it
     * satisfies isIdentifier and is an identifier in C and DOT.
     */
    public static String getRandomIdentifier() {
        return "v" + UUID.randomUUID().toString().replace('-', '_');
    }

    public static void printNumPathsPerCutpoint(SymbolicExecuter symExecuter) {
        // Each of the 16 rounds reorders the executer's diagrams at random and adds the node count
        // of every non-end cutpoint's diagram to a running total for that label.
        int numReorderings = 16;
        Map<String, Integer> numNodesMap = new HashMap<>();
        for (int i = 0; i < numReorderings; i++) {
            System.out.println("Num reorderings: " + i);
            symExecuter.reorderRandom();
            for (Vertex cutpoint : symExecuter.getCfg().getCutpoints()) {
                if (!cutpoint.isEndVertex()) {
                    String cutpointLabel = cutpoint.getLabel();
                    XDD<ParallelAssignment> xdd = symExecuter.getLabelXDDMap().get(cutpointLabel);
                    int currentNumNodes = numNodesMap.getOrDefault(cutpointLabel, 0);
                    currentNumNodes += xdd.dagSize();
                    numNodesMap.put(cutpointLabel, currentNumNodes);
                }
            }
        }
        for (Map.Entry<String, Integer> entry : numNodesMap.entrySet()) {
            String cutpointLabel = entry.getKey();
            int numNodes = entry.getValue();
            // Integer division truncates, so a total of 50 over 16 rounds prints as 3; the output
            // order follows the HashMap and is not fixed.
            int average = numNodes / numReorderings;
            System.out.println("Cutpoint " + cutpointLabel + " -> NumNodes: " + average);
        }
    }
}
