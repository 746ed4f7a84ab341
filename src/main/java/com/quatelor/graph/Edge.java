package com.quatelor.graph;

/**
 * Common interface for edges.
 * 
 * @param <N>
 *            Node type.
 */
public interface Edge<N> {

    /**
     * Returns the source node that this edge originates from.
     * 
     * @return the source node.
     */
    N getSource();

    /**
     * Returns the target node that this edge points to.
     * 
     * @return the target node.
     */
    N getTarget();
}
