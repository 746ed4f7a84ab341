package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;

public class DefaultEdge<N> implements Edge<N> {

    private final N _source;
    private final N _target;

    public DefaultEdge(N source, N target) {
        _source = source;
        _target = target;
    }

    @Override
    public N getSource() {
        return _source;
    }

    @Override
    public N getTarget() {
        return _target;
    }

    @Override
    public String toString() {
        return new StringBuilder("(").append(_source).append(", ").append(_target).append(")").toString();
    }
}
