/*
 * Checks that IRSerializer and IRDeserializer round-trip the XDDs and expression DAG of the paper
 * Fibonacci graph. These are written as text IR and XML, read back from the files, and the
 * reloaded XDDs are interpreted. Their final variables must equal those of a direct interpretation
 * of the graph.
 */
package info.fenlalor.cfg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daldator.codegen.Examples;
import info.fenlalor.cfg.interpreter.InterpreterCFG;
import info.fenlalor.cfg.interpreter.InterpreterSequential;
import info.fenlalor.cfg.transformation.ExpressionDAG;
import info.fenlalor.cfg.transformation.SymbolicExecuter;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class IRTest {

	/**
	 * These are the four figures compared between the built DAG and the reloaded one.
	 */
	private static List<Integer> figures(ExpressionDAG dag) {
		return List.of(dag.getHeight(), dag.getNumberOfNodes(), dag.getSequentialCost(), dag.getMaxWidth());
	}

	@Test
	void serializedXDDsAndDAGLoadBackAndInterpret(@TempDir Path dir) throws Exception {
		// One configuration uses one unrolling and parameter n, the other the defaults, so both
		// parameter lists go through the round trip.
		for (Configuration config : List.of(new Configuration().withNumLoopUnrollings(1).withParameter("n"), new Configuration())) {
			SymbolicExecuter executer = new SymbolicExecuter(Examples.getPaperFibonacci(), config);
			executer.start();
			ExpressionDAG dag = new ExpressionDAG(executer);
			IRSerializer serializer = new IRSerializer(executer);
			Path adds = Files.writeString(dir.resolve("adds.ir"), serializer.addsToIR());
			Path simple = Files.writeString(dir.resolve("dag.ir"), serializer.expressionDAGToIRSimple(dag));
			Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(Files.writeString(dir.resolve("dag.xml"), serializer.expressionDAGToIR(dag)).toFile());
			// The XML must hold one id element per DAG node.
			assertEquals(dag.getNumberOfNodes(), xml.getElementsByTagName("id").getLength());

			// The deserializer reads the two IR files by path, so they must be written first.
			IRDeserializer deserializer = new IRDeserializer(simple.toString(), adds.toString());
			assertEquals(List.of("st", "te", config.getParameters()),
					List.of(deserializer.getStartLabel(), deserializer.getEndLabel(), deserializer.getParameters()));
			// The same cutpoint labels must have XDDs after reloading.
			assertEquals(executer.getLabelXDDMap().keySet(), deserializer.getLabelXDDMap().keySet());
			assertEquals(figures(dag), figures(deserializer.getExpressionDAG()));

			for (int n : new int[] {1, 10}) {
				Map<String, BigDecimal> args = Map.of("n", new BigDecimal(n));
				InterpreterCFG reference = new InterpreterCFG(Examples.getPaperFibonacci(), args);
				reference.interpret();
				// The reloaded map and labels rebuild a SymbolicExecuter for InterpreterSequential
				// to run.
				InterpreterSequential loaded = new InterpreterSequential(new SymbolicExecuter(deserializer.getLabelXDDMap(),
						deserializer.getStartLabel(), deserializer.getEndLabel()), args);
				loaded.interpret();
				assertEquals(reference.getVariableValueMap(), loaded.getVariableValueMap());
				// Interpreting the reloaded XDDs must count some operation costs.
				assertTrue(loaded.getCostOfOperations() > 0);
			}
		}
	}
}
