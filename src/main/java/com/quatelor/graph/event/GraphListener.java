/*
 * Callbacks a graph invokes after nodes or edges are added or removed.
 */
package com.quatelor.graph.event;

public interface GraphListener<N, E> {

	public void nodeAdded(final N node);

	public void edgeAdded(final E edge);

	public void nodeRemoved(final N node);

	public void edgeRemoved(final E edge);

}
