/*
 * Tests the grid generator, which fills a graph with rows × columns nodes and links each pair of
 * neighbouring cells in both directions. It then converts between a node and its row and column.
 * Sizes below two and indices outside the grid are refused with IllegalArgumentException.
 */
package com.quatelor.graph.generate;

import static com.quatelor.graph.TestGraphs.counter;
import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;

import org.junit.Test;

public class GridGraphGeneratorTest {

    @Test
    public void gridOfRowsAndColumns() {
        final DefaultGraph<Integer> g = new DefaultGraph<>(counter());
        // Three rows and four columns, so getNode(2, 3) is the last cell.
        final GridGraphGenerator<Integer, DefaultEdge<Integer>> grid = new GridGraphGenerator<>(g, 3, 4);

        assertEquals(12, g.nodeSize());
        // Each of 3 rows has 3 horizontal pairs (9), and each of 4 columns has 2 vertical pairs
        // (8). Each pair gets one edge in each direction, which gives 2 × 17 = 34.
        assertEquals(2 * (3 * 3 + 4 * 2), g.edgeSize());
        // getCoord and getNode undo each other for every node.
        for (final Integer node : g) {
            final GridGraphGenerator.Coordinate coord = grid.getCoord(node);
            assertEquals(node, grid.getNode(coord.getRow(), coord.getCol()));
        }
        final Integer center = grid.getNode(1, 1);
        // An inner cell has four neighbours, each with one outgoing and one incoming edge.
        assertEquals(set(grid.getNode(0, 1), grid.getNode(1, 0), grid.getNode(1, 2), grid.getNode(2, 1)), g.neighbors(center));
        assertEquals(4, g.outgoingEdges(center).size());
        assertEquals(4, g.incomingEdges(center).size());
        // The corner cell (2, 3) has only two neighbours.
        assertEquals(2, g.outgoingEdges(grid.getNode(2, 3)).size());
    }

    @Test
    public void illegalSizesAndIndices() {
        try {
            // A grid with a single row is refused, and so is one with a single column.
            new GridGraphGenerator<>(new DefaultGraph<>(counter()), 1, 4);
            fail();
        } catch (final IllegalArgumentException expected) {
        }
        try {
            new GridGraphGenerator<>(new DefaultGraph<>(counter()), 3, 1);
            fail();
        } catch (final IllegalArgumentException expected) {
        }
        final GridGraphGenerator<Integer, DefaultEdge<Integer>> grid = new GridGraphGenerator<>(new DefaultGraph<>(counter()), 2, 2);
        try {
            // In a 2 × 2 grid, row 2 is one past the end and column −1 is below the start, and
            // both are refused.
            grid.getNode(2, 0);
            fail();
        } catch (final IllegalArgumentException expected) {
        }
        try {
            grid.getNode(0, -1);
            fail();
        } catch (final IllegalArgumentException expected) {
        }
    }
}
