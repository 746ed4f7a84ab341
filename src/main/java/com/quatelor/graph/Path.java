package com.quatelor.graph;

/**
 * Path through a Graph.
 * 
 * Paths represent the concept of a path through a graph, usually obtained
 * through shortest path calculations, or user-defined.
 * 
 * @param <N> node type
 * @param <E> edge type
 */
public interface Path<N, E> extends Graph<N, E> {

    /**
     * Return the first node in the path.
     * 
     * @return the node, otherwise null if no node exists.
     */
    N firstNode();
    
    /**
     * Return the last node in the path.
     *
     * @return the node, otherwise null if no node exists.
     */
    N lastNode();
    
    /**
     * Remove the first node in the path.
     * 
     * @return true if a node was removed.
     */
    boolean removeFirstNode();
    
    /**
     * Remove the last node in the path.
     *
     * @return true if a node was removed.
     */
    boolean removeLastNode();
    
    /**
     * Concatenate path to this one.
     * 
     * @param other
     *            The other path.
     * 
     * @return the current path.
     */
    Path<N, E> concat(Path<N, E> other);
}
