/*
 * Takes a sequence of nodes as a path and returns the edges between consecutive nodes by asking
 * the graph for the edge from each node to the next.
 */
package com.quatelor.graph.traverse;

import com.quatelor.graph.Graph;

import java.util.Iterator;

public final class EdgeIterator<N, E> implements Iterator<E> {

    private final Graph<N, E> _graph;
    private final Iterator<N> _iter;
    private N _source;

    public EdgeIterator(Graph<N, E> graph, Iterator<N> iter) {
        _graph = graph;
        _iter = iter;
        // The first node is consumed up front as the first source, so n nodes yield n - 1 edges,
        // and an empty or single-node sequence yields none.
        if (iter.hasNext()) {
            _source = _iter.next();
        }
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext() */
    @Override
    public boolean hasNext() {
        return _iter.hasNext();
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next() */
    @Override
    public E next() {
        N target = _iter.next();
        // No check is made that the two nodes are linked; the result of getEdge is returned as is.
        E edge = _graph.getEdge(_source, target);
        // The target becomes the next source; for example, nodes a, b, c yield edge (a, b) and
        // then (b, c).
        _source = target;
        return edge;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove() */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
