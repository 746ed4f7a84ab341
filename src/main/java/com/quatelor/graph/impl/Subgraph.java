/*
 * Restricts a graph to a chosen part of a backing graph. A node or edge may be added only if the
 * backing graph contains it, otherwise IllegalArgumentException is thrown, and creating new
 * elements is unsupported.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Graph;

public class Subgraph<N, E extends Edge<N>> extends AbstractBaseGraph<N, E> {

    private static final long serialVersionUID = -8662198276510536805L;
    private final Graph<N, E> _graph;

    public Subgraph(Graph<N, E> graph) {
        _graph = graph;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.impl.AbstractBaseGraph#addNode(java.lang.Object)
     */
    @Override
    public boolean addNode(N node) {
        // Membership is checked only at the time of adding, so later changes to the backing graph
        // are not reflected here.
        if (!graph().containsNode(node)) {
            throw new IllegalArgumentException();
        }
        return super.addNode(node);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.impl.AbstractBaseGraph#addEdge(com.quatelor.graph.Edge)
     */
    @Override
    public boolean addEdge(E edge) {
        if (!graph().containsEdge(edge)) {
            throw new IllegalArgumentException();
        }
        return super.addEdge(edge);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#createNode() */
    @Override
    public N createNode() {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#createEdge(java.lang.Object, java.lang.Object) */
    @Override
    public E createEdge(N source, N target) {
        throw new UnsupportedOperationException();
    }

    /**
     * Lets subclasses reach the backing graph for their own checks.
     */
    protected Graph<N, E> graph() {
        return _graph;
    }
}
