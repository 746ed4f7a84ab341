/*
 * Finds a lowest-cost route from a start node to the first goal the search reaches. The
 * constructor runs the search immediately: a ClosestFirstIterator visits nodes, and for each one
 * the consumer records its predecessor and ends the traversal once a goal is visited.
 * getShortestPath then walks that predecessor map back from the reached goal, adding edges looked
 * up in the graph.
 */
package com.quatelor.graph.alg;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Graph;
import com.quatelor.graph.GraphElementFilter;
import com.quatelor.graph.GraphElementFilters;
import com.quatelor.graph.Path;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.impl.FastUncheckedPath;
import com.quatelor.graph.traverse.ClosestFirstIterator;
import com.quatelor.graph.traverse.GraphElementConsumer;
import com.quatelor.graph.traverse.GraphTraversal;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AStar<N, E extends Edge<N>> {

    private final Graph<N, E> _graph;
    private final CostFunction<N, E> _cost;
    private final N _start;
    private final Collection<N> _goals;
    private final GraphElementFilter<N> _nodeFilter;
    private final GraphElementFilter<Edge<N>> _edgeFilter;

    private final Map<N, N> _predecessors = new HashMap<>();

    /**
     * Goal at which the search stopped; stays null if the traversal ends without visiting any
     * goal.
     */
    private N _reachedGoal;

    public AStar(Graph<N, E> graph, CostFunction<N, E> cost, N start, N goal) {
        this(graph, cost, start, goal, GraphElementFilters.acceptAll(), GraphElementFilters.acceptAll());
    }

    public AStar(Graph<N, E> graph, CostFunction<N, E> cost, N start, N goal, GraphElementFilter<N> nodeFilter) {
        this(graph, cost, start, goal, nodeFilter, GraphElementFilters.acceptAll());
    }

    public AStar(Graph<N, E> graph, CostFunction<N, E> cost, N start, N goal, GraphElementFilter<N> nodeFilter,
            GraphElementFilter<Edge<N>> edgeFilter) {
        this(graph, cost, start, Collections.singleton(goal), nodeFilter, edgeFilter);
    }

    public AStar(Graph<N, E> graph, CostFunction<N, E> cost, N start, Collection<N> goals,
            GraphElementFilter<N> nodeFilter, GraphElementFilter<Edge<N>> edgeFilter) {
        _graph = graph;
        _cost = cost;
        _start = start;
        _goals = goals;
        _nodeFilter = nodeFilter;
        _edgeFilter = edgeFilter;
        run();
    }

    private void run() {
        final ClosestFirstIterator<N> iter = new ClosestFirstIterator<>(_graph, _cost, _start, _goals)
                .setNodeFilter(_nodeFilter).setEdgeFilter(_edgeFilter);
        GraphTraversal.with(iter).forEach(new GraphElementConsumer<N>() {
            @Override
            public boolean accept(N node) {
                // Recorded before the goal test so the goal itself keeps its predecessor for
                // rebuilding the path.
                _predecessors.put(node, iter.getPredecessor());

                if (_goals.contains(node)) {
                    _reachedGoal = node;
                }
                // Returning false on a goal ends the traversal, so only the first goal reached is
                // kept.
                return !_goals.contains(node);
            }
        });
    }

    public Path<N, E> getShortestPath() {

        Path<N, E> shortestPath = new FastUncheckedPath<>();
        // Compares by reference; when the start is itself the reached goal the path is that single
        // node with no edges.
        if (_reachedGoal == _start) {
            shortestPath.addNode(_reachedGoal);
            return shortestPath;
        }
        N source = null;
        N target = _reachedGoal;
        // Walks backward from the goal, e.g. for predecessors C->B, B->A and A->null it adds edge
        // B-C, then A-B, then stops at A, which has no predecessor.
        while ((source = _predecessors.get(target)) != null) {
            shortestPath.addEdge(_graph.getEdge(source, target));
            target = source;
        }
        return shortestPath;
    }
}
