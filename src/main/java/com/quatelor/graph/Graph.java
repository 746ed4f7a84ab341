package com.quatelor.graph;

import java.util.Collection;
import java.util.Set;

/**
 * This interface represents a graph data structure consisting of nodes and
 * edges.
 * 
 * Graph classes provide a common interface to manage both directed and
 * undirected graphs.
 * 
 * @param <N>
 *            node type
 * @param <E>
 *            edge type
 */
public interface Graph<N, E> extends Iterable<N> {

    /**
     * Returns the number of nodes in the Graph.
     * 
     * @return Number of nodes.
     */
    int nodeSize();

    /**
     * Returns the number of edges in the {@code Graph}.
     * 
     * @return Number of edges.
     */
    int edgeSize();

    /**
     * Indicate whether the graph contains any nodes.
     * 
     * @return returns true if the Graph is empty, false otherwise.
     */
    boolean isEmpty();

    /**
     * Returns if this {@code Graph} contains the provided {@code node}.
     * 
     * @param node
     *            The node to check for.
     * 
     * @return true if this {@code Graph} contains the node, false otherwise.
     */
    boolean containsNode(N node);

    /**
     * Returns if this {@code Graph} contains the provided {@code edge}.
     * 
     * @param edge
     *            The edge to check for.
     * 
     * @return true if this {@code Graph} contains the edge, false otherwise.
     */
    boolean containsEdge(E edge);

    /**
     * Returns if this {@code Graph} contains an edge between between a and b.
     * 
     * @param a
     *            The source node.
     * @param b
     *            The target node.
     * 
     * @return true if this {@code Graph} contains an edge between a and b, false
     *         otherwise.
     */
    boolean containsEdge(N a, N b);

    /**
     * Returns if this {@code Graph} contains all provided {@code nodes}.
     *
     * @param nodes
     *            The nodes to check for.
     *
     * @return true if this {@code Graph} contains all the nodes, false otherwise.
     */
    boolean containsAllNodes(Collection<N> nodes);

    /**
     * Returns if this {@code Graph} contains all provided {@code edges}.
     *
     * @param edges
     *            The edges to check for.
     *
     * @return true if this {@code Graph} contains all the edges, false otherwise.
     */
    boolean containsAllEdges(Collection<E> edges);

    /**
     * Returns the nodes of this &lt;Graph&gt;
     * 
     * @return The graph's nodes.
     */
    Set<N> nodes();

    /**
     * Returns the nodes of this &lt;Graph&gt;
     * 
     * @param filter
     *            limits the set of nodes to return
     * 
     * @return The graph's nodes.
     */
    Set<N> nodes(GraphElementFilter<? super N> filter);

    /**
     * Returns the edges of this &lt;Graph&gt;
     * 
     * @return The graph's edges.
     */
    Set<E> edges();

    /**
     * Returns the edges of this &lt;Graph&gt;
     * 
     * @param filter
     *            limits the set of edges to return
     * 
     * @return The graph's edges.
     */
    Set<E> edges(GraphElementFilter<? super E> filter);

    /**
     * Returns the edge connecting the {@code source} and {@code target} nodes, or
     * null if none exists.
     * 
     * @param source
     *            The source node.
     * @param target
     *            The target node.
     * 
     * @return The edge connecting the source and target or null if none exists.
     */
    E getEdge(N source, N target);

    /**
     * Gets the outgoing edges of {@code node}.
     * 
     * @param node
     *            The node to retrieve edges from.
     * 
     * @return The set of outgoing edges.
     */
    Set<E> outgoingEdges(N node);

    /**
     * Gets the incoming edges of {@code node}.
     * 
     * @param node
     *            The node to retrieve edges from.
     * 
     * @return The set of incoming edges.
     */
    Set<E> incomingEdges(N node);

    /**
     * Gets the neighbors of {@code node}.
     * 
     * @param node
     *            The node to retrieve the neighbors from.
     * 
     * @return The neighbors of given node.
     */
    Set<N> neighbors(N node);

    /**
     * Attempt to create a new node and add it to the graph.
     * 
     * @return the node if it was created. Otherwise null.
     */
    N createNode();

    /**
     * Attempt to create a new edge and add it to the graph.
     * 
     * @param source
     *            The source of the edge.
     * @param target
     *            The target of the edge.
     * 
     * @return the new edge if it was created. Otherwise null.
     */
    E createEdge(N source, N target);

    /**
     * Attempt to add the provided node to the graph.
     * 
     * @param node
     *            The node to add.
     * 
     * @return true if the node was not already in the graph and was successfully
     *         added, otherwise false.
     */
    boolean addNode(N node);

    /**
     * Attempt to add the provided edge to the graph.
     * 
     * @param edge
     *            The edge to add.
     * 
     * @return true if the edge was not already in the graph and was successfully
     *         added, otherwise false.
     */
    boolean addEdge(E edge);

    /**
     * Attempt to add all of the provided nodes to the graph.
     *
     * @param nodes
     *            The node to add.
     *
     * @return true if all nodes were added to the graph. Otherwise false.
     */
    boolean addAllNodes(Collection<N> nodes);

    /**
     * Attempt to add all of the provided edges to the graph.
     *
     * @param edges
     *            The edges to add.
     *
     * @return true if all edges were added to the graph. Otherwise false.
     */
    boolean addAllEdges(Collection<E> edges);

    /**
     * Attempt to remove the specified node from the graph.
     *
     * Will also remove all incoming and outgoing edges of that node.
     *
     * @param node
     *            The node to remove.
     *
     * @return true if the node was in graph and removed. Otherwise false.
     */
    boolean removeNode(N node);

    /**
     * Attempt to remove the specified edge from the graph.
     *
     * @param edge
     *            The edge to remove.
     *
     * @return true if the edge was in graph and removed. Otherwise false.
     */
    boolean removeEdge(E edge);

    /**
     * Attempt to remove the edge between the two specified nodes from the graph.
     * 
     * @param source
     *            The source node.
     * @param target
     *            The target node.
     * 
     * @return true if the edge was in graph and removed. Otherwise false.
     */
    boolean removeEdge(N source, N target);

    /**
     * Attempt to remove all specified nodes from the graph.
     *
     * @param nodes
     *            The nodes to remove.
     *
     * @return true if all nodes were removed from the graph. Otherwise false.
     */
    boolean removeAllNodes(Collection<N> nodes);

    /**
     * Attempt to remove all specified edges from the graph.
     *
     * @param edges
     *            The edges to remove.
     *
     * @return true if all edges were removed from the graph. Otherwise false.
     */
    boolean removeAllEdges(Collection<E> edges);

    /**
     * Attempt to retain all of the specified nodes in the graph.
     *
     * @param nodes
     *            The list of nodes to retain.
     *
     * @return true if all nodes were retained in the graph.
     */
    boolean retainAllNodes(Collection<N> nodes);

    /**
     * Attempt to retain all of the specified edges in the graph.
     *
     * @param edges
     *            The list of edges to retain.
     *
     * @return true if all edges were retained in the graph.
     */
    boolean retainAllEdges(Collection<E> edges);

    /**
     * Removes all nodes and their edges from the graph.
     */
    void clear();
}
