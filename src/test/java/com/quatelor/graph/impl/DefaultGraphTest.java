/*
 * Tests DefaultGraph, a directed graph. buildAndEdit checks queries and how removal cascades from
 * nodes to their edges, and another test checks that null arguments are refused. The rest check
 * the order of listener events, that a clone and its original stay independent in both directions,
 * and that a graph and a path on it can be serialised and read back.
 */
package com.quatelor.graph.impl;

import static com.quatelor.graph.TestGraphs.list;
import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quatelor.graph.GraphBuilder;
import com.quatelor.graph.GraphElementFilter;
import com.quatelor.graph.Path;
import com.quatelor.graph.alg.Dijkstra;
import com.quatelor.graph.cost.CostFunctions;
import com.quatelor.graph.event.GraphEdgeSetListener;
import com.quatelor.graph.event.GraphNodeSetListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DefaultGraphTest {

    private static DefaultGraph<String> abc() {
        // Three nodes and three directed edges: a -> b, b -> c and a -> c.
        return GraphBuilder.create(new DefaultGraph<String>()).addEdge("a", "b").addEdge("b", "c").addEdge("a", "c").build();
    }

    @Test
    public void buildAndEdit() {
        final DefaultGraph<String> g = abc();
        final DefaultEdge<String> ab = g.getEdge("a", "b");
        final DefaultEdge<String> ac = g.getEdge("a", "c");
        final DefaultEdge<String> bc = g.getEdge("b", "c");

        assertEquals(set("a", "b", "c"), g.nodes());
        assertEquals(set(ab, bc, ac), g.edges());
        assertEquals("a", ab.getSource());
        assertEquals("b", ab.getTarget());
        assertEquals(set("b", "c"), g.neighbors("a"));
        assertEquals(set(ab, ac), g.outgoingEdges("a"));
        assertEquals(set(ac, bc), g.incomingEdges("c"));
        assertTrue(g.containsEdge("a", "b"));
        // Edges are directed, so b -> a doesn't exist, and asking for a missing edge gives null.
        assertFalse(g.containsEdge("b", "a"));
        assertNull(g.getEdge("c", "a"));
        // The filter keeps only the edges that leave a.
        assertEquals(set(ab, ac), g.edges(new GraphElementFilter<DefaultEdge<String>>() {
            @Override
            public boolean accept(final DefaultEdge<String> edge) {
                return edge.getSource().equals("a");
            }
        }));

        // Removing b also removes a -> b and b -> c. A second removal returns false because b is
        // gone.
        assertTrue(g.removeNode("b"));
        assertFalse(g.removeNode("b"));
        assertEquals(set("a", "c"), g.nodes());
        assertEquals(set(ac), g.edges());
        // The incoming edges of c no longer include b -> c.
        assertEquals(set(ac), g.incomingEdges("c"));

        // createEdge adds the missing node d as it creates the edge.
        g.createEdge("c", "d");
        // Keeping only c and d removes a and its edge a -> c. The call returns true because the
        // graph changed.
        assertTrue(g.retainAllNodes(Arrays.asList("c", "d")));
        assertEquals(set("c", "d"), g.nodes());
        assertEquals(set(g.getEdge("c", "d")), g.edges());
        // a -> c was the last edge into c, so c now has no incoming edges.
        assertTrue(g.incomingEdges("c").isEmpty());

        g.clear();
        assertTrue(g.isEmpty());
        assertEquals(0, g.edgeSize());
    }

    @Test
    public void nullArgumentsAreRefused() {
        final DefaultGraph<String> g = abc();
        // Each null argument throws IllegalArgumentException, including a list where only one
        // element is null.
        try { g.addNode(null); fail(); } catch (final IllegalArgumentException expected) { }
        try { g.addEdge(null); fail(); } catch (final IllegalArgumentException expected) { }
        try { g.createEdge("a", null); fail(); } catch (final IllegalArgumentException expected) { }
        try { g.getEdge(null, "a"); fail(); } catch (final IllegalArgumentException expected) { }
        try { g.neighbors(null); fail(); } catch (final IllegalArgumentException expected) { }
        try { g.removeNode(null); fail(); } catch (final IllegalArgumentException expected) { }
        try { g.addAllNodes(null); fail(); } catch (final IllegalArgumentException expected) { }
        try { g.retainAllNodes(Arrays.asList("a", null)); fail(); } catch (final IllegalArgumentException expected) { }
        // All three edges remain, so none of the refused calls changed the graph.
        assertEquals(3, g.edgeSize());
    }

    /**
     * Records each added node as "+node" and each removed node as "-node", in the order the events
     * arrive.
     */
    private static GraphNodeSetListener<String, DefaultEdge<String>> nodeLog(final List<String> log) {
        return new GraphNodeSetListener<String, DefaultEdge<String>>() {
            @Override
            public void nodeAdded(final String node) {
                log.add("+" + node);
            }

            @Override
            public void nodeRemoved(final String node) {
                log.add("-" + node);
            }
        };
    }

    @Test
    public void listenersHearChangesInOrder() {
        final DefaultGraph<String> g = new DefaultGraph<>();
        final List<String> log = new ArrayList<>();
        final GraphNodeSetListener<String, DefaultEdge<String>> nodes = nodeLog(log);
        final GraphEdgeSetListener<String, DefaultEdge<String>> edges = new GraphEdgeSetListener<String, DefaultEdge<String>>() {
            @Override
            public void edgeAdded(final DefaultEdge<String> edge) {
                log.add("+" + edge);
            }

            @Override
            public void edgeRemoved(final DefaultEdge<String> edge) {
                log.add("-" + edge);
            }
        };
        g.addListener(nodes);
        g.addListener(edges);
        assertTrue(g.hasListeners());

        // On an empty graph, createEdge adds a, then b, and then the edge. Adding a again fires
        // nothing. Removing b fires the removal of its edge before the removal of b.
        g.createEdge("a", "b");
        g.addNode("a");
        g.removeNode("b");
        // An edge's text form is "(source, target)".
        assertEquals(Arrays.asList("+a", "+b", "+(a, b)", "-(a, b)", "-b"), log);

        g.removeListener(nodes);
        g.removeListener(edges);
        assertFalse(g.hasListeners());
        g.createEdge("a", "c");
        // Once both listeners are removed, the new edge and node c add nothing to the log.
        assertEquals(5, log.size());
    }

    @Test
    public void cloneIsIndependentOfTheOriginal() throws CloneNotSupportedException {
        final DefaultGraph<String> g = abc();
        final List<String> log = new ArrayList<>();
        g.addListener(nodeLog(log));

        @SuppressWarnings("unchecked")
        final DefaultGraph<String> copy = (DefaultGraph<String>) g.clone();
        assertEquals(g.nodes(), copy.nodes());
        assertEquals(g.edges(), copy.edges());
        assertEquals(g.outgoingEdges("a"), copy.outgoingEdges("a"));
        assertFalse(copy.hasListeners());

        // Changes to the copy leave g as it was and fire nothing on g's listener.
        copy.removeNode("a");
        copy.createEdge("c", "d");
        assertEquals(set("a", "b", "c"), g.nodes());
        assertEquals(3, g.edgeSize());
        assertEquals(set("b", "c"), g.neighbors("a"));
        assertTrue(g.outgoingEdges("c").isEmpty());
        assertTrue(log.isEmpty());

        // Going the other way, removing b -> c from g leaves the copy's edge and its incoming set
        // intact. Only the addition of e reaches g's node listener.
        g.removeEdge("b", "c");
        g.addNode("e");
        assertNotNull(copy.getEdge("b", "c"));
        assertEquals(set(copy.getEdge("b", "c")), copy.incomingEdges("c"));
        assertFalse(copy.containsNode("e"));
        assertEquals(Arrays.asList("+e"), log);
    }

    @Test
    public void graphAndPathSurviveSerialization() throws Exception {
        final DefaultGraph<String> g = abc();
        g.createEdge("c", "d");
        // With every edge costing 1, a -> c -> d (two edges) beats a -> b -> c -> d.
        final Path<String, DefaultEdge<String>> path =
                new Dijkstra<>(g, CostFunctions.<String, DefaultEdge<String>> one(), "a", "d").getShortestPath("d");

        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, so everything written is flushed into bytes before
        // they are read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(g);
            out.writeObject(path);
        }
        final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        @SuppressWarnings("unchecked")
        final DefaultGraph<String> g2 = (DefaultGraph<String>) in.readObject();
        @SuppressWarnings("unchecked")
        final Path<String, DefaultEdge<String>> path2 = (Path<String, DefaultEdge<String>>) in.readObject();

        assertEquals(g.nodes(), g2.nodes());
        assertEquals(4, g2.edgeSize());
        // The edge is looked up in the restored graph, and that graph recognises it as its own and
        // lists it among a's outgoing edges.
        final DefaultEdge<String> ab = g2.getEdge("a", "b");
        assertEquals("b", ab.getTarget());
        assertTrue(g2.containsEdge(ab));
        assertEquals(set(ab, g2.getEdge("a", "c")), g2.outgoingEdges("a"));

        // The path comes back with its nodes in order and can still look up its edges.
        assertEquals(Arrays.asList("a", "c", "d"), list(path2));
        assertEquals("d", path2.lastNode());
        assertTrue(path2.containsEdge(path2.getEdge("c", "d")));
    }
}
