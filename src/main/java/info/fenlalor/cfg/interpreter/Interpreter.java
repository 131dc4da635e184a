/*
 * Holds the state every interpreter shares: a map from variable names to BigDecimal values, seeded
 * from the arguments, a running operation cost, and a flag for random initial values that
 * subclasses pass on to evaluation. Each subclass supplies interpret(), which walks the program,
 * updates the map and adds to the cost.
 */
package info.fenlalor.cfg.interpreter;

import info.fenlalor.cfg.ControlFlowGraph;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public abstract class Interpreter {

    /**
     * Built fresh by initVariableValueMap from the arguments' entries, so later writes go to this
     * map and not to the caller's map.
     */
    protected Map<String, BigDecimal> variableValueMap;
    protected int costOfOperations;
    protected boolean randomInitValues;

    public Interpreter(ControlFlowGraph cfg, Map<String, BigDecimal> arguments) {
        initVariableValueMap(arguments);
        costOfOperations = 0;
    }

    public void initVariableValueMap(Map<String, BigDecimal> arguments) {
        variableValueMap = new HashMap<>();
        for (Map.Entry<String, BigDecimal> arg : arguments.entrySet()) {
            variableValueMap.put(arg.getKey(), arg.getValue());
        }
    }

    public void printValuesOfVariables() {
        for (Map.Entry<String, BigDecimal> variableValue : variableValueMap.entrySet()) {
            System.out.println(variableValue.getKey() + " = " + variableValue.getValue());
        }
    }

    public Map<String, BigDecimal> getVariableValueMap() {
        return variableValueMap;
    }

    public int getCostOfOperations() {
        return costOfOperations;
    }

    /**
     * Sets the flag on this instance and returns it, so it can be chained after the constructor
     * and before interpret().
     */
    public Interpreter withRandomInitValues() {
        randomInitValues = true;
        return this;
    }

    public abstract void interpret();
}
