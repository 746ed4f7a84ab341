/*
 * Holds reusable argument checks for the graph classes in this package, with one shared check that
 * rejects null.
 */
package com.quatelor.graph.impl;

final class Validators {

    private Validators() {
    }

    /**
     * The exception type is a parameter, so each validator declares exactly what validate may
     * throw.
     */
    public interface Validator<T, E extends Exception> {
        void validate(T value) throws E;
    }

    private static final class NotNullValidator<T> implements Validator<T, IllegalArgumentException> {

        @Override
        public void validate(T value) {
            if (value == null) {
                throw new IllegalArgumentException("The argument cannot be null");
            }
        }
    }

    /**
     * One stateless instance typed on Object serves arguments of every type.
     */
    public static final Validator<Object, IllegalArgumentException> NOT_NULL = new NotNullValidator<Object>();
}
