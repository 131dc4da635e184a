/*
 * Emits a complete C++ program as a string from a map of control-flow labels to XDDs of parallel
 * assignments. gen first has CodeGenMetaInfoSeq analyse the map from the start label. It then
 * concatenates, in this order: a header with timing includes, global declarations, the opening of
 * run() with its End block, one goto-labelled block per control node, one per assignment leaf, and
 * finally main(). The three helpers read only the shared CodeGenMetaInfoSeq. Its label names,
 * variable names and schedules tie the gotos written in one section to the labels written in
 * another.
 */
package de.daldator.codegen;

import de.daldator.codegen.dag.ExpNode;
import de.daldator.codegen.dag.ExpNodeCond;
import de.daldator.codegen.dag.ExpNodeTerm;

import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.cfg.Assignment;
import info.fenlalor.cfg.xdd.ParallelAssignment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.ExclusiveRange;

public class CodeGenSequential {

	/**
	 * With addDebug the End block prints the elapsed time, as chrono nanoseconds or, with
	 * useCycles, as a raw time-stamp-counter difference. The generated main fills cgmi.inputVars
	 * from argv in list order.
	 */
	public static String gen(Map<String, XDD<ParallelAssignment>> adds, boolean addDebug, boolean useCycles,
			List<String> inputs, String cfgStartLabel, String cfgEndLabel) {
		// Only the debug branch of the End block reads the counter again and prints cyclesEnd -
		// cyclesStart, so cycles without debug are refused before any code is built.
		if (addDebug == false && useCycles == true)
			throw new IllegalArgumentException("Cycles without setting debug impossible");
		CodeGenMetaInfoSeq cgmi = new CodeGenMetaInfoSeq(adds, inputs);
		// Every field of cgmi used below, from startLabel and baseVars to the schedules and the
		// goto names, is read only after this call.
		cgmi.gen(cfgStartLabel);
		StringConcatenation _builder = new StringConcatenation();
		_builder.append("#include <iostream>");
		_builder.newLine();
		{
			// The cycle variant takes __rdtsc from the compiler's intrinsic header, intrin.h on
			// Windows and x86intrin.h elsewhere; the other variant keeps two chrono time points
			// instead.
			if (useCycles) {
				_builder.append("#ifdef _WIN32");
				_builder.newLine();
				_builder.append("#include <intrin.h>");
				_builder.newLine();
				_builder.append("#else");
				_builder.newLine();
				_builder.append("#include <x86intrin.h>");
				_builder.newLine();
				_builder.append("#endif");
				_builder.newLine();
				_builder.newLine();
				_builder.append("uint64_t cyclesStart;");
				_builder.newLine();
				_builder.append("uint64_t cyclesEnd;");
				_builder.newLine();
			} else {
				_builder.append("#include <chrono>			");
				_builder.newLine();
				_builder.append("auto start = std::chrono::high_resolution_clock::now();");
				_builder.newLine();
				_builder.append("auto end = std::chrono::high_resolution_clock::now();");
				_builder.newLine();
			}
		}
		_builder.newLine();
		String genVarDeclArr = genVarDecl(cgmi);
		// The declarations land at file scope, after the header, so both run() and main(), which
		// writes the inputs, can see them.
		String varDecl = _builder.toString() + genVarDeclArr;
		StringConcatenation _builder_1 = new StringConcatenation();
		_builder_1.newLine();
		_builder_1.append("void run(){");
		_builder_1.newLine();
		{
			if (useCycles) {
				_builder_1.append("	");
				_builder_1.append("cyclesStart = __rdtsc();");
				_builder_1.newLine();
			} else {
				_builder_1.append("	");
				_builder_1.append("start = std::chrono::high_resolution_clock::now();");
				_builder_1.newLine();
			}
		}
		// Timing starts, then control jumps straight to the start label. End sits right after that
		// goto, so it is reached only by a goto End from an assignment leaf, never by falling
		// through.
		_builder_1.append("	");
		_builder_1.append("goto ");
		_builder_1.append(cgmi.startLabel, "	");
		_builder_1.append(";");
		_builder_1.newLineIfNotEmpty();
		_builder_1.append("	");
		_builder_1.append("End: {");
		_builder_1.newLine();
		{
			if (addDebug) {
				if (useCycles) {
					_builder_1.append("		");
					_builder_1.append("cyclesEnd = __rdtsc();");
					_builder_1.newLine();
					_builder_1.append("		");
					_builder_1.append("std::cout << (cyclesEnd - cyclesStart);");
					_builder_1.newLine();
				} else {
					_builder_1.append("		");
					_builder_1.append("end = std::chrono::high_resolution_clock::now();");
					_builder_1.newLine();
					_builder_1.append("		");
					_builder_1.append("std::cout << std::chrono::duration_cast<std::chrono::nanoseconds>(end - start).count() << std::endl;");
					_builder_1.newLine();
					_builder_1.append("		");
				}
			}
			if (!useCycles) {
				// Unless cycles are counted, each base variable is printed as "name:
				// value", chained with << into one statement; the semicolon is appended only if at
				// least one element was written.
				boolean hasElements = false;
				for (final String bv : cgmi.baseVars) {
					if (!hasElements) {
						hasElements = true;
						_builder_1.append("std::cout<<");
					} else {
						_builder_1.appendImmediate("<<", "");
					}
					// Only base variables that have a name in exprToVarName get a "name: value"
					// pair.
					if (cgmi.exprToVarName.containsKey(bv)) {
						_builder_1.append("\"");
						_builder_1.append(bv);
						_builder_1.append(": \"<<");
						_builder_1.append(bv);
						_builder_1.append("<<std::endl");
					}
				}
				if (hasElements) {
					_builder_1.append(";");
				}
				_builder_1.newLineIfNotEmpty();
			}
		}
		_builder_1.append("		");
		_builder_1.append("return;");
		_builder_1.newLine();
		_builder_1.append("	");
		_builder_1.append("}");
		_builder_1.newLine();
		// Control blocks end in an if/else of gotos, leaf blocks in a goto, End in return, so the
		// textual order of the pieces does not change the flow; the brace opened by run() is
		// closed only after the leaf blocks.
		String str4Run = varDecl + _builder_1;
		String controlCodeStr = genControlCode(cgmi);
		String appendCC = str4Run + controlCodeStr;
		String paCodeStr = genPACode(cgmi, cfgEndLabel);
		String appendPACC = appendCC + paCodeStr;
		StringConcatenation _builder_2 = new StringConcatenation();
		_builder_2.newLine();
		_builder_2.append("}");
		_builder_2.newLine();
		_builder_2.newLine();
		_builder_2.append("int main(int argc, char const* argv[]) {");
		_builder_2.newLine();
		_builder_2.append("	");
		// argv[0] is the program name, so k inputs need argc > k; for one input n this is argc>1
		// and n = std::atoll(argv[1]).
		_builder_2.append("if(argc>");
		_builder_2.append(cgmi.inputVars.size(), "	");
		_builder_2.append("){");
		_builder_2.newLineIfNotEmpty();
		{
			// Counts 0 to size-1 upward and is empty when there are no inputs.
			for(final Integer i : new ExclusiveRange(0, cgmi.inputVars.size(), true)) {
				_builder_2.append("		");
				_builder_2.append(((String[])Conversions.unwrapArray(cgmi.inputVars, String.class))[(i).intValue()], "		");
				_builder_2.append(" = std::atoll(argv[");
				_builder_2.append(((i).intValue() + 1), "		");
				_builder_2.append("]);");
				_builder_2.newLineIfNotEmpty();
			}
		}
		_builder_2.append("	");
		_builder_2.append("}");
		_builder_2.newLine();
		_builder_2.append("	");
		_builder_2.append("else{");
		_builder_2.newLine();
		_builder_2.append("		");
		// Otherwise prints a usage line with each input in angle brackets, separated by spaces,
		// and exits with 1; inputs n and m give Input: <n> <m>.
		_builder_2.append("std::cout<<\"Input: ");
		boolean firstVar = true;
		for (final String iv : cgmi.inputVars) {
			{
				if (firstVar) {
					firstVar = false;
				} else {
					_builder_2.appendImmediate(" ","		");
				}
				_builder_2.append("<");
				_builder_2.append(iv, "		");
				_builder_2.append(">");
			}
		}
		_builder_2.append("\"<<std::endl;");
		_builder_2.newLineIfNotEmpty();
		_builder_2.append("		");
		_builder_2.append("return 1;");
		_builder_2.newLine();
		_builder_2.append("	");
		_builder_2.append("}");
		_builder_2.newLine();
		_builder_2.append("	");
		_builder_2.newLine();
		_builder_2.append("	");
		_builder_2.append("run();");
		_builder_2.newLine();
		_builder_2.append("}");
		_builder_2.newLine();
		return appendPACC + _builder_2;
	}

	/**
	 * Condition nodes are declared as bool; term nodes get their computed type; end nodes are
	 * skipped. Inputs that are not base variables are declared as long long, the type the
	 * atoll results are stored in.
	 */
	private static String genVarDecl(CodeGenMetaInfoSeq cgmi) {
		StringConcatenation _builder = new StringConcatenation();
		{
			for(final String bv : cgmi.baseVars) {
				ExpNode node = cgmi.expDag.getNode(bv);
				if (node instanceof ExpNodeTerm) {
					if (!node.isEndNode()) {
						_builder.append(cgmi.getNodeResultType(((ExpNodeTerm) node).tn));
						_builder.append(" ");
						_builder.append(bv);
						_builder.append(";");
						_builder.newLineIfNotEmpty();
					}
				} else {
					_builder.append("bool ");
					_builder.append(bv);
					_builder.append(";");
					_builder.newLineIfNotEmpty();
				}
			}
		}
		for (final String iv : cgmi.getOnlyInputVars()) {
			{
				_builder.append("long long ");
				_builder.append(iv, "");
				_builder.append(";");
				_builder.newLineIfNotEmpty();
			}
		}
		return _builder.toString();
	}

	/**
	 * Each XDD in controlStructure becomes a labelled block. The block first declares the
	 * scheduled nodes level by level in addSchedules order. It then tests the variable mapped from
	 * readName(), jumping to the block of t() when true and of e() otherwise. Both children need a
	 * name in XDDToGotoName for the emitted goto to name a label.
	 */
	private static String genControlCode(CodeGenMetaInfoSeq cgmi) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.newLine();
		{
			for(final XDD<ParallelAssignment> xdd : cgmi.controlStructure) {
				_builder.append("	");
				// The locals sit inside the block's braces, so a goto to the label lands before
				// their declarations; C++ rejects a jump that skips an initialised declaration in
				// its scope.
				_builder.append(cgmi.XDDToGotoName.get(xdd), "	");
				_builder.append(": {");
				_builder.newLineIfNotEmpty();
				{
					for(final ArrayList<ExpNode> level : cgmi.addSchedules.get(xdd)) {
						{
							for(final ExpNode n : level) {
								{
									// Both node kinds emit the same line: a typed local named by
									// exprToVarName, its value from nodeToStr, and the expression
									// as a trailing comment. Only the cast passed to
									// getNodeResultType differs.
									if ((n instanceof ExpNodeTerm)) {
										_builder.append("	");
										_builder.append("	");
										String typeStr = cgmi.getNodeResultType(((ExpNodeTerm)n));
										_builder.append(typeStr, "		");
										_builder.append(" ");
										_builder.append(cgmi.exprToVarName.get(n.toString()), "		");
										_builder.append(" = ");
										_builder.append(cgmi.nodeToStr(n), "		");
										_builder.append(";//");
										_builder.append(n.toString(), "		");
										_builder.newLineIfNotEmpty();
									} else {
										_builder.append("	");
										_builder.append("	");
										String typeStr = cgmi.getNodeResultType(((ExpNodeCond)n));
										_builder.append(typeStr, "		");
										_builder.append(" ");
										_builder.append(cgmi.exprToVarName.get(n.toString()), "		");
										_builder.append(" = ");
										_builder.append(cgmi.nodeToStr(n), "		");
										_builder.append(";//");
										_builder.append(n.toString(), "		");
										_builder.newLineIfNotEmpty();
									}
								}
							}
						}
					}
				}
				_builder.append("	");
				_builder.append("	");
				_builder.append("if(");
				_builder.append(cgmi.exprToVarName.get(xdd.readName()), "		");
				_builder.append(")//");
				_builder.append(xdd.readName(), "		");
				_builder.newLineIfNotEmpty();
				_builder.append("	");
				_builder.append("		");
				_builder.append("goto ");
				_builder.append(cgmi.XDDToGotoName.get(xdd.t()), "			");
				_builder.append(";//");
				_builder.append(xdd.t().toString(), "			");
				_builder.newLineIfNotEmpty();
				_builder.append("	");
				_builder.append("	");
				_builder.append("else");
				_builder.newLine();
				_builder.append("	");
				_builder.append("		");
				_builder.append("goto ");
				_builder.append(cgmi.XDDToGotoName.get(xdd.e()), "			");
				_builder.append(";//");
				_builder.append(xdd.e().toString(), "			");
				_builder.newLineIfNotEmpty();
				_builder.append("	");
				_builder.append("}");
				_builder.newLine();
			}
		}
		return _builder.toString();
	}

	/**
	 * Leaves of parallelAssignments compute their schedule like control blocks, then perform the
	 * leaf's assignments and jump on. A target equal to cfgEndLabel goes to End; any other goes to
	 * the block of the XDD that cgmi.add holds for that target vertex.
	 */
	private static String genPACode(CodeGenMetaInfoSeq cgmi, String cfgEndLabel) {
		StringConcatenation _builder = new StringConcatenation();
		_builder.newLine();
		{
			for(final XDD<ParallelAssignment> xdd : cgmi.parallelAssignments) {
				_builder.append("	");
				_builder.append(cgmi.XDDToGotoName.get(xdd), "	");
				_builder.append(": {");
				_builder.newLineIfNotEmpty();
				{
					for(final ArrayList<ExpNode> level : cgmi.addSchedules.get(xdd)) {
						{
							for(final ExpNode n : level) {
								{
									if ((n instanceof ExpNodeTerm)) {
										_builder.append("	");
										_builder.append("	");
										String typeStr = cgmi.getNodeResultType(((ExpNodeTerm)n));
										_builder.append(typeStr, "		");
										_builder.append(" ");
										_builder.append(cgmi.exprToVarName.get(n.toString()), "		");
										_builder.append(" = ");
										_builder.append(cgmi.nodeToStr(n), "		");
										_builder.append(";//");
										_builder.append(n.toString(), "		");
										_builder.newLineIfNotEmpty();
									} else {
										_builder.append("	");
										_builder.append("	");
										String typeStr = cgmi.getNodeResultType(((ExpNodeCond)n));
										_builder.append(typeStr, "		");
										_builder.append(" ");
										_builder.append(cgmi.exprToVarName.get(n.toString()), "		");
										_builder.append(" = ");
										_builder.append(cgmi.nodeToStr(n), "		");
										_builder.append(";//");
										_builder.append(n.toString(), "		");
										_builder.newLineIfNotEmpty();
									}
								}
							}
						}
					}
				}
				Set<Assignment> _assignments = xdd.v().getAssignments();
				// A leaf is a parallel assignment: every right-hand side is read into a temporary
				// before any target is written.
				for (final Assignment assignment : _assignments) {
					// For fib = fib + prev and prev = fib, this yields next_fib from the variable
					// for fib + prev and next_prev from the variable for fib, so the second
					// assignment still sees the old fib.
					_builder.append("		");
					_builder.append(cgmi.getNodeResultType(assignment.getRightHandSide()));
					_builder.append(" next_" + assignment.getLeftHandSide() + " = ");
					_builder.append(cgmi.exprToVarName.get(assignment.getRightHandSide().toString()));
					_builder.append(";");
					_builder.newLine();
				}
				// Only targets that have a name in exprToVarName are written back; any other keeps
				// just its next_ temporary.
				for (final Assignment assignment : _assignments) {
					{
						if (cgmi.exprToVarName.containsKey(assignment.getLeftHandSide())) {
							_builder.append("	");
							_builder.append("	");
							_builder.append(assignment.getLeftHandSide(), "		");
							_builder.append(" = ");
							_builder.append("next_" + assignment.getLeftHandSide(), "		");
							_builder.append(";//");
							_builder.append(assignment.getRightHandSide().toString(), "		");
							_builder.newLineIfNotEmpty();
						}
					}
				}
				// Whatever cfgEndLabel is called, the jump goes to the literal End label in run(),
				// which prints and returns.
				if (xdd.v().getTargetVertex().equals(cfgEndLabel)) {
					_builder.append("	");
					_builder.append("	");
					_builder.append("goto End;");
					_builder.newLine();
				} else {
					_builder.append("	");
					_builder.append("	");
					_builder.append("goto ");
					_builder.append(cgmi.XDDToGotoName.get(cgmi.add.get(xdd.v().getTargetVertex())), "		");
					_builder.append(";//");
					_builder.append(cgmi.add.get(xdd.v().getTargetVertex()).toString(), "		");
					_builder.newLineIfNotEmpty();
				}
				_builder.append("	");
				_builder.append("}");
				_builder.newLine();
			}
		}
		return _builder.toString();
	}
}
