/*
 * Implements the bulk, filter, size and printing operations of a graph using only the
 * single-element methods and the nodes() and edges() sets that a subclass supplies. Bulk
 * operations combine the per-element results with OR, so they report true when at least one
 * element changed the graph.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Graph;
import com.quatelor.graph.GraphElementFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractGraph<N, E> implements Graph<N, E> {

	@Override
	public Iterator<N> iterator() {
		return nodes().iterator();
	}

	@Override
	public int nodeSize() {
		return nodes().size();
	}

	@Override
	public int edgeSize() {
		return edges().size();
	}

	@Override
	public boolean isEmpty() {
		return nodes().isEmpty();
	}

	@Override
	public boolean containsEdge(final N source, final N target) {

		if (getEdge(source, target) != null) {
			return true;
		}

		return false;
	}

	@Override
	public final boolean containsAllNodes(final Collection<N> nodes) {

		Validators.NOT_NULL.validate(nodes);

		// Stops at the first missing node; an empty collection yields true.
		for (final N node : nodes) {

			if (!containsNode(node)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final boolean containsAllEdges(final Collection<E> edges) {

		Validators.NOT_NULL.validate(edges);

		for (final E edge : edges) {

			if (!containsEdge(edge)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final Set<N> nodes(final GraphElementFilter<? super N> filter) {

		// A null filter returns nodes() itself, not a fresh set as the filtered case does.
		if (filter == null) {
			return nodes();
		}

		final Set<N> result = new HashSet<N>();
		for (final N n : nodes()) {

			if (filter.accept(n)) {
				result.add(n);
			}
		}

		return result;
	}

	@Override
	public final Set<E> edges(final GraphElementFilter<? super E> filter) {

		if (filter == null) {
			return edges();
		}

		final Set<E> result = new HashSet<E>();
		for (final E e : edges()) {

			if (filter.accept(e)) {
				result.add(e);
			}
		}

		return result;
	}

	@Override
	public final boolean addAllNodes(final Collection<N> nodes) {

		Validators.NOT_NULL.validate(nodes);

		boolean modified = false;

		for (final N n : nodes) {
			// Uses |= rather than || so that every element is still added after the first change.
			modified |= addNode(n);
		}

		return modified;
	}

	@Override
	public final boolean addAllEdges(final Collection<E> edges) {

		Validators.NOT_NULL.validate(edges);

		boolean modified = false;

		for (final E e : edges) {
			modified |= addEdge(e);
		}

		return modified;
	}

	@Override
	public final boolean removeEdge(final N source, final N target) {
		return removeEdge(getEdge(source, target));
	}

	@Override
	public final boolean removeAllNodes(final Collection<N> nodes) {

		Validators.NOT_NULL.validate(nodes);

		boolean modified = false;

		// Iterates a copy so that passing nodes() itself, as clear() does, is not changed under
		// the loop by removeNode.
		for (final N n : new ArrayList<N>(nodes)) {
			modified |= removeNode(n);
		}

		return modified;
	}

	@Override
	public final boolean removeAllEdges(final Collection<E> edges) {

		Validators.NOT_NULL.validate(edges);

		boolean modified = false;

		for (final E e : new ArrayList<E>(edges)) {
			modified |= removeEdge(e);
		}

		return modified;
	}

	@Override
	public final boolean retainAllNodes(final Collection<N> nodes) {

		Validators.NOT_NULL.validate(nodes);

		if (nodes.contains(null)) {
			throw new IllegalArgumentException("The provided collection of nodes contains a null item");
		}

		boolean modified = false;

		// Copied because removeNode alters the live node set during the loop; a node stays only if
		// the argument contains it, so an empty argument removes every node.
		for (final N n : new ArrayList<N>(nodes())) {

			if (!nodes.contains(n)) {
				modified |= removeNode(n);
			}
		}

		return modified;
	}

	@Override
	public final boolean retainAllEdges(final Collection<E> edges) {

		Validators.NOT_NULL.validate(edges);

		if (edges.contains(null)) {
			throw new IllegalArgumentException("The provided collection of edges contains a null item");
		}

		boolean modified = false;

		for (final E e : new ArrayList<E>(edges())) {

			if (!edges.contains(e)) {
				modified |= removeEdge(e);
			}
		}

		return modified;
	}

	@Override
	public final void clear() {
		// Relies on removeNode to drop incident edges, and on removeAllNodes copying the live view
		// first.
		removeAllNodes(nodes());
	}

	@Override
	public String toString() {
		return "(" + printSet(nodes()) + ", " + printSet(edges()) + ")";
	}

	private static <T> String printSet(final Set<T> set) {
		final StringBuilder sb = new StringBuilder("{");

		for (final T e : set) {
			sb.append(e);
			sb.append(", ");
		}

		if (!set.isEmpty()) {
			// Drops the trailing ", ", so {a, b, } becomes {a, b}; an empty set prints {}.
			sb.delete(sb.length() - 2, sb.length());
		}

		sb.append("}");

		return sb.toString();
	}
}
