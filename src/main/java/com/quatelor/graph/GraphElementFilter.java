package com.quatelor.graph;

/**
 * Utility for filtering graph elements (nodes, edges).
 *
 * Used to control graph traversal.
 */
public interface GraphElementFilter<E> {
    boolean accept(E element);
}
