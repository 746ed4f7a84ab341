/*
 * Iterator over graph nodes. Its setters return the concrete iterator type so that filters and the
 * cost function can be chained, and its getters report the predecessor and path cost recorded for
 * the last returned node or for a given node.
 */
package com.quatelor.graph.traverse;

import com.quatelor.graph.Edge;
import com.quatelor.graph.GraphElementFilter;
import com.quatelor.graph.cost.CostFunction;

import java.util.Iterator;

public interface GraphIterator<T extends GraphIterator<T, N>, N> extends Iterator<N> {

    public T setNodeFilter(GraphElementFilter<N> filter);

    public T setEdgeFilter(GraphElementFilter<Edge<N>> filter);

    public T setCost(CostFunction<N, ?> cost);

    public N getPredecessor();

    public N getPredecessor(N node);

    public double getCost();

    public double getCost(N node);
}
