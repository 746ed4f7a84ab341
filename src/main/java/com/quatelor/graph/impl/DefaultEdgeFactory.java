/*
 * Stateless factory that builds a new DefaultEdge for each source and target pair. DefaultGraph
 * creates one on its first createEdge call.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.EdgeFactory;

public final class DefaultEdgeFactory<N> implements EdgeFactory<N, DefaultEdge<N>> {

    private static final long serialVersionUID = -5673021410323863081L;

    @Override
    public DefaultEdge<N> createEdge(N source, N target) {
        return new DefaultEdge<N>(source, target);
    }
}
