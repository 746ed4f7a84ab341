/*
 * Tests FastUncheckedGraph. It is built from a node factory and an edge factory, supports
 * createNode and createEdge, and removes a node together with its edges. Calling createNode on a
 * graph built without a node factory throws IllegalStateException.
 */
package com.quatelor.graph.impl;

import static com.quatelor.graph.TestGraphs.counter;
import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class FastUncheckedGraphTest {

    @Test
    public void factoriesEdgesAndRemoval() {
        final FastUncheckedGraph<Integer, DefaultEdge<Integer>> g =
                new FastUncheckedGraph<>(counter(), new DefaultEdgeFactory<Integer>());
        // Nodes come from the counter factory, so they are 0, 1 and 2 in order of creation.
        final Integer a = g.createNode();
        final Integer b = g.createNode();
        final Integer c = g.createNode();
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(a, b, c));

        final DefaultEdge<Integer> ab = g.createEdge(a, b);
        final DefaultEdge<Integer> bc = g.createEdge(b, c);
        final DefaultEdge<Integer> ca = g.createEdge(c, a);
        final DefaultEdge<Integer> ac = g.createEdge(a, c);
        // The four edges are all distinct, including both c -> a and a -> c.
        assertEquals(4, g.edges().size());
        assertEquals(set(ab, bc, ca, ac), g.edges());
        assertEquals(set(ab, ac), g.outgoingEdges(a));
        assertEquals(set(bc, ac), g.incomingEdges(c));

        // Removing c also removes b -> c, c -> a and a -> c, which leaves only a -> b.
        assertTrue(g.removeNode(c));
        assertEquals(set(a, b), g.nodes());
        assertEquals(set(ab), g.edges());
        assertEquals(set(ab), g.outgoingEdges(a));
        // c -> a was the only edge into a.
        assertTrue(g.incomingEdges(a).isEmpty());

        try {
            // Building the graph with a null node factory is accepted, and only createNode fails.
            new FastUncheckedGraph<Integer, DefaultEdge<Integer>>(null, new DefaultEdgeFactory<Integer>()).createNode();
            fail();
        } catch (final IllegalStateException expected) {
        }
    }
}
