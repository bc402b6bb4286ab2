package com.renvivex.sdk.pool;

/**
 * Interface that allows the management of objects stored by {@link BoundedPool}.
 */

public interface Poolable {

    /**
     * Reset the entity object state, called when the entity object is stored in pool.
     */
    void clear();

    /**
     * Recycle the entity object.
     */
    void recycle();

}
