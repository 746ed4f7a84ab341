/*
 * Declares a serializable source of new nodes, one per createNode call.
 */
package com.quatelor.graph;

import java.io.Serializable;

public interface NodeFactory<N> extends Serializable {
    N createNode();
}
