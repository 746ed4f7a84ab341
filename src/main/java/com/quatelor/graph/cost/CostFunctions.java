package com.quatelor.graph.cost;

import com.quatelor.graph.Edge;

public final class CostFunctions {

	private CostFunctions() {
	}

	@SuppressWarnings("unchecked")
	private static final CostFunction<?, ?> ZERO_FUNCTION = new AbstractBaseCostFunction<Object, Edge<Object>>() {

		@Override
		public double evaluate(final Object source, final Object target) {
			return 0.0;
		}
	};

	/**
	 * Returns a singleton instance of a cost function that is always 0.
	 */
	@SuppressWarnings("unchecked")
	public static <N, E extends Edge<N>> CostFunction<N, E> zero() {
		return (CostFunction<N, E>) ZERO_FUNCTION;
	}

	@SuppressWarnings("unchecked")
	private static final CostFunction<?, ?> ONE_FUNCTION = new AbstractBaseCostFunction<Object, Edge<Object>>() {

		@Override
		public double evaluate(final Object source, final Object target) {
			return 1.0;
		}
	};

	/**
	 * Returns a singleton instance of the cost function that is always 1.
	 */
	@SuppressWarnings("unchecked")
	public static <N, E extends Edge<N>> CostFunction<N, E> one() {
		return (CostFunction<N, E>) ONE_FUNCTION;
	}

	/**
	 * Instantiates a cost function that is always the specified cost.
	 */
	public static <N, E extends Edge<N>> CostFunction<N, E> constant(final double cost) {
		return new AbstractBaseCostFunction<N, E>() {

			@Override
			public double evaluate(final N source, final N target) {
				return cost;
			}
		};
	}
}
