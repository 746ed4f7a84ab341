/*
 * Wraps a caller-supplied graph and forwards each add call to it, returning itself so calls chain;
 * build hands back that same graph instance, not a copy.
 */
package com.quatelor.graph;

public final class GraphBuilder<N, E, G extends Graph<N, E>> {

    private final G _graph;

    public static <N, E, G extends Graph<N, E>> GraphBuilder<N, E, G> create(G graph) {
        return new GraphBuilder<>(graph);
    }

    private GraphBuilder(G graph) {
        _graph = graph;
    }

    public GraphBuilder<N, E, G> addNode(N node) {
        _graph.addNode(node);
        return this;
    }

    public GraphBuilder<N, E, G> addEdge(E edge) {
        _graph.addEdge(edge);
        return this;
    }

    /**
     * Lets the graph itself make the edge from the two nodes; the created edge is not returned to
     * the caller.
     */
    public GraphBuilder<N, E, G> addEdge(N source, N target) {
        _graph.createEdge(source, target);
        return this;
    }

    public GraphBuilder<N, E, G> addGraph(G graph) {
        _graph.addAllNodes(graph.nodes());
        _graph.addAllEdges(graph.edges());
        return this;
    }

    public G build() {
        return _graph;
    }
}
