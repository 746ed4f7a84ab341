/*
 * Stores a graph in four hash-based structures kept in step: the edge set, per-node outgoing and
 * incoming edge sets, and a source-to-target-to-edge map whose keys double as the node set. Adding
 * an edge registers its endpoints first, and removing a node drops its entries and then each edge
 * touching it. Queries return unmodifiable views, or empty sets for unknown nodes. Clone copies
 * every structure one level deep, so the copy's collections change independently of the
 * original's.
 */
package com.quatelor.graph.impl;

import com.quatelor.graph.Edge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractBaseGraph<N, E extends Edge<N>> extends AbstractGraph<N, E> implements Cloneable, Serializable {

	private static final long serialVersionUID = 91686560560105512L;

	private Set<E> _edges = new HashSet<E>();

	private Map<N, Set<E>> _outgoingEdges = new HashMap<N, Set<E>>();
	private Map<N, Set<E>> _incomingEdges = new HashMap<N, Set<E>>();
	/**
	 * Indexes at most one edge per ordered source/target pair; a later edge for the same pair
	 * replaces the earlier one here.
	 */
	private Map<N, Map<N, E>> _incidenceMap = new HashMap<N, Map<N, E>>();

	@Override
	public boolean containsNode(final N node) {

		Validators.NOT_NULL.validate(node);

		// The incidence map gets a key for every added node, even one without edges.
		return _incidenceMap.containsKey(node);
	}

	@Override
	public boolean containsEdge(final E edge) {

		Validators.NOT_NULL.validate(edge);

		return _edges.contains(edge);
	}

	@Override
	public final Set<N> nodes() {
		return Collections.unmodifiableSet(_incidenceMap.keySet());
	}

	@Override
	public final Set<E> edges() {
		return Collections.unmodifiableSet(_edges);
	}

	@Override
	public E getEdge(final N source, final N target) {

		Validators.NOT_NULL.validate(source);
		Validators.NOT_NULL.validate(target);

		if (!_incidenceMap.containsKey(source)) {
			return null;
		}

		return _incidenceMap.get(source).get(target);
	}

	@Override
	public Set<E> outgoingEdges(final N node) {

		Validators.NOT_NULL.validate(node);

		if (!_outgoingEdges.containsKey(node)) {
			return Collections.emptySet();
		}

		return Collections.unmodifiableSet(_outgoingEdges.get(node));
	}

	@Override
	public Set<E> incomingEdges(final N node) {

		Validators.NOT_NULL.validate(node);

		if (!_incomingEdges.containsKey(node)) {
			return Collections.emptySet();
		}

		return Collections.unmodifiableSet(_incomingEdges.get(node));
	}

	@Override
	public Set<N> neighbors(final N node) {

		Validators.NOT_NULL.validate(node);

		if (!_incidenceMap.containsKey(node)) {
			return Collections.emptySet();
		}

		// Only targets of outgoing edges count, so a node reached only by an edge from X does not
		// list X.
		return Collections.unmodifiableSet(_incidenceMap.get(node).keySet());
	}

	@Override
	public boolean addNode(final N node) {

		Validators.NOT_NULL.validate(node);

		if (!_incidenceMap.containsKey(node)) {

			_outgoingEdges.put(node, new HashSet<E>());
			_incomingEdges.put(node, new HashSet<E>());
			_incidenceMap.put(node, new HashMap<N, E>());

			return true;
		}

		return false;
	}

	@Override
	public boolean addEdge(final E edge) {

		Validators.NOT_NULL.validate(edge);

		// No effect if the graph already contains the node
		addNode(edge.getSource());
		addNode(edge.getTarget());

		_edges.add(edge);

		_outgoingEdges.get(edge.getSource()).add(edge);
		_incomingEdges.get(edge.getTarget()).add(edge);

		// put returns the edge previously stored for this pair, so re-adding an edge or adding a
		// second edge between the same nodes returns false.
		if (_incidenceMap.get(edge.getSource()).put(edge.getTarget(), edge) == null) {
			return true;
		}

		return false;
	}

	@Override
	public boolean removeNode(final N node) {

		Validators.NOT_NULL.validate(node);

		if (!containsNode(node)) {
			return false;
		}

		// The node's own entries go first, so removeEdge below skips them but still clears the
		// entries of each edge's other endpoint.
		_outgoingEdges.remove(node);
		_incomingEdges.remove(node);
		_incidenceMap.remove(node);

		// Edges are collected first because removeEdge changes _edges, which edges() views;
		// removing while iterating would throw ConcurrentModificationException.
		final Collection<E> edgesToRemove = new ArrayList<E>();

		for (final E edge : edges()) {

			if (edge.getSource().equals(node) || edge.getTarget().equals(node)) {
				edgesToRemove.add(edge);
			}
		}

		for (final E edge : edgesToRemove) {
			removeEdge(edge);
		}

		return true;
	}

	@Override
	public boolean removeEdge(final E edge) {

		Validators.NOT_NULL.validate(edge);

		if (!containsEdge(edge)) {
			return false;
		}

		_edges.remove(edge);

		if (_outgoingEdges.containsKey(edge.getSource())) {
			_outgoingEdges.get(edge.getSource()).remove(edge);
		}

		if (_incomingEdges.containsKey(edge.getTarget())) {
			_incomingEdges.get(edge.getTarget()).remove(edge);
		}

		if (_incidenceMap.containsKey(edge.getSource())) {
			_incidenceMap.get(edge.getSource()).remove(edge.getTarget());
		}

		return true;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		// super.clone copies field references only, so each collection is replaced with a fresh
		// copy; node and edge objects stay shared with the original.
		final AbstractBaseGraph<N, E> newGraph = (AbstractBaseGraph<N, E>) super.clone();

		newGraph._edges = new HashSet<E>(_edges);
		newGraph._outgoingEdges = new HashMap<N, Set<E>>();
		newGraph._incomingEdges = new HashMap<N, Set<E>>();
		newGraph._incidenceMap = new HashMap<N, Map<N, E>>();

		for (final N node : _incidenceMap.keySet()) {
			newGraph._outgoingEdges.put(node, new HashSet<E>(_outgoingEdges.get(node)));
			newGraph._incomingEdges.put(node, new HashSet<E>(_incomingEdges.get(node)));
			newGraph._incidenceMap.put(node, new HashMap<N, E>(_incidenceMap.get(node)));
		}

		return newGraph;
	}
}
