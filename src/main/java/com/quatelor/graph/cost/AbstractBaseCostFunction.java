/*
 * Derives edge, path and multi-target costs from the two-node evaluate(source, target) that a
 * concrete subclass supplies. An edge costs the pair of its endpoints, a path sums its edges, and
 * an estimate takes the cheapest target.
 */
package com.quatelor.graph.cost;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Path;

import java.util.Collection;
import java.util.Collections;

public abstract class AbstractBaseCostFunction<N, E extends Edge<N>> implements CostFunction<N, E> {

	@Override
	public double evaluate(final E edge) {
		return evaluate(edge.getSource(), edge.getTarget());
	}

	@Override
	public double evaluate(final Path<N, E> path) {
		double cost = 0;

		for (final E e : path.edges()) {
			cost += evaluate(e);
		}

		return cost;
	}

	@Override
	public double estimate(final N source, final N target) {
		return estimate(source, Collections.singleton(target));
	}

	@Override
	public double estimate(final N source, final Collection<N> targets) {
		double result = Double.POSITIVE_INFINITY;

		// An empty target collection leaves the result at positive infinity.
		for (final N tgt : targets)
			result = Math.min(result, evaluate(source, tgt));

		return result;
	}
}
