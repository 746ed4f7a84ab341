/*
 * Tests the two path types over the graph a -> b -> z -> c. BasePath decides which end a node
 * joins by checking the graph for an edge, compares nodes by value, and refuses a node that fits
 * at neither end. FastUncheckedPath grows from the edges it is given. Both kinds get checks of
 * concat, removal at either end and emptying.
 */
package com.quatelor.graph.impl;

import static com.quatelor.graph.TestGraphs.list;
import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quatelor.graph.GraphBuilder;

import java.util.Arrays;

import org.junit.Test;

public class PathTest {

    /**
     * A straight chain, so each node has at most one edge on each side.
     */
    private final DefaultGraph<String> _graph = GraphBuilder.create(new DefaultGraph<String>())
            .addEdge("a", "b").addEdge("b", "z").addEdge("z", "c").build();

    @Test
    public void basePathGrowsAtEitherEndAndConcatenates() {
        final BasePath<String, DefaultEdge<String>> path = new BasePath<>(_graph);
        // a -> b exists, so a joins in front of b, not after it.
        path.addNode("b");
        path.addNode("a");
        assertEquals("a", path.firstNode());
        assertEquals("b", path.lastNode());

        final BasePath<String, DefaultEdge<String>> other = new BasePath<>(_graph);
        other.addNode("z");
        other.addNode("c");
        try {
            // There is no edge between a and either end of z -> c, so the node is refused and the
            // path stays as it was.
            other.addNode("a");
            fail();
        } catch (final IllegalArgumentException expected) {
        }
        assertEquals(set("z", "c"), other.nodes());

        // concat appends the other path and returns the same object.
        assertSame(path, path.concat(other));
        assertEquals(Arrays.asList("a", "b", "z", "c"), list(path));
        assertEquals("c", path.lastNode());
        // The path a, b, z, c has three edges.
        assertEquals(3, path.edgeSize());

        assertTrue(path.removeFirstNode());
        assertTrue(path.removeLastNode());
        assertEquals(Arrays.asList("b", "z"), list(path));
        assertEquals("b", path.firstNode());
        assertEquals("z", path.lastNode());

        // Once the path is empty, firstNode gives null and removing a node returns false.
        assertTrue(path.removeLastNode());
        assertTrue(path.removeFirstNode());
        assertNull(path.firstNode());
        assertFalse(path.removeLastNode());
    }

    @Test
    public void basePathComparesNodesByValueAndTakesTheEdgeGiven() {
        final BasePath<String, DefaultEdge<String>> path = new BasePath<>(_graph);
        // Separate String objects equal to "b" and "z" are matched by value to the graph's nodes.
        path.addNode(new String("b"));
        path.addNode("a");
        path.addNode(new String("z"));
        path.addEdge(_graph.getEdge("z", "c"));
        assertEquals(Arrays.asList("a", "b", "z", "c"), list(path));

        // The new edge z -> b makes b and z linked in both directions.
        _graph.createEdge("z", "b");
        final BasePath<String, DefaultEdge<String>> twoWays = new BasePath<>(_graph);
        // On an empty path, addEdge keeps the direction of the given edge, so the path is b, z
        // even though z -> b also exists.
        twoWays.addEdge(_graph.getEdge("b", "z"));
        assertEquals(Arrays.asList("b", "z"), list(twoWays));
        assertEquals(1, twoWays.edgeSize());
    }

    @Test
    public void fastUncheckedPathFollowsItsEdges() {
        final FastUncheckedPath<String, DefaultEdge<String>> path = new FastUncheckedPath<>();
        path.addEdge(_graph.getEdge("b", "z"));
        // a -> b is added after b -> z but lands in front, because it ends where the path begins.
        path.addEdge(_graph.getEdge("a", "b"));
        final FastUncheckedPath<String, DefaultEdge<String>> other = new FastUncheckedPath<>();
        other.addEdge(_graph.getEdge("z", "c"));

        assertSame(path, path.concat(other));
        assertEquals(Arrays.asList("a", "b", "z", "c"), list(path));
        assertEquals("a", path.firstNode());
        assertEquals("c", path.lastNode());

        assertTrue(path.removeFirstNode());
        assertTrue(path.removeLastNode());
        assertEquals(Arrays.asList("b", "z"), list(path));
        // After trimming both ends, only the edge b -> z is left.
        assertEquals(set(_graph.getEdge("b", "z")), path.edges());

        assertTrue(path.removeFirstNode());
        assertTrue(path.removeFirstNode());
        // Removing both nodes empties the path, and lastNode then gives null.
        assertNull(path.lastNode());
        // A single node added to an empty path can be removed again, which leaves the path empty.
        path.addNode("a");
        assertTrue(path.removeLastNode());
        assertTrue(path.isEmpty());
    }
}
