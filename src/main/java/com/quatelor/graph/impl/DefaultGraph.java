/*
 * A graph whose edges are DefaultEdge instances. createNode and createEdge each build an element
 * with a factory and then register it through addNode or addEdge, which are inherited from
 * AbstractBaseListenableGraph.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.NodeFactory;

public class DefaultGraph<N> extends AbstractBaseListenableGraph<N, DefaultEdge<N>> {

    private static final long serialVersionUID = -8662198276510536805L;
    private NodeFactory<N> _nodeFactory;
    private DefaultEdgeFactory<N> _edgeFactory;

    public DefaultGraph() {
        this(null);
    }

    public DefaultGraph(NodeFactory<N> nodeFactory) {
        _nodeFactory = nodeFactory;
    }

    @Override
    public N createNode() {
        // The no-argument constructor leaves the node factory null, so createNode always fails on
        // such a graph.
        if (_nodeFactory == null) {
            throw new IllegalStateException("No node factory was set");
        }
        N node = _nodeFactory.createNode();
        addNode(node);
        return node;
    }

    @Override
    public DefaultEdge<N> createEdge(N source, N target) {
        // Both endpoints are checked before the edge factory is built or any edge is added.
        Validators.NOT_NULL.validate(source);
        Validators.NOT_NULL.validate(target);

        // The edge factory is created on first use, not in the constructor.
        if (_edgeFactory == null) {
            _edgeFactory = new DefaultEdgeFactory<N>();
        }
        DefaultEdge<N> edge = _edgeFactory.createEdge(source, target);
        addEdge(edge);
        return edge;
    }
}
