/*
 * Adds listener notification to the base graph. Each mutator runs the base operation and tells
 * every registered listener only when that operation reports a change. Listeners sit in a
 * copy-on-write list, so adding or removing one during delivery does not disturb the loop in
 * progress.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;
import com.quatelor.graph.ListenableGraph;
import com.quatelor.graph.event.GraphListener;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractBaseListenableGraph<N, E extends Edge<N>> extends AbstractBaseGraph<N, E> implements ListenableGraph<N, E> {

	private static final long serialVersionUID = 6905938451971464724L;

	private Collection<GraphListener<N, E>> _listener = new CopyOnWriteArrayList<GraphListener<N, E>>();

	@Override
	public final boolean hasListeners() {
		return !_listener.isEmpty();
	}

	@Override
	public final void addListener(final GraphListener<N, E> listener) {
		_listener.add(listener);
	}

	@Override
	public final void removeListener(final GraphListener<N, E> listener) {
		_listener.remove(listener);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		final AbstractBaseListenableGraph<N, E> newGraph = (AbstractBaseListenableGraph<N, E>) super.clone();

		// A clone starts with no listeners instead of sharing the original's list.
		newGraph._listener = new CopyOnWriteArrayList<GraphListener<N, E>>();

		return newGraph;
	}

	@Override
	public boolean addNode(final N node) {
		final boolean modified = super.addNode(node);
		if (modified) {
			fireNodeAdded(node);
		}
		return modified;
	}

	@Override
	public boolean addEdge(final E edge) {
		// The base addEdge calls the overridden addNode, so nodeAdded fires for any new endpoint
		// before edgeAdded.
		final boolean modified = super.addEdge(edge);
		if (modified) {
			fireEdgeAdded(edge);
		}
		return modified;
	}

	@Override
	public boolean removeNode(final N node) {
		// The base removeNode removes incident edges through the overridden removeEdge, so
		// edgeRemoved fires for each of them before nodeRemoved.
		final boolean modified = super.removeNode(node);
		if (modified) {
			fireNodeRemoved(node);
		}
		return modified;
	}

	@Override
	public boolean removeEdge(final E edge) {
		final boolean modified = super.removeEdge(edge);
		if (modified) {
			fireEdgeRemoved(edge);
		}
		return modified;
	}

	private void fireNodeAdded(final N node) {
		for (final GraphListener<N, E> listener : _listener) {
			listener.nodeAdded(node);
		}
	}

	private void fireNodeRemoved(final N node) {
		for (final GraphListener<N, E> listener : _listener) {
			listener.nodeRemoved(node);
		}
	}

	private void fireEdgeAdded(final E edge) {
		for (final GraphListener<N, E> listener : _listener) {
			listener.edgeAdded(edge);
		}
	}

	private void fireEdgeRemoved(final E edge) {
		for (final GraphListener<N, E> listener : _listener) {
			listener.edgeRemoved(edge);
		}
	}
}
