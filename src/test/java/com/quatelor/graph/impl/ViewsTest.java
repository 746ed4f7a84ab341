/*
 * Tests two views over a graph. A Subgraph takes only nodes and edges that belong to the graph
 * behind it, and adding an edge brings in its endpoints. A TransposeGraph shows every edge
 * reversed while returning the same edge objects.
 */
package com.quatelor.graph.impl;

import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quatelor.graph.GraphBuilder;

import org.junit.Test;

public class ViewsTest {

    @Test
    public void subgraphAndTranspose() {
        final DefaultGraph<String> g = GraphBuilder.create(new DefaultGraph<String>())
                .addEdge("a", "b").addEdge("b", "c").addEdge("a", "c").build();

        final Subgraph<String, DefaultEdge<String>> sub = new Subgraph<>(g);
        // Adding the edge a -> b also adds a and b to the subgraph.
        assertTrue(sub.addEdge(g.getEdge("a", "b")));
        assertEquals(set("a", "b"), sub.nodes());
        // a -> c is in g but was never added to sub.
        assertFalse(sub.containsEdge("a", "c"));
        try {
            sub.addNode("x");
            fail();
        } catch (final IllegalArgumentException expected) {
        }
        try {
            // A new edge object is refused even though g has an edge with the same endpoints, and
            // sub is left unchanged.
            sub.addEdge(new DefaultEdge<>("a", "c"));
            fail();
        } catch (final IllegalArgumentException expected) {
        }
        assertEquals(set("a", "b"), sub.nodes());
        assertEquals(set(g.getEdge("a", "b")), sub.edges());

        final TransposeGraph<String, DefaultEdge<String>> transpose = new TransposeGraph<>(g);
        // Reversed, c has edges to a and b, and a has no outgoing edges.
        assertEquals(set("a", "b"), transpose.neighbors("c"));
        assertTrue(transpose.neighbors("a").isEmpty());
        // The lookup with reversed endpoints returns g's own edge object. The original direction
        // is absent.
        assertSame(g.getEdge("a", "c"), transpose.getEdge("c", "a"));
        assertNull(transpose.getEdge("a", "c"));
    }
}
