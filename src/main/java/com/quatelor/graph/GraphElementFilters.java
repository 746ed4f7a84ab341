/*
 * Builds element filters: one shared filter that accepts everything, and filters that test
 * membership in a collection, either accepting the members or accepting the non-members.
 */
package com.quatelor.graph;

import java.util.Arrays;
import java.util.Collection;

/**
 * Utility methods to construct common types of
 * {@link GraphElementFilter}.
 */
public final class GraphElementFilters {
    private GraphElementFilters() {}

    private static final class AcceptCollectionFilter<E> implements GraphElementFilter<E> {
        /**
         * Keeps the caller's collection itself rather than a copy, so later changes to that
         * collection change what is accepted; the collection's contains decides each test.
         */
        private final Collection<E> _elements;

        public AcceptCollectionFilter(Collection<E> elements) {
            _elements = elements;
        }

        @Override
        public boolean accept(E element) {
            return _elements.contains(element);
        }
    }

    private static final class AcceptInverseCollectionFilter<E> implements GraphElementFilter<E> {
        private final Collection<E> _elements;

        public AcceptInverseCollectionFilter(Collection<E> elements) {
            _elements = elements;
        }

        @Override
        public boolean accept(E element) {
            return !_elements.contains(element);
        }
    }

    /**
     * One shared instance serves every element type, since accept ignores its argument and always
     * returns true.
     */
    private static final GraphElementFilter<?> ACCEPT_ALL = new GraphElementFilter<Object>() {
        @Override
        public boolean accept(Object element) {
            return true;
        }
    };

    @SuppressWarnings("unchecked")
    public static <E> GraphElementFilter<E> acceptAll() {
        return (GraphElementFilter<E>) ACCEPT_ALL;
    }

    /**
     * A call to acceptAll() with no arguments picks the no-argument overload, which accepts
     * everything, whereas an empty collection passed to acceptAll(Collection) accepts nothing.
     */
    @SuppressWarnings({ "varargs", "unchecked" })
    public static <E> GraphElementFilter<E> acceptAll(E... elements) {
        return acceptAll(Arrays.asList(elements));
    }

    public static <E> GraphElementFilter<E> acceptAll(Collection<E> elements) {
        return new AcceptCollectionFilter<>(elements);
    }

    @SuppressWarnings({ "varargs", "unchecked" })
    public static <E> GraphElementFilter<E> acceptAllExcept(E... elements) {
        return acceptAllExcept(Arrays.asList(elements));
    }

    /**
     * Inverse of acceptAll(Collection): with an empty collection, this filter accepts every
     * element.
     */
    public static <E> GraphElementFilter<E> acceptAllExcept(Collection<E> elements) {
        return new AcceptInverseCollectionFilter<>(elements);
    }
}
