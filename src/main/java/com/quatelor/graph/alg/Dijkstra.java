/*
 * Runs a closest-first search from a start node and keeps, for every visited node, the node it was
 * reached from. The constructor builds a ClosestFirstIterator with the node and edge filters and
 * traverses at once; a consumer chosen by GoalMode records predecessors, collects found nodes in
 * _goalsFound and decides when to stop. Afterwards getShortestPath rebuilds a route from the
 * predecessor map, cost and getClosestGoal read costs from the same iterator, and getGoals exposes
 * the found set. Constructors without goals use all graph nodes as goals in ALL mode.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Dijkstra<N, E extends Edge<N>> {

    private final Graph<N, E> _graph;

    private final CostFunction<N, E> _cost;

    private final N _start;
    /**
     * In the inverse modes, members of this set are the nodes that are not collected.
     */
    private final Set<N> _goals;
    /**
     * Filled during the constructor's traversal; in the inverse modes it holds reached nodes
     * outside the goal set.
     */
    private final Set<N> _goalsFound = new HashSet<>();

    public static enum GoalMode {
        /**
         * Stop search on first goal reached.
         */
        ONE,
        /**
         * Stop search on first reached node that is not a goal.
         */
        ONE_INVERSE,
        /**
         * Stop search once all goals are reached.
         */
        ALL,
        /**
         * Collect reached nodes that are not goals; stop once as many of them
         * were found as there are goals.
         */
        ALL_INVERSE,
    }

    private final GoalMode _mode;

    private final GraphElementFilter<N> _nodeFilter;
    private final GraphElementFilter<Edge<N>> _edgeFilter;

    private final Map<N, N> _predecessors = new HashMap<>();

    /**
     * Kept after the search so the costs of visited nodes can still be queried.
     */
    private final ClosestFirstIterator<N> _iter;

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start) {
        this(graph, cost, start, GraphElementFilters.<N> acceptAll());
    }

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start, GraphElementFilter<N> filter) {
        // Passing graph.nodes() as goals in ALL mode makes the search continue until every node
        // has been visited or the traversal runs out.
        this(graph, cost, start, graph.nodes(), filter);
    }

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start, N goal) {
        this(graph, cost, start, goal,
                GraphElementFilters.<N> acceptAll());
    }

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start, N goal,
            GraphElementFilter<N> filter) {
        this(graph, cost, start,
                Collections.singleton(goal), filter);
    }

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start, Set<N> goals,
            GraphElementFilter<N> filter) {
        // Defaults to ALL mode with edges unfiltered.
        this(graph, cost, start, goals, GoalMode.ALL, filter, GraphElementFilters.<Edge<N>> acceptAll());
    }

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start,
            Set<N> goals) {
        this(graph, cost, start, goals, GoalMode.ALL, GraphElementFilters.<Edge<N>> acceptAll());
    }

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start, Set<N> goals,
            GoalMode mode, GraphElementFilter<Edge<N>> edgeFilter) {
        this(graph, cost, start, goals, mode, GraphElementFilters.<N> acceptAll(), edgeFilter);
    }

    public Dijkstra(Graph<N, E> graph, CostFunction<N, E> cost, N start,
            Set<N> goals, GoalMode mode, GraphElementFilter<N> filter, GraphElementFilter<Edge<N>> edgeFilter) {
        _graph = graph;
        _cost = cost;
        _start = start;
        _goals = goals;
        _mode = mode;
        _nodeFilter = filter;
        _edgeFilter = edgeFilter;

        // Unlike AStar, goals are not passed to the iterator; when to stop is left to the
        // consumers.
        _iter = new ClosestFirstIterator<>(_graph, _cost, _start)
                .setNodeFilter(_nodeFilter).setEdgeFilter(_edgeFilter);
        run();
    }

    private void run() {

        // Each mode has its own consumer; returning false from accept ends the traversal.
        switch (_mode) {
            case ONE:
                GraphTraversal.with(_iter).forEach(new NodeConsumerOne<>(this));
                break;
            case ONE_INVERSE:
                GraphTraversal.with(_iter).forEach(new NodeConsumerOneInverse<>(this));
                break;
            case ALL:
                GraphTraversal.with(_iter).forEach(new NodeConsumerAll<>(this));
                break;
            case ALL_INVERSE:
                GraphTraversal.with(_iter).forEach(new NodeConsumerAllInverse<>(this));
                break;
            default:
                throw new IllegalStateException();
        }
    }


    public Set<N> getGoals() {
        return _goalsFound;
    }

    public N getClosestGoal() {
        // Starts at Double.MAX_VALUE so any smaller cost wins, e.g. found goals with costs 4.0 and
        // 2.5 return the 2.5 one; null comes back when nothing was found, and ties keep whichever
        // the HashSet iterates first.
        double cost = Double.MAX_VALUE;
        N closestGoal = null;
        for (N goal : _goalsFound) {
            final double newCost = _iter.getCost(goal);
            if (newCost < cost) {
                cost = newCost;
                closestGoal = goal;
            }
        }
        return closestGoal;
    }

    public Path<N, E> getShortestPath(N goal) {
        Path<N, E> shortestPath = new FastUncheckedPath<>();
        // Uses equals here; a goal equal to the start gives a single-node path with no edges.
        if (_start.equals(goal)) {
            shortestPath.addNode(goal);
            return shortestPath;
        }
        N source = null;
        N target = goal;
        // Edges are added from the goal backward until a node has no recorded predecessor; for a
        // goal never visited the lookup is null at once and the path stays empty.
        while ((source = _predecessors.get(target)) != null) {
            shortestPath.addEdge(_graph.getEdge(source, target));
            target = source;
        }

        return shortestPath;
    }

    public double cost(N node) {
        // Reads the cost straight from the search iterator.
        return _iter.getCost(node);
    }


    /**
     * Base for the mode consumers; holds the owning search so they can write its predecessor map
     * and found set directly.
     */
    private static abstract class NodeConsumer<NN> implements GraphElementConsumer<NN> {
        protected final Dijkstra<NN, ?> _dijkstra;

        public NodeConsumer(Dijkstra<NN, ?> dijkstra) {
            _dijkstra = dijkstra;
        }
    }

    private static final class NodeConsumerAll<NN> extends NodeConsumer<NN> {

        public NodeConsumerAll(Dijkstra<NN, ?> dijkstra) {
            super(dijkstra);
        }

        @Override
        public boolean accept(NN node) {
            // Every visited node records its predecessor before any stop decision, so the node
            // that ends the search can still be traced.
            _dijkstra._predecessors.put(node, _dijkstra._iter.getPredecessor());

            if (_dijkstra._goals.contains(node)) {
                _dijkstra._goalsFound.add(node);
            }

            // Stops once the found count equals the goal count, e.g. for goals {A,B}, after
            // visiting A the counts are 1 and 2 so it continues, and after B they match and it
            // stops; an empty goal set stops at the first node.
            if (_dijkstra._goalsFound.size() != _dijkstra._goals.size()) {
                return true;
            }

            return false;
        }
    }

    private static final class NodeConsumerAllInverse<NN> extends NodeConsumer<NN> {

        public NodeConsumerAllInverse(Dijkstra<NN, ?> dijkstra) {
            super(dijkstra);
        }

        @Override
        public boolean accept(NN node) {
            _dijkstra._predecessors.put(node, _dijkstra._iter.getPredecessor());

            // Counts nodes outside the goal set, e.g. with three goals it stops at the third
            // reached node that is not a goal.
            if (!_dijkstra._goals.contains(node)) {
                _dijkstra._goalsFound.add(node);
            }

            if (_dijkstra._goalsFound.size() != _dijkstra._goals.size()) {
                return true;
            }

            return false;
        }
    }

    private static final class NodeConsumerOne<NN> extends NodeConsumer<NN> {

        public NodeConsumerOne(Dijkstra<NN, ?> dijkstra) {
            super(dijkstra);
        }

        @Override
        public boolean accept(NN node) {
            _dijkstra._predecessors.put(node, _dijkstra._iter.getPredecessor());

            // Stops at the first goal visited, so only that goal ends up in the found set.
            if (_dijkstra._goals.contains(node)) {
                _dijkstra._goalsFound.add(node);
                return false;
            }

            return true;
        }
    }

    private static final class NodeConsumerOneInverse<NN> extends NodeConsumer<NN> {

        public NodeConsumerOneInverse(Dijkstra<NN, ?> dijkstra) {
            super(dijkstra);
        }

        @Override
        public boolean accept(NN node) {
            _dijkstra._predecessors.put(node, _dijkstra._iter.getPredecessor());

            // Stops at the first visited node outside the goal set, which becomes the single found
            // node.
            if (!_dijkstra._goals.contains(node)) {
                _dijkstra._goalsFound.add(node);
                return false;
            }

            return true;
        }
    }
}
