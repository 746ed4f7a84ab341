/*
 * Wraps one iterator as an Iterable. iterator() returns that same instance every time, so the
 * elements can be walked only once.
 */
package com.quatelor.graph.traverse;

import java.util.Iterator;

public final class IterableGraphElements<E> implements Iterable<E> {

    private final Iterator<E> _iterator;

    IterableGraphElements(Iterator<E> iterator) {
        _iterator = iterator;
    }

    /* (non-Javadoc)
     * @see java.lang.Iterable#iterator() */
    @Override
    public Iterator<E> iterator() {
        return _iterator;
    }

    /**
     * Stops at the first element for which the consumer returns false, and that element has
     * already been consumed from the iterator.
     */
    public void forEach(GraphElementConsumer<? super E> action) {
        for (E e : this) {
            if (!action.accept(e)) {
                break;
            }
        }
    }
}
