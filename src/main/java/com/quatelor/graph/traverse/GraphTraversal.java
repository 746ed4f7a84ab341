/*
 * Static entry points that wrap an iterator, or an iterable's iterator, in IterableGraphElements
 * for use in for-each loops or in forEach with an early stop. A null argument is rejected with
 * IllegalArgumentException.
 */
package com.quatelor.graph.traverse;

import java.util.Iterator;

public final class GraphTraversal {

    private GraphTraversal() {
        // disallow constructor access
    }

    public static <E> IterableGraphElements<E> with(Iterator<E> iterator) {
        if (iterator == null) {
            throw new IllegalArgumentException("iterator must not be null");
        }
        return new IterableGraphElements<>(iterator);
    }

    public static <E> IterableGraphElements<E> with(Iterable<E> iterable) {
        if (iterable == null) {
            throw new IllegalArgumentException("iterator must not be null");
        }
        // The iterable's iterator is taken once here, so the result walks only that single
        // iterator.
        return new IterableGraphElements<>(iterable.iterator());
    }
}
