/*
 * Contract for borrowing objects with acquire and returning them with release.
 */
package com.renvivex.sdk.pool;

public interface Pool<T> {

    T acquire();

    void release(T element);

}
