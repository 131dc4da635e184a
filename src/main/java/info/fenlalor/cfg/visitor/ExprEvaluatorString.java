/*
 * Evaluates assignments and conditions given as strings against a map from variable names to their
 * current textual values, so a run of assignments builds up a symbolic value for each variable.
 * evaluateAssignment computes the right side with the current map before it updates the entry for
 * the left side. replaceVariablesByValue rewrites a condition using the same map.
 */
package info.fenlalor.cfg.visitor;

import info.fenlalor.cfg.antlr.ArithmeticExpressionLexer;
import info.fenlalor.cfg.antlr.ArithmeticExpressionParser;
import info.fenlalor.cfg.antlr.BooleanExpressionLexer;
import info.fenlalor.cfg.antlr.BooleanExpressionParser;
import info.fenlalor.cfg.util.Util;
import info.fenlalor.cfg.visitor.string.ArithExprEvaluator;
import info.fenlalor.cfg.visitor.string.BoolExprVisitor;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CommonTokenStream;

public class ExprEvaluatorString {
    /**
     * Held by reference: the second constructor stores the caller's map, so updates made here are
     * visible to the caller.
     */
    private Map<String, String> variableValueMap;

    public ExprEvaluatorString() {
        this.variableValueMap = new HashMap<>();
    }

    public ExprEvaluatorString(Map<String, String> variableValueMap, String assignment) {
        this.variableValueMap = variableValueMap;
    }

    public String replaceVariablesByValue(String condition) {
        CharStream inputStream  = new ANTLRInputStream(condition);
        BooleanExpressionLexer lexer = new BooleanExpressionLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        BooleanExpressionParser parser = new BooleanExpressionParser(tokens);

        BoolExprVisitor ast = new BoolExprVisitor(this.variableValueMap);
        return ast.visit(parser.bexp());
    }

    public String evaluateAssignment(String assignment) {
        // The right side is the text after the first '=', up to any second '='. A string with no
        // '=', or with nothing after it, leaves index 1 out of range.
        String [] splitAssignment = assignment.split("=");
        String rhs = splitAssignment[1];

        CharStream inputStream  = new ANTLRInputStream(rhs);
        ArithmeticExpressionLexer lexer = new ArithmeticExpressionLexer(inputStream);
        CommonTokenStream tokens = new CommonTokenStream(lexer);
        ArithmeticExpressionParser parser = new ArithmeticExpressionParser(tokens);

        ArithExprEvaluator ast = new ArithExprEvaluator(this.variableValueMap);
        String value = ast.visit(parser.startAexp());

        String var = this.getLeftHandSide(assignment);
        // Wrapping lets the stored text be placed inside a larger expression without changing its
        // grouping. After "x = a + b", x maps to the evaluated sum in parentheses, while "x = 3"
        // stores plain "3". The right side is evaluated before this put, so "x = x + 1" reads the
        // old x.
        if (!Util.isIdentifier(value) && !Util.isNumber(value)) {
            // if the value is not a single identifier (x)
            // or a number (1.4),
            // we place the value in parenthesis
            this.variableValueMap.put(var, "(" + value + ")");
        } else
            this.variableValueMap.put(var, value);

        return value;
    }

    public String getLeftHandSide(String assignment) {
        // Example: "  x = y+1" gives "x"; a string the pattern cannot match, such as one with no
        // '=', gives the empty string.
        Pattern p = Pattern.compile(Util.assignmentRegExpr);
        Matcher m = p.matcher(assignment);
        if (m.matches()) {
            String var = m.group("lhs");
            return Util.removeWhitespace(var);
        } else {
            return "";
        }
    }

    public String getValueOf(String var) {
        if (this.variableValueMap.containsKey(var))
            return this.variableValueMap.get(var);
        else
            return null;
    }

    public Map<String, String> getVariableValueMap() {
        return this.variableValueMap;
    }
}
