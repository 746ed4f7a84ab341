/*
 * Keeps a path as a graph plus its two end nodes, updating the ends as nodes and edges are added
 * or removed. addEdge extends the path backwards when an edge ends at the first node and forwards
 * when it starts at the last node. The removal methods move the end to its neighbor before
 * deleting the old end. Iteration is a depth-first walk from the first node, and concat appends
 * another path's edges one by one through addEdge.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Path;
import com.quatelor.graph.traverse.DepthFirstIterator;
import com.quatelor.graph.traverse.EdgeIterator;
import com.quatelor.graph.traverse.GraphElementConsumer;
import com.quatelor.graph.traverse.GraphTraversal;

import java.util.Collections;
import java.util.Iterator;

public class FastUncheckedPath<N, E extends Edge<N>> extends AbstractBaseGraph<N, E> implements Path<N, E> {

    private static final long serialVersionUID = -3053655041791181597L;
    /**
     * Both ends are null until the first node or edge is added, and again after the last remaining
     * node is removed.
     */
    private N _first = null;
    private N _last = null;

    /* (non-Javadoc)
     * @see java.lang.Iterable#iterator() */
    @Override
    public Iterator<N> iterator() {
        if (_first == null) {
            return Collections.<N> emptyList().iterator();
        }
        return new DepthFirstIterator<N>(this, _first);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Path#firstNode() */
    @Override
    public N firstNode() {
        return _first;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Path#lastNode() */
    @Override
    public N lastNode() {
        return _last;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Path#removeFirstNode() */
    @Override
    public boolean removeFirstNode() {
        N first = _first;
        // With one node left, or none, both ends are cleared, and the result is false when the
        // path was already empty.
        if (nodeSize() <= 1) {
            _first = null;
            _last = null;
            return first != null && this.removeNode(first);
        }
        // The successor is looked up while the old first node and its edges are still in place.
        _first = neighbors(_first).iterator().next();
        return this.removeNode(first);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Path#removeLastNode() */
    @Override
    public boolean removeLastNode() {
        N last = _last;
        if (nodeSize() <= 1) {
            return removeFirstNode();
        }
        // The new last node is the source of an edge into the current last node, found before that
        // node is removed.
        _last = incomingEdges(lastNode()).iterator().next().getSource();
        return this.removeNode(last);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#addNode(java.lang.Object) */
    @Override
    public boolean addNode(N node) {
        // Only the very first node sets the ends; nodes added directly later do not move them.
        if (_first == null) {
            _first = node;
            _last = node;
        }
        return super.addNode(node);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#addEdge(com.quatelor.graph.Edge) */
    @Override
    public boolean addEdge(E edge) {
        // The ends are set before super.addEdge, so isEmpty sees the path as it was; with first a
        // and last b, adding z-to-a makes z first and adding b-to-c makes c last.
        if (this.isEmpty() || edge.getTarget().equals(_first)) {
            _first = edge.getSource();
        }
        if (this.isEmpty() || edge.getSource().equals(_last)) {
            _last = edge.getTarget();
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

    /* (non-Javadoc)
     * @see com.quatelor.graph.Path#concat(com.quatelor.graph.Path) */
    @Override
    public Path<N, E> concat(Path<N, E> other) {
        // Edges are taken in the order of the other path's node iteration, and each is added here,
        // with accept returning true for every one; this path is changed and returned, not a new
        // one.
        GraphTraversal.with(new EdgeIterator<N, E>(other, other.iterator())).forEach(new GraphElementConsumer<E>() {

            @Override
            public boolean accept(E edge) {
                addEdge(edge);
                return true;
            }
        });
        return this;
    }
}
