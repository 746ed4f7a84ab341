/*
 * Static helpers for graphs: merging one graph into another, wrapping a graph in a read-only view,
 * and shared empty graph and path instances. The read-only view forwards every query to the graph
 * it wraps and throws UnsupportedOperationException from every mutator. The empty graph extends
 * that view with a null wrapped graph and overrides every query with a constant empty answer, so
 * the wrapped reference is never used. The empty path adds the Path queries on top of the empty
 * graph. Both empties are single shared instances handed out through unchecked generic casts.
 */
package com.quatelor.graph;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Collection of utilities to simplify working with graphs.
 */
public final class Graphs {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private Graphs() {
    }

    /**
     * Merge two graphs into one.
     * 
     * The given source graph is merged into the destination graph.
     * 
     * Note that the source graph is not modified.
     *
     * @param destination
     *            the graph to copy into.
     * @param source
     *            the graph to copy from.
     *
     * @return true if the destination graph was modified. Otherwise false.
     */
    public static <N, E> boolean addGraph(Graph<N, E> destination, Graph<N, E> source) {
        boolean modified = false;
        // Uses |= rather than || so the edge step still runs when the node step already returned
        // true; the result is true if either bulk call returned true.
        modified |= destination.addAllNodes(source.nodes());
        // Nodes go in first, so the source's endpoints are offered to the destination before any
        // edge that refers to them.
        modified |= destination.addAllEdges(source.edges());
        return modified;
    }

    /**
     * Creates an unmodifiable view of the specified graph.
     * 
     * @param graph
     *            Graph to make unmodifiable.
     * @return the new unmodifiable graph
     */
    public static <N, E> Graph<N, E> unmodifiableGraph(Graph<N, E> graph) {
        // The view keeps a reference rather than a copy, so later changes to the wrapped graph
        // show through it.
        return new UnmodifiableGraph<>(graph);
    }

    /**
     * Read methods forward to the wrapped graph and return its results unchanged; each mutating
     * method throws UnsupportedOperationException without touching the wrapped graph.
     */
    private static class UnmodifiableGraph<NN, EE> implements Graph<NN, EE> {
        private final Graph<NN, EE> _graph;

        UnmodifiableGraph(Graph<NN, EE> graph) {
            _graph = graph;
        }

        @Override
        public Iterator<NN> iterator() {
            return _graph.iterator();
        }

        @Override
        public int nodeSize() {
            return _graph.nodeSize();
        }

        @Override
        public int edgeSize() {
            return _graph.edgeSize();
        }

        @Override
        public boolean isEmpty() {
            return _graph.isEmpty();
        }

        @Override
        public boolean containsNode(NN node) {
            return _graph.containsNode(node);
        }

        @Override
        public boolean containsEdge(EE edge) {
            return _graph.containsEdge(edge);
        }

        @Override
        public boolean containsEdge(NN source, NN target) {
            return _graph.containsEdge(source, target);
        }

        @Override
        public boolean containsAllNodes(Collection<NN> nodes) {
            return _graph.containsAllNodes(nodes);
        }

        @Override
        public boolean containsAllEdges(Collection<EE> edges) {
            return _graph.containsAllEdges(edges);
        }

        @Override
        public Set<NN> nodes() {
            return _graph.nodes();
        }

        @Override
        public Set<NN> nodes(GraphElementFilter<? super NN> filter) {
            return _graph.nodes(filter);
        }

        @Override
        public Set<EE> edges() {
            return _graph.edges();
        }

        @Override
        public Set<EE> edges(GraphElementFilter<? super EE> filter) {
            return _graph.edges(filter);
        }

        @Override
        public EE getEdge(NN source, NN target) {
            return _graph.getEdge(source, target);
        }

        @Override
        public Set<EE> outgoingEdges(NN node) {
            return _graph.outgoingEdges(node);
        }

        @Override
        public Set<EE> incomingEdges(NN node) {
            return _graph.incomingEdges(node);
        }

        @Override
        public Set<NN> neighbors(NN node) {
            return _graph.neighbors(node);
        }

        /**
         * From here on, each creating, adding, removing, retaining or clearing method throws
         * instead of returning null or false, so callers see a refusal rather than a failed
         * attempt.
         */
        @Override
        public NN createNode() {
            throw new UnsupportedOperationException();
        }

        @Override
        public EE createEdge(NN source, NN target) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addNode(NN node) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addEdge(EE edge) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAllNodes(Collection<NN> nodes) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAllEdges(Collection<EE> edges) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeNode(NN node) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeEdge(EE edge) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeEdge(NN source, NN target) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAllNodes(Collection<NN> nodes) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAllEdges(Collection<EE> edges) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAllNodes(Collection<NN> nodes) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAllEdges(Collection<EE> edges) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * One shared raw-typed instance serves every node and edge type, since it never holds or
     * returns an element.
     */
    private static final EmptyGraph EMPTY_GRAPH = new EmptyGraph<>();

    /**
     * Obtain an empty graph.
     * 
     * @return the empty graph
     */
    @SuppressWarnings("unchecked")
    public static <N, E> Graph<N, E> emptyGraph() {
        // The cast from the raw type cannot fail at run time because generics are erased, and no
        // element is ever produced through the returned graph.
        return EMPTY_GRAPH;
    }

    private static class EmptyGraph<NN, EE> extends UnmodifiableGraph<NN, EE> {
        EmptyGraph() {
            // The wrapped graph is null; every query below is overridden and every inherited
            // mutator throws first, so it is never dereferenced.
            super(null);
        }

        @Override
        public Iterator<NN> iterator() {
            return Collections.emptyIterator();
        }

        @Override
        public int nodeSize() {
            return 0;
        }

        @Override
        public int edgeSize() {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public boolean containsNode(NN node) {
            return false;
        }

        @Override
        public boolean containsEdge(EE edge) {
            return false;
        }

        @Override
        public boolean containsEdge(NN source, NN target) {
            return false;
        }
        
        @Override
        public boolean containsAllNodes(Collection<NN> nodes) {
            // An empty collection counts as fully contained, e.g. containsAllNodes(emptyList) is
            // true, while any non-empty collection gives false; a null collection throws
            // NullPointerException.
            return nodes.isEmpty();
        }

        @Override
        public boolean containsAllEdges(Collection<EE> edges) {
            return edges.isEmpty();
        }


        @Override
        public Set<NN> nodes() {
            return Collections.emptySet();
        }

        @Override
        public Set<NN> nodes(GraphElementFilter<? super NN> filter) {
            return Collections.emptySet();
        }

        @Override
        public Set<EE> edges() {
            return Collections.emptySet();
        }

        @Override
        public Set<EE> edges(GraphElementFilter<? super EE> filter) {
            return Collections.emptySet();
        }

        @Override
        public EE getEdge(NN source, NN target) {
            // No edge exists, so the lookup yields null as Graph.getEdge specifies for a missing
            // edge.
            return null;
        }

        @Override
        public Set<EE> outgoingEdges(NN node) {
            return Collections.emptySet();
        }

        @Override
        public Set<EE> incomingEdges(NN node) {
            return Collections.emptySet();
        }

        @Override
        public Set<NN> neighbors(NN node) {
            return Collections.emptySet();
        }
    }

    /**
     * Shared like EMPTY_GRAPH, with one instance for all type arguments.
     */
    private static final EmptyPath EMPTY_PATH = new EmptyPath<>();

    /**
     * Obtain an empty path.
     * 
     * @return the empty path
     */
    @SuppressWarnings("unchecked")
    public static <N, E> Path<N, E> emptyPath() {
        return EMPTY_PATH;
    }

    /**
     * Inherits the constant empty answers and throwing mutators from EmptyGraph and adds the
     * Path-specific methods.
     */
    private static class EmptyPath<N, E> extends EmptyGraph<N, E> implements Path<N, E> {
        @Override
        public N firstNode() {
            // With no nodes there is no first or last node, so null is returned as Path documents.
            return null;
        }

        @Override
        public N lastNode() {
            return null;
        }

        @Override
        public boolean removeFirstNode() {
            // Throws instead of returning false, matching the other mutators of the read-only
            // base.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeLastNode() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Path<N, E> concat(Path<N, E> other) {
            // Concatenation would change this shared instance, so it is refused like every other
            // mutation.
            throw new UnsupportedOperationException();
        }
    }
}
