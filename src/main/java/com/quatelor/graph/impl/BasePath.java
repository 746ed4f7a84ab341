/*
 * Keeps a simple chain of edges of an underlying graph as a subgraph whose ends are tracked in
 * _first and _last. Nodes are added only at an end, joined by an underlying edge to _first
 * (prepending) or from _last (appending); otherwise the addition is undone and rejected. Removal
 * shifts the matching end inward, and iteration walks depth-first from _first.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;
import com.quatelor.graph.Graph;
import com.quatelor.graph.Path;
import com.quatelor.graph.traverse.DepthFirstIterator;

import java.util.Collections;
import java.util.Iterator;

public class BasePath<N, E extends Edge<N>> extends Subgraph<N, E> implements Path<N, E> {

	private static final long serialVersionUID = -3053655041791181597L;

	private N _first = null;
	private N _last = null;

	public BasePath(final Graph<N, E> graph) {
		super(graph);
	}

	@Override
	public Iterator<N> iterator() {

		if (_first == null) {
			return Collections.<N> emptyList().iterator();
		}

		return new DepthFirstIterator<N>(this, _first);
	}

	@Override
	public N firstNode() {
		return _first;
	}

	@Override
	public N lastNode() {
		return _last;
	}

	@Override
	public boolean removeFirstNode() {

		final N first = _first;
		if (nodeSize() <= 1) {
			_first = null;
			_last = null;
			return first != null && removeNode(first);
		}
		// With two or more nodes, the first node's only path neighbour becomes the new head.
		_first = neighbors(_first).iterator().next();

		return removeNode(first);
	}

	@Override
	public boolean removeLastNode() {

		final N last = _last;
		if (nodeSize() <= 1) {
			return removeFirstNode();
		}
		// The tail's single incoming path edge leads back to the new tail.
		_last = incomingEdges(lastNode()).iterator().next().getSource();

		return removeNode(last);
	}

	@Override
	public boolean addNode(final N node) {

		if (isEmpty()) {

			_first = node;
			_last = node;

			return super.addNode(node);
		}

		if (!super.addNode(node)) {
			return false;
		}

		for (final E e : graph().outgoingEdges(node)) {
			if (e.getTarget().equals(_first)) {
				_first = node;
				return super.addEdge(e);
			}
		}

		for (final E e : graph().incomingEdges(node)) {
			if (e.getSource().equals(_last)) {
				_last = node;
				return super.addEdge(e);
			}
		}

		// Neither end is adjacent, so the node added above is removed before rejecting it.
		super.removeNode(node);

		throw new IllegalArgumentException();
	}

	@Override
	public boolean addEdge(final E edge) {

		// The edge must belong to the underlying graph and, on a non-empty path, touch an end; for
		// path A→B, edge B→C passes because B is _last, making C the new tail.
		if (!graph().containsEdge(edge)
			|| !isEmpty() && !edge.getTarget().equals(_first) && !edge.getSource().equals(_last)) {
			throw new IllegalArgumentException();
		}

		// Add the edge's own nodes first, so that addNode does not join them by another edge
		if (isEmpty() || edge.getTarget().equals(_first)) {
			_first = edge.getSource();
		}
		if (isEmpty() || edge.getSource().equals(_last)) {
			_last = edge.getTarget();
		}
		super.addNode(edge.getSource());
		super.addNode(edge.getTarget());

		return super.addEdge(edge);
	}

	@Override
	public Path<N, E> concat(final Path<N, E> other) {

		// Nodes already on this path, such as a shared endpoint, make addNode return false and are
		// skipped.
		for (final N node : other) {
			addNode(node);
		}

		return this;
	}
}
