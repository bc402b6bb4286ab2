/*
 * Throws IllegalArgumentException with the given message when the argument is null.
 */
package com.evrebex.alphae;

abstract class Preconditions {

    public static <T> void checkNotNull(T obj, String msg) {
        if (obj == null)
            throw new IllegalArgumentException(msg);
    }
}
