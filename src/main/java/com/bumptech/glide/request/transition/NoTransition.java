/*
 * Supplies a Transition that never animates, and a factory whose build ignores the data source and
 * first-resource flag and always returns the one shared instance; b() casts that factory to the
 * caller's type.
 */
package com.bumptech.glide.request.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {

    static final NoTransition<?> a = new NoTransition<>();

    private static final TransitionFactory<?> b = new a_3<>();

    public static <R> TransitionFactory<R> b() {
        return (TransitionFactory<R>) b;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        // Returning false reports that no transition set the resource, so the target has to set it
        // itself.
        return false;
    }

    public static class a_3<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NoTransition.a;
        }
    }
}
