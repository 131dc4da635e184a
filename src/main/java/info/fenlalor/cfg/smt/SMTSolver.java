package info.fenlalor.cfg.smt;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.TrueNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.sosy_lab.common.ShutdownManager;
import org.sosy_lab.common.configuration.Configuration;
import org.sosy_lab.common.configuration.InvalidConfigurationException;
import org.sosy_lab.common.log.BasicLogManager;
import org.sosy_lab.common.log.LogManager;
import org.sosy_lab.java_smt.SolverContextFactory;
import org.sosy_lab.java_smt.api.BooleanFormula;
import org.sosy_lab.java_smt.api.FormulaManager;
import org.sosy_lab.java_smt.api.ProverEnvironment;
import org.sosy_lab.java_smt.api.SolverContext;
import org.sosy_lab.java_smt.api.SolverException;

/**
 * Class which can be used to check whether a set of predicates has
 * a solution that satisfies them all.
 */
public class SMTSolver {
	private BiMap<ConditionNode, BooleanFormula> condMap;
	private SolverContext context;
	private FormulaManager fmgr;
	private ProverEnvironment prover;
	/**
	 * The constructor creates this set, but no method of this class reads or writes it.
	 */
	private Set<Set<ConditionNode>> unsat;
	/**
	 * Mirrors the push stack of prover one to one. It is replayed when the solver context is
	 * rebuilt, so every push must go through pushPredicate and every pop through popPredicate.
	 */
	private List<ConditionNode> currentConditions;


	private int numSolverCalls = 0;
	private int numSolverCallsUnsat = 0;
	private long accumulatedRuntime;

	public SMTSolver() {
		initJavaSMT();
		unsat = new HashSet<>();
		prover = context.newProverEnvironment(SolverContext.ProverOptions.GENERATE_UNSAT_CORE);
		currentConditions = new ArrayList<>();
	}

	/**
	 * Decides the satisfiability of a set of boolean predicates
	 * in the form of conditionNodes.
	 * <p>
	 * If the set is satisfiable true is returned, else false.
	 */
	public boolean isSatisfiable(Collection<ConditionNode> conditions) {
		// Uses a separate, short-lived prover so the incremental stack in the field prover is left
		// untouched.
		try (var prover = context.newProverEnvironment(SolverContext.ProverOptions.GENERATE_UNSAT_CORE)) {
			for (ConditionNode conditionNode : conditions) {
				prover.addConstraint(toBooleanFormula(conditionNode));
			}

			if (isUnsat(prover)) {
				prover.close();
				return false;
			} else {
				return true;
			}
		} catch (InterruptedException | SolverException e1) {
			e1.printStackTrace();
		}
		// On solver failure the set is reported as satisfiable, as in isSatisfiableIncremental.
		return true;
	}


	/**
	 * Decides the satisfiability of a single predicate (which is added
	 * to a set of previous predicates). If a predicate fails the method
	 * returns false and the set of previous predicates can be considered
	 * as unsatisfiable.
	 */
	public boolean isSatisfiableIncremental(ConditionNode predicate) {
		try {
			pushPredicate(predicate);

			if (isUnsat()) {
				return false;
			} else {
				return true;
			}
		} catch (InterruptedException | SolverException e1) {
			e1.printStackTrace();
		}

		// Failure counts as satisfiable. The predicate pushed above stays on the stack either way,
		// so callers still have to call popPredicate.
		return true;
	}

	/**
	 * Adds a predicate to the stack of predicates.
	 */
	public void pushPredicate(ConditionNode predicate) {
		// The condition is recorded before conversion. If conversion fails (for example on a
		// non-linear term), true is recorded and pushed instead, so the predicate constrains
		// nothing and every entry of currentConditions keeps its prover level.
		currentConditions.add(predicate);

		try {
			push(toBooleanFormula(predicate));
		} catch (Exception e) {
			e.printStackTrace();
			currentConditions.set(currentConditions.size() - 1, new TrueNode());
			push(toBooleanFormula(new TrueNode()));
		}
	}


	/**
	 * Removes a predicate from the stack of predicates.
	 */
	public void popPredicate() {
		// Throws IndexOutOfBoundsException when the stack is empty.
		currentConditions.remove(currentConditions.size() - 1);
		pop();
	}


	private void push(BooleanFormula booleanFormula) {
		try {
			prover.push(booleanFormula);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	private void pop() {
		prover.pop();
	}


	/**
	 * Decides the satisfiability of the current set of boolean predicates.
	 * If it turns out the set is not satisfiable the method will return true.
	 * Else, the method will return false.
	 */
	public boolean isUnsat() throws SolverException, InterruptedException {
		return isUnsat(prover);
	}


	private boolean isUnsat(ProverEnvironment environment) throws SolverException, InterruptedException {
		numSolverCalls++;
		long startTime = System.nanoTime();
		boolean isUnsat = environment.isUnsat();
		accumulatedRuntime += (System.nanoTime() - startTime);

		if (isUnsat) {
			numSolverCallsUnsat++;
		}

		// Statistics are printed every 10000 calls. Every millionth call additionally discards and
		// rebuilds the whole solver context, and replays currentConditions into the new prover.
		// The result computed above still stands, because it came from an identical stack.
		if (numSolverCalls % 10000 == 0) {
			// Periodically close the solver and spawn a new context for it.
			if (numSolverCalls % 1000000 == 0) {
				close();
				initJavaSMT();
				prover = context.newProverEnvironment(SolverContext.ProverOptions.GENERATE_UNSAT_CORE);

				// Reconstruct solver from previous state.
				for (ConditionNode condition : currentConditions) {
					this.push(toBooleanFormula(condition));
				}
			}

			System.out.println("Total number of calls to solver: " + numSolverCalls);
			System.out.println("Number of Unsat calls: " + numSolverCallsUnsat);
			// Accumulated nanoseconds divided by one million gives milliseconds, for example
			// 2500000000 ns gives 2500.
			System.out.println("Time needed to solve 10000 problems:" + (accumulatedRuntime / (1000 * 1000)));
			System.out.println();

			// The runtime counter is reset every 10000 calls, while the call counts keep
			// accumulating.
			accumulatedRuntime = 0L;
		}

		return isUnsat;
	}


	/**
	 * Transforms the boolean expression of an conditionNode
	 * into a BooleanFormula object from JavaSMT needed for checking the
	 * satisfiability of the constraint.
	 */
	public BooleanFormula toBooleanFormula(ConditionNode predicate) {
		// The formula is rebuilt on every call. condMap only records the first predicate for each
		// distinct formula, because a BiMap rejects duplicate values, and the method returns the
		// same formula regardless.
		BooleanFormula booleanFormula = predicate.toBooleanFormula(fmgr);

		if (!condMap.containsKey(predicate)) {
			if (condMap.containsValue(booleanFormula)) {
				return booleanFormula;
			} else {
				condMap.put(predicate, booleanFormula);
			}
		}

		return booleanFormula;
	}


	private void initJavaSMT() {
		// condMap is cleared together with each new context, since formulas from a closed context
		// must not be reused.
		condMap = HashBiMap.create();

		try {
			Configuration config = Configuration.defaultConfiguration();
			LogManager logger = BasicLogManager.create(config);
			ShutdownManager shutdown = ShutdownManager.create();
			// If the configuration is invalid, the exception is only printed, and context and fmgr
			// stay null or keep their previous values.
			context = SolverContextFactory.createSolverContext(config, logger, shutdown.getNotifier(), SolverContextFactory.Solvers.SMTINTERPOL);
			fmgr = context.getFormulaManager();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}


	public int getNumberOfUnsatPaths() {
		return this.numSolverCallsUnsat;
	}


	/**
	 * Closes both the incremental prover and its context. The instance must not be used
	 * afterwards.
	 */
	public void close() {
		this.prover.close();
		this.context.close();
	}
}
