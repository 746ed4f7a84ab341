/*
 * Tests the built-in cost functions zero, one and constant, and a subclass of
 * AbstractBaseCostFunction that defines only the node-to-node cost. The checks cover one edge, a
 * three-edge path (whose cost is the sum of its edge costs) and estimates to a single target or to
 * a set of targets.
 */
package com.quatelor.graph.cost;

import static org.junit.Assert.assertEquals;

import com.quatelor.graph.GraphBuilder;
import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;
import com.quatelor.graph.impl.FastUncheckedPath;

import java.util.Arrays;

import org.junit.Test;

public class CostFunctionsTest {

    @Test
    public void edgesPathsAndEstimates() {
        final DefaultGraph<Integer> g = GraphBuilder.create(new DefaultGraph<Integer>())
                .addEdge(1, 2).addEdge(2, 4).addEdge(4, 7).build();
        final FastUncheckedPath<Integer, DefaultEdge<Integer>> path = new FastUncheckedPath<>();
        // The path holds the three edges 1 -> 2, 2 -> 4 and 4 -> 7.
        path.addAllEdges(g.edges());
        final DefaultEdge<Integer> edge = g.getEdge(2, 4);

        assertEquals(0.0, CostFunctions.<Integer, DefaultEdge<Integer>> zero().evaluate(edge), 0);
        assertEquals(1.0, CostFunctions.<Integer, DefaultEdge<Integer>> one().evaluate(edge), 0);
        // With every edge costing 1, the three-edge path costs 3. At 2.5 per edge it costs 3 × 2.5
        // = 7.5.
        assertEquals(3.0, CostFunctions.<Integer, DefaultEdge<Integer>> one().evaluate(path), 0);
        assertEquals(7.5, CostFunctions.<Integer, DefaultEdge<Integer>> constant(2.5).evaluate(path), 0);

        final CostFunction<Integer, DefaultEdge<Integer>> distance = new AbstractBaseCostFunction<Integer, DefaultEdge<Integer>>() {
            @Override
            public double evaluate(final Integer source, final Integer target) {
                return Math.abs(target - source);
            }
        };
        assertEquals(2.0, distance.evaluate(edge), 0);
        // The distances are 1, 2 and 3, which sum to 6.
        assertEquals(6.0, distance.evaluate(path), 0);
        // With no override, the estimate equals evaluate: |12 − 5| = 7.
        assertEquals(7.0, distance.estimate(5, 12), 0);
        // Against several targets, the estimate takes the smallest: |12 − 5| = 7, |3 − 5| = 2 and
        // |8 − 5| = 3, so the result is 2.
        assertEquals(2.0, distance.estimate(5, Arrays.asList(12, 3, 8)), 0);
    }
}
