/*
 * Builds a BoundedPool with its default capacity of 64 entries.
 */
package com.renvivex.sdk.pool;

public class Pools {

    public static <T extends Poolable> Pool<T> create() {
        return new BoundedPool<T>();
    }

}
