/*
 * Stores a directed graph as a map from each source node to a map from target node to edge, so at
 * most one edge exists for each ordered pair of nodes. Node lookups, edge lookups and outgoing
 * queries are single hash lookups, while incomingEdges and the edge cleanup in removeNode scan
 * every edge. Nodes come from an optional node factory and edges from an optional edge factory.
 * Adding an edge first adds both its endpoints, so a source key is always present before its inner
 * map is written.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;
import com.quatelor.graph.EdgeFactory;
import com.quatelor.graph.NodeFactory;
import com.quatelor.graph.util.ArraySetUnenforced;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FastUncheckedGraph<N, E extends Edge<N>> extends AbstractGraph<N, E> {

    private final NodeFactory<N> _nodeFactory;
    private final EdgeFactory<N, E> _edgeFactory;
    /**
     * Every node in the graph is a key here, even with no outgoing edges, and the keys of its
     * inner map are its successors.
     */
    private final Map<N, Map<N, E>> _incidenceMap = new HashMap<>();

    public FastUncheckedGraph(NodeFactory<N> nodeFactory, EdgeFactory<N, E> edgeFactory) {
        _nodeFactory = nodeFactory;
        _edgeFactory = edgeFactory;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#containsNode(java.lang.Object) */
    @Override
    public boolean containsNode(N node) {
        return _incidenceMap.containsKey(node);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#containsEdge(com.quatelor.graph.Edge) */
    @Override
    public boolean containsEdge(E edge) {
        // Edges match by their endpoints alone, so a different edge object with the same source
        // and target also counts as contained.
        if (!_incidenceMap.containsKey(edge.getSource())) {
            return false;
        }
        return _incidenceMap.get(edge.getSource()).containsKey(edge.getTarget());
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#nodes() */
    @Override
    public Set<N> nodes() {
        // Returns the map's own key set rather than a copy, so it reflects later changes to the
        // graph.
        return _incidenceMap.keySet();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#edges() */
    @Override
    public Set<E> edges() {
        // Builds a fresh set on each call, so callers may iterate it while the graph is being
        // changed, as removeNode does.
        Set<E> edges = new ArraySetUnenforced<>();
        for (Map<N, E> map : _incidenceMap.values()) {
            edges.addAll(map.values());
        }
        return edges;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#getEdge(java.lang.Object, java.lang.Object) */
    @Override
    public E getEdge(N source, N target) {
        if (!_incidenceMap.containsKey(source)) {
            return null;
        }
        return _incidenceMap.get(source).get(target);
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#outgoingEdges(java.lang.Object) */
    @Override
    public Set<E> outgoingEdges(N node) {
        if (!_incidenceMap.containsKey(node)) {
            // An unknown node gives a new, empty, mutable set rather than an error.
            return new HashSet<>();
        }
        return new ArraySetUnenforced<>(_incidenceMap.get(node).values());
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#incomingEdges(java.lang.Object) */
    @Override
    public Set<E> incomingEdges(N node) {
        // Costs one pass over all edges, because only outgoing edges are indexed.
        Set<E> incoming = new HashSet<>();
        for (E edge : edges()) {
            if (edge.getTarget().equals(node)) {
                incoming.add(edge);
            }
        }
        return incoming;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#neighbors(java.lang.Object) */
    @Override
    public Set<N> neighbors(N node) {
        if (!_incidenceMap.containsKey(node)) {
            return Collections.emptySet();
        }
        // Neighbors are successors only, returned as the inner map's live key set; an unknown node
        // gives an immutable empty set.
        return _incidenceMap.get(node).keySet();
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#createNode() */
    @Override
    public N createNode() {
        if (_nodeFactory == null) {
            throw new IllegalStateException("No node factory was set");
        }
        N node = _nodeFactory.createNode();
        addNode(node);
        return node;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#createEdge(java.lang.Object, java.lang.Object) */
    @Override
    public E createEdge(N source, N target) {
        // Nulls are rejected before the factory check, so a null endpoint raises
        // IllegalArgumentException even when there is no edge factory.
        Validators.NOT_NULL.validate(source);
        Validators.NOT_NULL.validate(target);

        if (_edgeFactory == null) {
            throw new IllegalStateException("No edge factory was set");
        }
        E edge = _edgeFactory.createEdge(source, target);
        addEdge(edge);
        return edge;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#addNode(java.lang.Object) */
    @Override
    public boolean addNode(N node) {
        Validators.NOT_NULL.validate(node);

        if (!_incidenceMap.containsKey(node)) {
            _incidenceMap.put(node, new HashMap<N, E>());
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#addEdge(com.quatelor.graph.Edge) */
    @Override
    public boolean addEdge(E edge) {
        Validators.NOT_NULL.validate(edge);

        // Both endpoints are added first, so the get on the next line never returns null for the
        // source.
        addNode(edge.getSource());
        addNode(edge.getTarget());
        // put replaces any edge already stored for the same pair, and then the new edge is kept
        // but false is returned; adding a second a-to-b edge swaps it in and reports false.
        if (_incidenceMap.get(edge.getSource()).put(edge.getTarget(), edge) == null) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#removeNode(java.lang.Object) */
    @Override
    public boolean removeNode(N node) {
        // Dropping the node's inner map removes all its outgoing edges, a self-loop included, in
        // one step.
        boolean modified = _incidenceMap.remove(node) != null;

        if (!modified) {
            return false;
        }

        // remove all edges incident on 'node'
        for (E edge : edges()) {
            // edges() is a copy taken after the outgoing map is gone, so removing from the live
            // maps here does not disturb the loop, and only edges from other nodes into 'node'
            // remain to be found.
            if (edge.getTarget().equals(node)) {
                removeEdge(edge);
            }
        }

        return true;
    }

    /* (non-Javadoc)
     * @see com.quatelor.graph.Graph#removeEdge(com.quatelor.graph.Edge) */
    @Override
    public boolean removeEdge(E edge) {
        if (!containsEdge(edge)) {
            return false;
        }
        // Removes whatever edge is stored for this source and target, which may be a different
        // object with equal endpoints.
        _incidenceMap.get(edge.getSource()).remove(edge.getTarget());
        return true;
    }
}
