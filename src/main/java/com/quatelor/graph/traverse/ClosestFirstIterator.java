/*
 * Visits nodes in order of least path cost from the start, optionally steered toward goals. The
 * queue is a Fibonacci heap keyed by recorded path cost plus an estimate to the goals: with no
 * goals it orders by cost alone, and with goals by cost plus estimate. The same cost function is
 * given to the queue for estimates and to the base iterator through setCost for step costs.
 */
package com.quatelor.graph.traverse;

import com.quatelor.graph.Graph;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.util.FibonacciHeap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClosestFirstIterator<N> extends AbstractBaseGraphIterator<ClosestFirstIterator<N>, N> {

    private static final class NodeQueueClosestFirst<A> implements NodeQueue<A> {

        private final CostFunction<A, ?> _cost;
        private final Collection<A> _goals;
        private final FibonacciHeap<Double, A> _heap = new FibonacciHeap<Double, A>();
        /**
         * Maps each queued node to its heap handle, so update can lower that node's key in place.
         */
        private final Map<A, FibonacciHeap.Handle<Double, A>> _handles = new HashMap<A, FibonacciHeap.Handle<Double, A>>();

        public NodeQueueClosestFirst(CostFunction<A, ?> cost, Collection<A> goals) {
            _cost = cost;
            _goals = goals;
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#isEmpty() */
        @Override
        public boolean isEmpty() {
            return _heap.isEmpty();
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#add(java.lang.Object, double) */
        @Override
        public void add(A node, double cost) {
            // The key is path cost plus estimate; for example, a path cost of 4.0 and an estimate
            // of 1.5 give a key of 5.5.
            _handles.put(node, _heap.insert(cost + estimate(node), node));
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#update(java.lang.Object, double) */
        @Override
        public void update(A node, double cost) {
            // The estimate is added again so that the new key stays comparable with keys made by
            // add.
            _heap.decreaseKey(_handles.get(node), cost + estimate(node));
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#remove() */
        @Override
        public A remove() {
            return _heap.removeMin();
        }

        private double estimate(A node) {
            // With no goals the estimate is 0, so the order depends only on path cost.
            if (_goals == null || _goals.isEmpty()) {
                return 0.0;
            } else if (_goals.size() == 1) {
                return _cost.estimate(node, _goals.iterator().next());
            }
            return _cost.estimate(node, _goals);
        }
    }

    public ClosestFirstIterator(Graph<N, ?> graph, CostFunction<N, ?> cost, N start) {
        // An empty goal set makes every estimate 0.
        this(graph, cost, start, Collections.<N> emptySet());
    }

    public ClosestFirstIterator(Graph<N, ?> graph, CostFunction<N, ?> cost, N start, N goal) {
        // Arrays.asList wraps the single goal as a one-element list, which selects the single-goal
        // estimate.
        this(graph, cost, start, Arrays.asList(goal));
    }

    public ClosestFirstIterator(Graph<N, ?> graph, CostFunction<N, ?> cost, N start, Collection<N> goals) {
        super(new NodeQueueClosestFirst<N>(cost, goals), graph, start);
        // The base class starts with a zero cost function. Setting it here makes next() use the
        // same function for step costs that the queue uses for estimates.
        setCost(cost);
    }
}
