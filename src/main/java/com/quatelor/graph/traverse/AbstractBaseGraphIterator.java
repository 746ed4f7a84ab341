/*
 * Traverses a graph in an order decided only by the NodeQueue a subclass supplies. This class
 * expands the neighbors of each removed node and records, for every discovered node, its best
 * known path cost and predecessor. The start node is queued with cost 0 on construction. Each
 * next() call removes one node, queues every accepted neighbor not yet seen, and lowers the cost
 * and predecessor of a seen neighbor when a cheaper path turns up. Nodes already queued or
 * recorded are not re-checked, so filters and the cost function take full effect only if set
 * before the first next().
 */
package com.quatelor.graph.traverse;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Graph;
import com.quatelor.graph.GraphElementFilter;
import com.quatelor.graph.GraphElementFilters;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.cost.CostFunctions;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractBaseGraphIterator<T extends AbstractBaseGraphIterator<T, N>, N> implements
        GraphIterator<T, N> {

    /**
     * Per-node bookkeeping: the node it was reached from and the summed cost along that path. Both
     * fields are mutable so that a cheaper path can overwrite them.
     */
    private static final class Data<A> {
        private A _predecessor;
        private double _cost;

        public Data(A predecessor, double cost) {
            _predecessor = predecessor;
            _cost = cost;
        }
    }

    /**
     * Ordering policy plugged in by subclasses. add receives a newly discovered node with its path
     * cost, update is called only when that node's cost drops, and remove yields the next node to
     * visit.
     */
    protected interface NodeQueue<A> {
        boolean isEmpty();

        void add(A node, double cost);

        void update(A node, double cost);

        A remove();
    }

    private final NodeQueue<N> _queue;
    private final Graph<N, ?> _graph;
    private final N _start;
    /**
     * Holds every node ever queued, including the start with a null predecessor, so each node is
     * passed to add at most once. Nodes stay here after removal, which is what lets getCost and
     * getPredecessor answer for nodes already visited.
     */
    private final Map<N, Data<N>> _visited = new HashMap<>();
    private CostFunction<N, ?> _cost = CostFunctions.zero();
    private GraphElementFilter<N> _nodeFilter = GraphElementFilters.acceptAll();
    /**
     * Null means no edge filtering, which also skips the getEdge lookup in next().
     */
    private GraphElementFilter<Edge<N>> _edgeFilter = null;
    /**
     * Node returned by the last next(). It is null before the first call, so the no-argument
     * getters then look up null.
     */
    private N _currentNode = null;

    public AbstractBaseGraphIterator(NodeQueue<N> queue, Graph<N, ?> graph, N start) {
        this._queue = queue;
        this._queue.add(start, 0);
        this._graph = graph;
        this._start = start;
        this._visited.put(start, new Data<N>(null, 0));
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.traverse.GraphIterator#setCost(com.quatelor.graph.cost.CostFunction) */
    @Override
    public final T setCost(CostFunction<N, ?> cost) {
        this._cost = cost;
        return self();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.traverse.GraphIterator#setNodeFilter(com.quatelor.graph.GraphElementFilter) */
    @Override
    public final T setNodeFilter(GraphElementFilter<N> filter) {
        _nodeFilter = filter;
        // Before any next(), the queue holds only the start, so removing it and clearing visited
        // leaves an empty traversal in which hasNext() is false.
        if (!_nodeFilter.accept(_start)) {
            _queue.remove();
            _visited.clear();
        }
        return self();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.traverse.GraphIterator#setEdgeFilter(com.quatelor.graph.GraphElementFilter) */
    @Override
    public final T setEdgeFilter(GraphElementFilter<Edge<N>> filter) {
        _edgeFilter = filter;
        return self();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext() */
    @Override
    public final boolean hasNext() {
        return !_queue.isEmpty();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next() */
    @Override
    @SuppressWarnings("unchecked")
    public final N next() {
        _currentNode = _queue.remove();

        for (N n : _graph.neighbors(_currentNode)) {
            // The edge type of Graph<N, ?> is unknown here, so the edge is cast to Edge<N> to pass
            // it to the filter.
            if (_nodeFilter.accept(n)
                    && (_edgeFilter == null || _edgeFilter.accept((Edge<N>) _graph.getEdge(_currentNode, n)))) {
                // Path cost is the current node's recorded cost plus the step cost; for example, a
                // current cost of 2.0 and a step of 3.0 give 5.0. With the default zero cost
                // function every cost stays 0, so the update branch never runs.
                double cost = _visited.get(_currentNode)._cost + _cost.evaluate(_currentNode, n);

                Data<N> d = _visited.get(n);
                if (d == null) {
                    _queue.add(n, cost);
                    _visited.put(n, new Data<>(_currentNode, cost));
                } else if (cost < d._cost) {
                    _queue.update(n, cost);
                    d._cost = cost;
                    d._predecessor = _currentNode;
                }
            }
        }

        return _currentNode;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.traverse.GraphIterator#getPredecessor() */
    @Override
    public final N getPredecessor() {
        return getPredecessor(_currentNode);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.traverse.GraphIterator#getPredecessor(java.lang.Object) */
    @Override
    public final N getPredecessor(N node) {
        Data<N> data = _visited.get(node);
        return (data == null ? null : data._predecessor);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.traverse.GraphIterator#getCost() */
    @Override
    public final double getCost() {
        return getCost(_currentNode);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.traverse.GraphIterator#getCost(java.lang.Object) */
    @Override
    public final double getCost(N node) {
        Data<N> data = _visited.get(node);
        // A node never discovered reports positive infinity; the start reports 0.
        return (data == null ? Double.POSITIVE_INFINITY : data._cost);
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove() */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Casts to the concrete subclass type so that the setters chain with that type.
     */
    @SuppressWarnings("unchecked")
    protected final T self() {
        return (T) this;
    }
}
