/*
 * Declares a public class with no fields, constructors or methods.
 */
package info.fenlalor.cfg.transformation;

public class RandomForestToCfg {
}
