/*
 * Tests A* shortest paths on a 3 by 3 grid, with Manhattan distance serving as the cost function.
 * The cases cover routing around nodes removed by a filter, stopping at the nearer of two goals, a
 * start that is also the goal, and a goal cut off by the filter, which gives an empty path.
 */
package com.quatelor.graph.alg;

import static com.quatelor.graph.TestGraphs.counter;
import static com.quatelor.graph.TestGraphs.list;
import static com.quatelor.graph.TestGraphs.manhattan;
import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatelor.graph.Edge;
import com.quatelor.graph.GraphElementFilters;
import com.quatelor.graph.Path;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.generate.GridGraphGenerator;
import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;

import java.util.Arrays;

import org.junit.Test;

public class AStarTest {

    @Test
    public void searchOnAGridWithBlockedNodes() {
        // 0 1 2
        // 3 4 5
        // 6 7 8   with 1 and 4 blocked
        final DefaultGraph<Integer> g = new DefaultGraph<>(counter());
        // The generator fills g with nine nodes taken from counter and links neighbouring cells,
        // so nodes 0 to 8 fit the layout drawn above.
        final CostFunction<Integer, DefaultEdge<Integer>> cost = manhattan(new GridGraphGenerator<>(g, 3, 3));

        // With 1 and 4 removed, the only route goes down the left column, along the bottom and up
        // the right column. That is six edges.
        final Path<Integer, DefaultEdge<Integer>> path =
                new AStar<>(g, cost, 0, 2, GraphElementFilters.acceptAllExcept(1, 4)).getShortestPath();
        assertEquals(Arrays.asList(0, 3, 6, 7, 8, 5, 2), list(path));

        // Of the goals {8, 3}, node 3 is one step from 0, so the search ends there and never goes
        // on to 8.
        assertEquals(Arrays.asList(0, 3), list(new AStar<>(g, cost, 0, set(8, 3),
                GraphElementFilters.<Integer> acceptAll(), GraphElementFilters.<Edge<Integer>> acceptAll()).getShortestPath()));

        // When start and goal are the same, the result is a path with one node and no edges, whose
        // first and last node are that same node.
        final Path<Integer, DefaultEdge<Integer>> here = new AStar<>(g, cost, 4, 4).getShortestPath();
        assertEquals(Arrays.asList(4), list(here));
        assertEquals(Integer.valueOf(4), here.firstNode());
        assertEquals(Integer.valueOf(4), here.lastNode());

        // The only neighbours of node 2 are 1 and 5, and both are filtered out. The goal can't be
        // reached, so the result is an empty path.
        assertTrue(new AStar<>(g, cost, 0, 2, GraphElementFilters.acceptAllExcept(1, 5)).getShortestPath().isEmpty());
    }
}
