/*
 * Answers "how far to the goal, and which node comes next" for any node, by running one
 * closest-first search backwards from the goal on the transposed graph with transposed costs. The
 * search is lazy: getCost and getSuccessor advance the shared iterator only until the queried node
 * has been visited, and _closed remembers every node visited so far so that later queries on those
 * nodes skip the search. Filters must be set before the first query to affect the whole search.
 */
package com.quatelor.graph.alg;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Graph;
import com.quatelor.graph.GraphElementFilter;
import com.quatelor.graph.Path;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.impl.TransposeGraph;
import com.quatelor.graph.traverse.ClosestFirstIterator;
import com.quatelor.graph.traverse.GraphElementConsumer;
import com.quatelor.graph.traverse.GraphTraversal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class RRAStar<N> {

	private final ClosestFirstIterator<N> _iter;
	private final N _goal;
	/**
	 * Nodes already returned by the iterator, whose cost and predecessor are therefore final.
	 */
	private final Set<N> _closed = new HashSet<N>();

	@SuppressWarnings("unchecked")
	public RRAStar(final Graph<N, ?> graph, final CostFunction<N, ?> cost, final N start, final N goal) {
		// Searching from goal on the reversed graph makes each node's search cost its distance to
		// goal.
		_iter = new ClosestFirstIterator<N>(new TransposeGraph<N, Edge<N>>((Graph<N, Edge<N>>) graph),
			new TransposeCost<N>(cost), goal, start);
		_goal = goal;
	}

	public RRAStar<N> setNodeFilter(final GraphElementFilter<N> nodeFilter) {
		_iter.setNodeFilter(nodeFilter);
		return this;
	}

	public RRAStar<N> setEdgeFilter(final GraphElementFilter<Edge<N>> edgeFilter) {
		_iter.setEdgeFilter(edgeFilter);
		return this;
	}

	public double getCost(final N node) {
		if (!_closed.contains(node)) {
			// If the node is unreachable, resume drains the iterator without finding it.
			resume(node);
		}
		return _iter.getCost(node);
	}

	public N getSuccessor(final N node) {

		if (_goal.equals(node)) {
			return node;
		}

		if (!_closed.contains(node)) {
			resume(node);
		}

		// A predecessor in the reversed search is the next node toward goal on the original graph;
		// null means none was recorded.
		if (_iter.getPredecessor(node) == null) {
			return null;
		}

		return _iter.getPredecessor(node);
	}

	private void resume(final N node) {
		GraphTraversal.with(_iter).forEach(new GraphElementConsumer<N>() {

			@Override
			public boolean accept(final N element) {
				_closed.add(element);
				// Returning false stops the traversal as soon as the queried node is visited,
				// keeping the rest for later calls.
				return !element.equals(node);
			}
		});
	}

	/**
	 * Swaps the arguments so that the reversed step u→v is costed as the original step v→u; only
	 * the node-pair methods are supported.
	 */
	private static final class TransposeCost<N> implements CostFunction<N, Edge<N>> {

		private final CostFunction<N, Edge<N>> _delegate;

		@SuppressWarnings("unchecked")
		private TransposeCost(final CostFunction<N, ?> delegate) {
			_delegate = (CostFunction<N, Edge<N>>) delegate;
		}

		@Override
		public double evaluate(final N source, final N target) {
			return _delegate.evaluate(target, source);
		}

		@Override
		public double evaluate(final Edge<N> edge) {
			throw new UnsupportedOperationException();
		}

		@Override
		public double evaluate(final Path<N, Edge<N>> path) {
			throw new UnsupportedOperationException();
		}

		@Override
		public double estimate(final N source, final N target) {
			return _delegate.estimate(target, source);
		}

		@Override
		public double estimate(final N source, final Collection<N> targets) {
			throw new UnsupportedOperationException();
		}
	}
}
