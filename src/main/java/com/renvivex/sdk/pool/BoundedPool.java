/*
 * Reuses Poolable objects through a thread-safe queue of at most maxPoolSize entries; acquire
 * returns null when the queue is empty, so the caller must then create an object itself.
 */
package com.renvivex.sdk.pool;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BoundedPool<T extends Poolable> implements Pool<T> {

    private final int maxPoolSize;
    private ConcurrentLinkedQueue<T> queue;

    BoundedPool() {
        this(64);
    }

    BoundedPool(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        queue = new ConcurrentLinkedQueue<T>();
    }

    @Override
    public T acquire() {
        return queue.poll();
    }

    @Override
    public void release(T element) {
        if (element == null)
            return;
        // Once the cap is reached, released objects are dropped without being cleared.
        if (queue.size() >= maxPoolSize)
            return;
        // Keeps one instance from being queued twice and handed to two acquirers.
        if (queue.contains(element))
            return;

        // Clear element is reset element state
        element.clear();
        queue.add(element);
    }

}
