/*
 * Callback that makes an edge value joining a given source node to a target node.
 */
package com.quatelor.graph;

import java.io.Serializable;

public interface EdgeFactory<N, E> extends Serializable {
    E createEdge(N source, N target);
}
