/*
 * Ignores node events with final no-ops, so subclasses handle only edge changes.
 */
package com.quatelor.graph.event;

public abstract class GraphEdgeSetListener<N, E> implements GraphListener<N, E> {

	@Override
	public final void nodeAdded(final N node) {
	}

	@Override
	public final void nodeRemoved(final N node) {
	}
}
