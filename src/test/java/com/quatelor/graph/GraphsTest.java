/*
 * Tests the static helpers on Graphs. addGraph copies one graph's nodes and edges into another and
 * reports whether anything changed. unmodifiableGraph gives a read-only view that follows later
 * changes to the graph behind it and throws UnsupportedOperationException from its mutators.
 * emptyGraph and emptyPath give empty instances, and the empty path also refuses concat.
 */
package com.quatelor.graph;

import static com.quatelor.graph.TestGraphs.list;
import static com.quatelor.graph.TestGraphs.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;

import java.util.HashSet;

import org.junit.Test;

public class GraphsTest {

    @Test
    public void addGraphAndUnmodifiableView() {
        final DefaultGraph<String> g = GraphBuilder.create(new DefaultGraph<String>()).addEdge("x", "y").build();
        final DefaultGraph<String> h = GraphBuilder.create(new DefaultGraph<String>()).addEdge("y", "z").build();
        assertTrue(Graphs.addGraph(g, h));
        // The second merge returns false because every node and edge of h is already in g. The
        // next two assertions show that h itself is left unchanged.
        assertFalse(Graphs.addGraph(g, h));
        assertEquals(set("x", "y", "z"), g.nodes());
        assertTrue(g.containsEdge("y", "z"));
        assertEquals(set("y", "z"), h.nodes());

        final Graph<String, DefaultEdge<String>> view = Graphs.unmodifiableGraph(g);
        g.createEdge("z", "w");
        // The edge z -> w was added after the view was made, yet w shows up in it, so the view
        // reads g live.
        assertEquals(g.nodes(), new HashSet<>(list(view)));
        assertEquals(g.getEdge("z", "w"), view.getEdge("z", "w"));
        // The result is {z} because neighbors gives only the targets of outgoing edges: the
        // incoming edge x -> y adds nothing.
        assertEquals(set("z"), view.neighbors("y"));
        try {
            view.addNode("q");
            fail();
        } catch (final UnsupportedOperationException expected) {
        }
        try {
            view.removeEdge("x", "y");
            fail();
        } catch (final UnsupportedOperationException expected) {
        }
        try {
            view.clear();
            fail();
        } catch (final UnsupportedOperationException expected) {
        }
        // There are 4 nodes (x, y, z, w) and 3 edges (x -> y, y -> z, z -> w). The refused calls
        // left g untouched.
        assertEquals(4, g.nodeSize());
        assertEquals(3, g.edgeSize());
    }

    @Test
    public void emptyGraphAndPath() {
        final Graph<String, DefaultEdge<String>> graph = Graphs.emptyGraph();
        assertTrue(graph.isEmpty());
        assertTrue(list(graph).isEmpty());
        assertNull(graph.getEdge("a", "b"));

        final Path<String, DefaultEdge<String>> path = Graphs.emptyPath();
        assertTrue(list(path).isEmpty());
        assertNull(path.firstNode());
        assertEquals(0, path.edgeSize());
        try {
            path.concat(path);
            fail();
        } catch (final UnsupportedOperationException expected) {
        }
    }
}
