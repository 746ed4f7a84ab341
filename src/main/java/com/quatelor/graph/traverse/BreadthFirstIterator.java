/*
 * Visits nodes in breadth-first order by giving the base iterator a FIFO queue. Nodes come out in
 * the order they were first discovered, level by level outward from the start. Costs are still
 * recorded per node but play no part in the order.
 */
package com.quatelor.graph.traverse;

import com.quatelor.graph.Graph;

import java.util.ArrayDeque;
import java.util.Deque;

public final class BreadthFirstIterator<N> extends AbstractBaseGraphIterator<BreadthFirstIterator<N>, N> {

    /**
     * First-in first-out queue that ignores costs. update does nothing, because a node keeps the
     * place it got when first discovered.
     */
    private static final class NodeQueueFIFO<A> implements NodeQueue<A> {

        private final Deque<A> _queue = new ArrayDeque<>();

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#isEmpty() */
        @Override
        public boolean isEmpty() {
            return _queue.isEmpty();
        }

        /* (non-Javadoc)
         * @see com.quatelor.graph.traverse.AbstractBaseGraphIterator.NodeQueue#add(java.lang.Object, double) */
        @Override
        public void add(A node, double cost) {
            // A new node goes to the tail, behind every node discovered earlier.
            _queue.addLast(node);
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
            // Takes the head, the oldest discovered node. removeFirst throws
            // NoSuchElementException on an empty deque, so hasNext() must be checked first.
            return _queue.removeFirst();
        }
    }

    public BreadthFirstIterator(Graph<N, ?> graph, N start) {
        super(new NodeQueueFIFO<N>(), graph, start);
    }
}
