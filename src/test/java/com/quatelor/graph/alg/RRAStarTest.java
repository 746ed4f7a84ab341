/*
 * Tests RRAStar, which gives the remaining cost from a node to the goal and the next node on the
 * cheapest route from there. The first test follows getSuccessor across a grid with nodes blocked
 * until it reaches the goal. The second test uses an estimate of zero and checks that the cost of
 * x ends at 2 through y, not at the direct 10.
 */
package com.quatelor.graph.alg;

import static com.quatelor.graph.TestGraphs.counter;
import static com.quatelor.graph.TestGraphs.manhattan;
import static org.junit.Assert.assertEquals;

import com.quatelor.graph.GraphBuilder;
import com.quatelor.graph.GraphElementFilters;
import com.quatelor.graph.cost.AbstractBaseCostFunction;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.generate.GridGraphGenerator;
import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RRAStarTest {

    @Test
    public void costsAndSuccessorsTowardsTheGoal() {
        // 0 1 2
        // 3 4 5
        // 6 7 8   with 4 and 5 blocked
        final DefaultGraph<Integer> g = new DefaultGraph<>(counter());
        final CostFunction<Integer, DefaultEdge<Integer>> cost = manhattan(new GridGraphGenerator<>(g, 3, 3));
        // The goal is 8 and nodes 4 and 5 are blocked, so every route has to go around them on the
        // left and along the bottom.
        final RRAStar<Integer> rra = new RRAStar<>(g, cost, 2, 8).setNodeFilter(GraphElementFilters.acceptAllExcept(4, 5));

        // From 2 the cheapest route is 2 -> 1 -> 0 -> 3 -> 6 -> 7 -> 8, which takes 6 steps. From
        // 6 it is 6 -> 7 -> 8, which takes 2.
        assertEquals(6.0, rra.getCost(2), 0);
        assertEquals(2.0, rra.getCost(6), 0);
        final List<Integer> walk = new ArrayList<>(Arrays.asList(2));
        // The walk calls getSuccessor until it reaches the goal, and each step moves one node
        // along the cheapest route.
        while (walk.get(walk.size() - 1) != 8) {
            walk.add(rra.getSuccessor(walk.get(walk.size() - 1)));
        }
        assertEquals(Arrays.asList(2, 1, 0, 3, 6, 7, 8), walk);
        // The goal is its own successor.
        assertEquals(Integer.valueOf(8), rra.getSuccessor(8));
    }

    @Test
    public void aNodeSeenButNotYetSettledIsResumed() {
        // q -0.5-> g, x -10-> g, x -1-> y -1-> g: settling q sees x at 10 first
        final DefaultGraph<String> g = GraphBuilder.create(new DefaultGraph<String>())
                .addEdge("q", "g").addEdge("x", "g").addEdge("x", "y").addEdge("y", "g").build();
        // Every edge from q costs 0.5, the edge x -> g costs 10, and every other edge costs 1. The
        // estimate of zero gives the search no guidance.
        final RRAStar<String> rra = new RRAStar<>(g, new AbstractBaseCostFunction<String, DefaultEdge<String>>() {
            @Override
            public double evaluate(final String source, final String target) {
                return source.equals("q") ? 0.5 : source.equals("x") && target.equals("g") ? 10 : 1;
            }

            @Override
            public double estimate(final String source, final String target) {
                return 0;
            }
        }, "x", "g");

        // q reaches g by its direct edge, for 0.5.
        assertEquals(0.5, rra.getCost("q"), 0);
        // x -> y -> g costs 1 + 1 = 2, which beats the direct edge at 10, so y is the successor of
        // x.
        assertEquals(2.0, rra.getCost("x"), 0);
        assertEquals("y", rra.getSuccessor("x"));
        // new String("g") is a separate object equal to "g", so the goal is recognised by
        // equality.
        assertEquals("g", rra.getSuccessor(new String("g")));
    }
}
