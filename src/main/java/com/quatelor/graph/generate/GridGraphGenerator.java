/*
 * Fills the given graph with a rows-by-cols grid during construction. It first creates every node
 * and records its position in two lookups, then joins each node to its upper, left, right and
 * lower neighbours through a GraphBuilder. The lookups never change afterwards, so getNode and
 * getCoord answer only for the generated grid.
 */
package com.quatelor.graph.generate;

import com.quatelor.graph.Graph;
import com.quatelor.graph.GraphBuilder;

import java.util.HashMap;
import java.util.Map;

public final class GridGraphGenerator<N, E> {

	private final Graph<N, E> _graph;
	private final int _rows;
	private final int _cols;

	/**
	 * Row index to column index to node; it is filled completely before any edge is added, so
	 * every neighbour lookup below finds its row.
	 */
	private final Map<Integer, Map<Integer, N>> _nodeMap = new HashMap<Integer, Map<Integer, N>>();

	private final Map<N, Coordinate> _coordMap = new HashMap<N, Coordinate>();

	public GridGraphGenerator(final Graph<N, E> graph, final int rows, final int cols) {

		if (rows < 2) {
			throw new IllegalArgumentException("Number of rows = " + rows
				+ " is illegal! Value must be greater or equal 2.");
		}

		if (cols < 2) {
			throw new IllegalArgumentException("Number of columns = " + cols
				+ " is illegal! Value must be greater or equal 2.");
		}

		_graph = graph;
		_rows = rows;
		_cols = cols;

		generate();
	}

	private void generate() {

		final GraphBuilder<N, E, ? extends Graph<N, E>> builder = GraphBuilder.create(_graph);

		for (int i = 0; i < _rows; i++) {

			for (int j = 0; j < _cols; j++) {

				final N node = _graph.createNode();

				if (!_nodeMap.containsKey(i)) {
					_nodeMap.put(i, new HashMap<Integer, N>());
				}

				_nodeMap.get(i).put(j, node);

				_coordMap.put(node, new Coordinate(i, j));
			}
		}

		// Each adjacent pair is handed to addEdge twice, once from each side with source and
		// target swapped; a 2x2 grid makes 8 calls for its 4 neighbouring pairs.
		for (final int i : _nodeMap.keySet()) {

			for (final int j : _nodeMap.get(i).keySet()) {

				final N node = _nodeMap.get(i).get(j);

				// Check edges to surrounding nodes

				// --|
				// --X --
				// |
				if (i > 0) {
					builder.addEdge(node, _nodeMap.get(i - 1).get(j));
				}

				// |--
				// X --
				// |
				if (j > 0) {
					builder.addEdge(node, _nodeMap.get(i).get(j - 1));
				}

				// |
				// -- X --
				// |
				if (j < _cols - 1) {
					builder.addEdge(node, _nodeMap.get(i).get(j + 1));
				}

				// |
				// --|
				// --X --
				if (i < _rows - 1) {
					builder.addEdge(node, _nodeMap.get(i + 1).get(j));
				}
			}
		}
	}

	public N getNode(final int i, final int j) {

		// Checked so that bad indices fail with a message; a missing row would otherwise give a
		// null row map.
		if (i < 0 || i >= _rows) {
			throw new IllegalArgumentException("Index i = " + i
				+ " is out of bounds! Value must be greater or equal 0 and smaller than " + _rows + ".");
		}

		if (j < 0 || j >= _cols) {
			throw new IllegalArgumentException("Index j = " + j
				+ " is out of bounds! Value must be greater or equal 0 and smaller than " + _cols + ".");
		}

		return _nodeMap.get(i).get(j);
	}

	public Coordinate getCoord(final N node) {
		// Returns null for a node that this generator did not create.
		return _coordMap.get(node);
	}

	public static final class Coordinate {

		private final int _row;
		private final int _col;

		private Coordinate(final int row, final int col) {
			_row = row;
			_col = col;
		}

		public int getRow() {
			return _row;
		}

		public int getCol() {
			return _col;
		}
	}
}
