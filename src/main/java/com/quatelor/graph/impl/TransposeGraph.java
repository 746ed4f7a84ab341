/*
 * Presents another graph with every edge reversed, without copying it. Node queries pass straight
 * to the wrapped graph, getEdge swaps its arguments, and neighbors is built from the wrapped
 * graph's incoming edges. Every other query and every mutator throws
 * UnsupportedOperationException, so the view is read-only.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Graph;

import java.util.HashSet;
import java.util.Set;

public class TransposeGraph<N, E extends Edge<N>> extends AbstractGraph<N, E> {

    private final Graph<N, E> _delegate;

    public TransposeGraph(Graph<N, E> graph) {
        _delegate = graph;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#containsNode(java.lang.Object) */
    @Override
    public boolean containsNode(N node) {
        return _delegate.containsNode(node);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#containsEdge(com.quatelor.graph.Edge) */
    @Override
    public boolean containsEdge(E edge) {
        // Edge membership, the edge set and per-node edge sets are not supported by this view.
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#nodes() */
    @Override
    public Set<N> nodes() {
        // Returns the wrapped graph's node set as is, since reversing edges leaves the nodes
        // unchanged.
        return _delegate.nodes();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#edges() */
    @Override
    public Set<E> edges() {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#getEdge(java.lang.Object, java.lang.Object) */
    @Override
    public E getEdge(N source, N target) {
        // The result is the wrapped graph's own edge object, so its source and target keep the
        // original direction; getEdge(b, a) returns the stored a-to-b edge.
        return _delegate.getEdge(target, source);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#outgoingEdges(java.lang.Object) */
    @Override
    public Set<E> outgoingEdges(N node) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#incomingEdges(java.lang.Object) */
    @Override
    public Set<E> incomingEdges(N node) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#neighbors(java.lang.Object) */
    @Override
    public Set<N> neighbors(N node) {
        // Builds a new set on each call, which also merges duplicate sources; if the wrapped graph
        // has a-to-c and b-to-c, neighbors(c) is {a, b}.
        Set<N> neighbors = new HashSet<>();
        Set<E> edges = _delegate.incomingEdges(node);
        for (E e : edges) {
            neighbors.add(e.getSource());
        }
        return neighbors;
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

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#addNode(java.lang.Object) */
    @Override
    public boolean addNode(N node) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#addEdge(com.quatelor.graph.Edge) */
    @Override
    public boolean addEdge(E edge) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#removeNode(java.lang.Object) */
    @Override
    public boolean removeNode(N node) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#removeEdge(com.quatelor.graph.Edge) */
    @Override
    public boolean removeEdge(E edge) {
        throw new UnsupportedOperationException();
    }
}
