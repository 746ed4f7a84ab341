package com.quatelor.graph;

import com.quatelor.graph.event.GraphListener;

/**
 * An interface for a graph that maintains listeners for events.
 * 
 * @param <N> node type
 * @param <E> edge type
 */
public interface ListenableGraph<N, E> extends Graph<N, E> {

    /**
     * Determines if the graph has any listeners attached.
     *
     * @return true if this graph has listeners.
     */
    boolean hasListeners();

    /**
     * Adds a listener for graph change events.
     * 
     * @param listener
     *            the listener to add
     */
    void addListener(GraphListener<N, E> listener);

    /**
     * Removes a listener from the graph.
     * 
     * @param listener
     *            the listener to remove
     */
    void removeListener(GraphListener<N, E> listener);

}
