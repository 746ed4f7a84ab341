/*
 * Visits nodes from a LIFO stack, so the most recently discovered node is visited next. Nodes are
 * marked as seen when pushed, so each node is visited once, credited to the first node that
 * discovered it.
 */
package com.quatelor.graph.traverse;

import com.quatelor.graph.Graph;

import java.util.ArrayDeque;
import java.util.Deque;

public final class DepthFirstIterator<N> extends AbstractBaseGraphIterator<DepthFirstIterator<N>, N> {

    /**
     * Last-in first-out stack that ignores costs. update does nothing, because a node keeps its
     * stack position once pushed.
     */
    private static final class NodeQueueFILO<A> implements NodeQueue<A> {

        private final Deque<A> _stack = new ArrayDeque<A>();

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#isEmpty() */
        @Override
        public boolean isEmpty() {
            return _stack.isEmpty();
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#add(java.lang.Object, double) */
        @Override
        public void add(A node, double cost) {
            // A new node goes on top, above every node discovered earlier.
            _stack.addLast(node);
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#update(java.lang.Object, double) */
        @Override
        public void update(A node, double cost) {
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#remove() */
        @Override
        public A remove() {
            // Pops the newest node. removeLast throws NoSuchElementException on an empty deque, so
            // hasNext() must be checked first.
            return _stack.removeLast();
        }
    }

    public DepthFirstIterator(Graph<N, ?> graph, N start) {
        super(new NodeQueueFILO<N>(), graph, start);
    }
}
