package com.quatelor.graph.cost;

import com.quatelor.graph.Path;

import java.util.Collection;

public interface CostFunction<N, E> {

	/**
	 * Evaluate the cost of an edge.
	 * 
	 * @param edge - the edge to evaluate.
	 * @return the cost of the specified edge.
	 * @throws NullPointerException if {@code edge == null}
	 */
	public double evaluate(final E edge);

	/**
	 * Evaluate the rate of the step between {@code source} and {@code target} that is perhaps in a
	 * solution sequence.
	 * 
	 * @param source the source node of the step to evaluate.
	 * @param target the target node of the step to evaluate.
	 * @return the cost of the step denoted by {@code(source, target)}.
	 * @throws NullPointerException if {@code source == null || target == null}
	 */
	public double evaluate(final N source, final N target);

	/**
	 * Evaluate the cost of a path.
	 * 
	 * @param path - the path to evaluate.
	 * @return the cost of the path.
	 * @throws NullPointerException if {@code path == null}
	 */
	public double evaluate(final Path<N, E> path);

	/**
	 * Heuristic value for A* algorithm. Estimated cost of the path leading through {@code source} to
	 * {@code target}.
	 * 
	 * @param source the step's source
	 * @param target the step's target
	 * @return the estimated cost for this step
	 * @throws NullPointerException if {@code source == null || target == null}
	 */
	public double estimate(final N source, final N target);

	/**
	 * Estimated cost of path from current {@code source} node to any of the specified
	 * {@code targets}.
	 * 
	 * @param source current position.
	 * @param targets specified targets.
	 * @return estimated cost to get to one of target nodes.
	 * @throws NullPointerException if {@code source == null || targets == null}
	 */
	public double estimate(final N source, final Collection<N> targets);
}
