/*
 * Shared test helpers. counter gives a node factory that hands out 0, 1, 2 and so on. manhattan
 * builds a cost function from a grid generator's coordinates. set and list turn varargs and
 * iterables into collections that assertions can compare.
 */
package com.quatelor.graph;

import com.quatelor.graph.cost.AbstractBaseCostFunction;
import com.quatelor.graph.cost.CostFunction;
import com.quatelor.graph.generate.GridGraphGenerator;
import com.quatelor.graph.impl.DefaultEdge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers shared by the tests.
 */
public final class TestGraphs {

    private TestGraphs() {
    }

    /**
     * A node factory that counts up Integers from 0.
     */
    public static NodeFactory<Integer> counter() {
        // Each call to counter() makes a new factory with its own counter, so every graph built
        // from one starts again at 0.
        return new NodeFactory<Integer>() {
            private static final long serialVersionUID = 1L;
            private int _next = 0;

            @Override
            public Integer createNode() {
                // The post-increment returns the current value and then advances, so the first
                // call gives 0 and the second gives 1.
                return _next++;
            }
        };
    }

    /**
     * The Manhattan distance between two nodes of a grid.
     */
    public static CostFunction<Integer, DefaultEdge<Integer>> manhattan(final GridGraphGenerator<Integer, ?> grid) {
        return new AbstractBaseCostFunction<Integer, DefaultEdge<Integer>>() {
            @Override
            public double evaluate(final Integer source, final Integer target) {
                // Coordinates (0, 2) and (2, 2) give 2 + 0 = 2. Both nodes must belong to the
                // grid, because getCoord is looked up for each of them.
                return Math.abs(grid.getCoord(source).getRow() - grid.getCoord(target).getRow())
                        + Math.abs(grid.getCoord(source).getCol() - grid.getCoord(target).getCol());
            }
        };
    }

    @SafeVarargs
    public static <T> Set<T> set(final T... elements) {
        // Duplicates collapse and order is lost, so this suits only comparisons that ignore order.
        return new HashSet<T>(Arrays.asList(elements));
    }

    public static <T> List<T> list(final Iterable<T> elements) {
        // The copy keeps iteration order, so tests can assert the exact order of graph, path and
        // traversal elements.
        final List<T> result = new ArrayList<T>();
        for (final T element : elements) {
            result.add(element);
        }
        return result;
    }
}
