/*
 * Holds the source and target nodes of one edge in final fields and prints them as "(source,
 * target)". It is Serializable, so the edge serializes only if both nodes do.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;

import java.io.Serializable;

public class DefaultEdge<N> implements Edge<N>, Serializable {

    private static final long serialVersionUID = 4107391524384718153L;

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
        // A null endpoint prints as "null", since StringBuilder.append accepts null.
        return new StringBuilder("(").append(_source).append(", ").append(_target).append(")").toString();
    }
}
