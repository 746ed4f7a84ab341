/*
 * Tests Dijkstra on a four-node graph with the costs shown below. The first test checks the
 * cheapest path and its cost, a node filter that forces the dearer route, large boxed Integer
 * nodes and an unreachable goal. The goalModes test runs one search from 1 with the goal set {3,
 * 4} under each GoalMode and checks which nodes it reports.
 */
package com.quatelor.graph.alg;

import static com.quatelor.graph.TestGraphs.list;
import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatelor.graph.Edge;
import com.quatelor.graph.GraphBuilder;
import com.quatelor.graph.GraphElementFilters;
import com.quatelor.graph.Path;
import com.quatelor.graph.cost.AbstractBaseCostFunction;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;

import java.util.Arrays;

import org.junit.Test;

public class DijkstraTest {

    // 1 -1-> 2 -1-> 3 -2-> 4, and 1 -5-> 3
    private final DefaultGraph<Integer> _graph = GraphBuilder.create(new DefaultGraph<Integer>())
            .addEdge(1, 2).addEdge(2, 3).addEdge(1, 3).addEdge(3, 4).build();

    /**
     * Edge 1 -> 3 costs 5, every edge into 4 costs 2, and every other edge costs 1. Comparing a
     * boxed Integer with an int literal unboxes it, so == compares values here.
     */
    private final CostFunction<Integer, DefaultEdge<Integer>> _cost = new AbstractBaseCostFunction<Integer, DefaultEdge<Integer>>() {
        @Override
        public double evaluate(final Integer source, final Integer target) {
            return source == 1 && target == 3 ? 5 : target == 4 ? 2 : 1;
        }
    };

    @Test
    public void shortestPathAndCost() {
        final Dijkstra<Integer, DefaultEdge<Integer>> dijkstra = new Dijkstra<>(_graph, _cost, 1, 4);
        final Path<Integer, DefaultEdge<Integer>> path = dijkstra.getShortestPath(4);
        // 1 -> 2 -> 3 -> 4 costs 1 + 1 + 2 = 4, which beats 1 -> 3 -> 4 at 5 + 2 = 7.
        assertEquals(Arrays.asList(1, 2, 3, 4), list(path));
        assertEquals(4.0, dijkstra.cost(4), 0);
        // Evaluating the whole path gives the same 4 as cost(4), because a path's cost is the sum
        // of its edge costs.
        assertEquals(4.0, _cost.evaluate(path), 0);

        final Dijkstra<Integer, DefaultEdge<Integer>> filtered =
                new Dijkstra<>(_graph, _cost, 1, 4, GraphElementFilters.acceptAllExcept(2));
        // With node 2 filtered out, only 1 -> 3 -> 4 is left, at a cost of 7.
        assertEquals(Arrays.asList(1, 3, 4), list(filtered.getShortestPath(4)));
        assertEquals(7.0, filtered.cost(4), 0);

        final DefaultGraph<Integer> large = GraphBuilder.create(new DefaultGraph<Integer>())
                .addEdge(1000, 2000).addEdge(2000, 3000).build();
        // Integer values above 127 are generally separate boxed objects. The search still finds
        // 3000, so it must match nodes by equality and not by identity.
        assertEquals(Arrays.asList(1000, 2000, 3000), list(new Dijkstra<>(large, _cost, 1000, 3000).getShortestPath(3000)));

        // Node 9 has no edges, so it can't be reached from 1.
        _graph.addNode(9);
        final Dijkstra<Integer, DefaultEdge<Integer>> unreachable = new Dijkstra<>(_graph, _cost, 1, 9);
        assertTrue(unreachable.getShortestPath(9).isEmpty());
        // An unreachable goal yields an empty path and an empty set of goals reached, and its cost
        // is positive infinity, not an exception.
        assertTrue(unreachable.getGoals().isEmpty());
        assertEquals(Double.POSITIVE_INFINITY, unreachable.cost(9), 0);
    }

    /**
     * Runs a search from 1 with goals {3, 4} and every edge allowed. Only the goal mode changes
     * from case to case.
     */
    private Dijkstra<Integer, DefaultEdge<Integer>> search(final Dijkstra.GoalMode mode) {
        return new Dijkstra<>(_graph, _cost, 1, set(3, 4), mode, GraphElementFilters.<Edge<Integer>> acceptAll());
    }

    @Test
    public void goalModes() {
        // ONE reports only 3. It costs 2, so it is settled before 4, which costs 4.
        assertEquals(set(3), search(Dijkstra.GoalMode.ONE).getGoals());
        // ONE_INVERSE reports {1}: the start, which lies outside {3, 4} and is settled first at
        // cost 0.
        assertEquals(set(1), search(Dijkstra.GoalMode.ONE_INVERSE).getGoals());
        final Dijkstra<Integer, DefaultEdge<Integer>> all = search(Dijkstra.GoalMode.ALL);
        assertEquals(set(3, 4), all.getGoals());
        // 3 is the closest goal, at cost 2 against 4 for node 4.
        assertEquals(Integer.valueOf(3), all.getClosestGoal());
        // ALL_INVERSE reports {1, 2}: the reachable nodes that are not in {3, 4}.
        assertEquals(set(1, 2), search(Dijkstra.GoalMode.ALL_INVERSE).getGoals());
    }
}
