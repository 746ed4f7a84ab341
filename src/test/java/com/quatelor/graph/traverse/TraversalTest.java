/*
 * Tests node traversals wrapped by GraphTraversal.with. It covers breadth-first and depth-first
 * orders on a small tree and a closest-first order that follows path cost. It also covers node and
 * edge filters, stopping a forEach early, and an iterator that turns a sequence of nodes into the
 * edges between them.
 */
package com.quatelor.graph.traverse;

import static com.quatelor.graph.TestGraphs.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatelor.graph.Edge;
import com.quatelor.graph.GraphBuilder;
import com.quatelor.graph.GraphElementFilters;
import com.quatelor.graph.cost.AbstractBaseCostFunction;
import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TraversalTest {

    // 1 -> 2 -> 4 -> 6
    //   -> 3 -> 5
    private final DefaultGraph<Integer> _tree = GraphBuilder.create(new DefaultGraph<Integer>())
            .addEdge(1, 2).addEdge(1, 3).addEdge(2, 4).addEdge(3, 5).addEdge(4, 6).build();

    @Test
    public void visitingOrders() {
        // Breadth-first visits level by level: 1, then 2 and 3, then 4 and 5, then 6.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), list(GraphTraversal.with(new BreadthFirstIterator<>(_tree, 1))));
        // Depth-first here runs through 3's branch before 2's.
        assertEquals(Arrays.asList(1, 3, 5, 2, 4, 6), list(GraphTraversal.with(new DepthFirstIterator<>(_tree, 1))));

        // BFS would visit 2 before 3; the edge 1 -> 2 is dearer than 1 -> 3 -> 2
        final DefaultGraph<Integer> g = GraphBuilder.create(new DefaultGraph<Integer>())
                .addEdge(1, 2).addEdge(1, 3).addEdge(3, 2).addEdge(2, 4).build();
        // Edge 1 -> 2 costs 5, and every other edge costs 1.
        final ClosestFirstIterator<Integer> closest = new ClosestFirstIterator<>(g,
                new AbstractBaseCostFunction<Integer, DefaultEdge<Integer>>() {
                    @Override
                    public double evaluate(final Integer source, final Integer target) {
                        return source == 1 && target == 2 ? 5 : 1;
                    }
                }, 1);
        // Nodes come in order of cost: 1 (0), 3 (1), 2 (2 through 3) and 4 (3). Costs and
        // predecessors stay available afterwards.
        assertEquals(Arrays.asList(1, 3, 2, 4), list(GraphTraversal.with(closest)));
        assertEquals(2.0, closest.getCost(2), 0);
        assertEquals(Integer.valueOf(3), closest.getPredecessor(2));
        assertEquals(3.0, closest.getCost(4), 0);
    }

    @Test
    public void filters() {
        assertEquals(Arrays.asList(1, 3, 5), list(GraphTraversal.with(
                new BreadthFirstIterator<>(_tree, 1).setNodeFilter(GraphElementFilters.acceptAllExcept(2)))));
        assertEquals(Arrays.asList(1, 2, 4), list(GraphTraversal.with(
                new BreadthFirstIterator<>(_tree, 1).setNodeFilter(GraphElementFilters.acceptAll(1, 2, 4, 5)))));
        // Skipping the edge 1 -> 3 leaves only the branch through 2.
        assertEquals(Arrays.asList(1, 2, 4, 6), list(GraphTraversal.with(new DepthFirstIterator<>(_tree, 1)
                .setEdgeFilter(GraphElementFilters.<Edge<Integer>> acceptAllExcept(_tree.getEdge(1, 3))))));
        // If the start node itself is filtered out, nothing is visited.
        assertTrue(list(GraphTraversal.with(
                new BreadthFirstIterator<>(_tree, 1).setNodeFilter(GraphElementFilters.acceptAllExcept(1)))).isEmpty());
    }

    @Test
    public void forEachStopsAndEdgeIteratorFollowsNodes() {
        final List<Integer> seen = new ArrayList<>();
        // The consumer returns false after recording 3, so the traversal stops there and never
        // visits 4.
        GraphTraversal.with(new BreadthFirstIterator<>(_tree, 1)).forEach(new GraphElementConsumer<Integer>() {
            @Override
            public boolean accept(final Integer node) {
                seen.add(node);
                // node is unboxed, so != compares the value with 3.
                return node != 3;
            }
        });
        assertEquals(Arrays.asList(1, 2, 3), seen);

        // Each consecutive pair of nodes 1, 2, 4, 6 is turned into the edge between them, giving
        // three edges.
        assertEquals(Arrays.asList(_tree.getEdge(1, 2), _tree.getEdge(2, 4), _tree.getEdge(4, 6)),
                list(GraphTraversal.with(new EdgeIterator<>(_tree, Arrays.asList(1, 2, 4, 6).iterator()))));
    }
}
