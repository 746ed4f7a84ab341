package com.quatelor.graph.util;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A set kept in an array list. It does not check for duplicates: its callers
 * hand it distinct elements.
 *
 * @param <E> element type
 */
public class ArraySetUnenforced<E> extends AbstractSet<E> {

    private final List<E> _elements;

    public ArraySetUnenforced() {
        _elements = new ArrayList<>();
    }

    public ArraySetUnenforced(Collection<? extends E> elements) {
        _elements = new ArrayList<>(elements);
    }

    @Override
    public boolean add(E element) {
        return _elements.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return _elements.iterator();
    }

    @Override
    public int size() {
        return _elements.size();
    }
}
