/*
 * Ignores edge events with final no-ops, so subclasses handle only node changes.
 */
package com.quatelor.graph.event;

public abstract class GraphNodeSetListener<N, E> implements GraphListener<N, E> {

	@Override
	public final void edgeAdded(final E edge) {
	}

	@Override
	public final void edgeRemoved(final E edge) {
	}
}
