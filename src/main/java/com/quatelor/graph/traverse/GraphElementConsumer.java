/*
 * Callback for IterableGraphElements.forEach; returning false stops the iteration early.
 */
package com.quatelor.graph.traverse;

public interface GraphElementConsumer<E> {

    public boolean accept(E element);
}
