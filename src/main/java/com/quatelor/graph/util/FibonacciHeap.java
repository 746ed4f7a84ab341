/*
 * Keeps values in heap-ordered trees whose sibling lists, the root list included, are circular
 * doubly linked, with _min pointing at a least-key root as the entry to the root list. insert adds
 * a one-node tree, removeMin lifts the minimum's children to roots and merges roots of equal
 * degree, and decreaseKey moves a node to the root list when its key drops below its parent's.
 */
package com.quatelor.graph.util;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Fibonacci heap: a min-priority queue of values ordered by their keys.
 *
 * Insert adds a single tree to the root list, removeMin consolidates the root
 * list by degree and decreaseKey cuts the node from its parent, followed by a
 * cascading cut of the marked ancestors.
 *
 * @param <K> key type
 * @param <V> value type
 */
public final class FibonacciHeap<K extends Comparable<? super K>, V> {

    /**
     * A value in the heap, as returned by {@link FibonacciHeap#insert}, to
     * decrease its key later.
     */
    public static final class Handle<K, V> {
        private K _key;
        private final V _value;
        private Handle<K, V> _parent;
        private Handle<K, V> _child;
        /**
         * A fresh node is a one-element circular list, the shape meld and unlink expect.
         */
        private Handle<K, V> _left = this;
        private Handle<K, V> _right = this;
        private int _degree;
        /**
         * Set when a non-root node loses a child; a second loss makes decreaseKey cut it too.
         */
        private boolean _marked;

        private Handle(K key, V value) {
            _key = key;
            _value = value;
        }
    }

    private Handle<K, V> _min;

    public boolean isEmpty() {
        return _min == null;
    }

    public Handle<K, V> insert(K key, V value) {
        Handle<K, V> node = new Handle<>(key, value);
        _min = meld(_min, node);
        return node;
    }

    public V removeMin() {
        Handle<K, V> min = _min;
        if (min == null) {
            throw new NoSuchElementException();
        }

        Handle<K, V> child = min._child;
        if (child != null) {
            Handle<K, V> c = child;
            do {
                c._parent = null;
                c = c._right;
            } while (c != child);
            min._child = null;
        }

        // Taken before unlink, which resets min's links to itself; null when min was the only
        // root.
        Handle<K, V> rest = (min._right == min) ? null : min._right;
        unlink(min);
        // The melded pointer is only a starting root; consolidate recomputes the true minimum.
        _min = meld(rest, child);
        if (_min != null) {
            consolidate();
        }
        return min._value;
    }

    public void decreaseKey(Handle<K, V> handle, K key) {
        handle._key = key;
        Handle<K, V> parent = handle._parent;
        if (parent != null && less(handle, parent)) {
            cut(handle, parent);
            // Walks up the marked ancestors, cutting each one; the first unmarked non-root
            // ancestor is marked and ends the walk, and a root ancestor is never marked.
            while (parent._parent != null) {
                if (!parent._marked) {
                    parent._marked = true;
                    break;
                }
                Handle<K, V> grandparent = parent._parent;
                cut(parent, grandparent);
                parent = grandparent;
            }
        }
        if (less(handle, _min)) {
            _min = handle;
        }
    }

    private void consolidate() {
        // Roots are copied first because linking removes them from the circular list while it is
        // being walked.
        List<Handle<K, V>> roots = new ArrayList<>();
        Handle<K, V> r = _min;
        do {
            roots.add(r);
            r = r._right;
        } while (r != _min);

        List<Handle<K, V>> byDegree = new ArrayList<>();
        for (Handle<K, V> node : roots) {
            // Slot d holds the one root of degree d seen so far; on a clash the larger-keyed root
            // becomes a child of the other and the tree moves up a degree. Example: degree-0 roots
            // with keys 5 and 3 leave 5 under 3, which then tries slot 1.
            while (node._degree < byDegree.size() && byDegree.get(node._degree) != null) {
                Handle<K, V> other = byDegree.set(node._degree, null);
                if (less(other, node)) {
                    Handle<K, V> swap = node;
                    node = other;
                    other = swap;
                }
                unlink(other);
                other._parent = node;
                other._marked = false;
                node._child = meld(node._child, other);
                node._degree++;
            }
            while (byDegree.size() <= node._degree) {
                byDegree.add(null);
            }
            byDegree.set(node._degree, node);
        }

        _min = null;
        for (Handle<K, V> node : byDegree) {
            if (node != null && (_min == null || less(node, _min))) {
                _min = node;
            }
        }
    }

    private void cut(Handle<K, V> node, Handle<K, V> parent) {
        // Moves the parent's child pointer to a sibling, or to null for an only child, before the
        // node leaves the list.
        if (parent._child == node) {
            parent._child = (node._right == node) ? null : node._right;
        }
        unlink(node);
        parent._degree--;
        node._parent = null;
        node._marked = false;
        _min = meld(_min, node);
    }

    private static <K, V> void unlink(Handle<K, V> node) {
        node._left._right = node._right;
        node._right._left = node._left;
        node._left = node;
        node._right = node;
    }

    /**
     * Splices two circular lists into one and returns the lesser of the two
     * nodes given.
     */
    private Handle<K, V> meld(Handle<K, V> a, Handle<K, V> b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // Swapping the right neighbours joins the two cycles: if a's right was x and b's right was
        // y, the result runs a, y, b, x and back to a.
        Handle<K, V> aRight = a._right;
        a._right = b._right;
        a._right._left = a;
        b._right = aRight;
        aRight._left = b;
        return less(b, a) ? b : a;
    }

    private boolean less(Handle<K, V> a, Handle<K, V> b) {
        return a._key.compareTo(b._key) < 0;
    }
}
