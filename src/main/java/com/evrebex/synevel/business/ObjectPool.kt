/*
 * Keeps released instances in a list and hands them back last-in first-out, calling the subclass's
 * obtain() only when the list is empty.
 */
package com.evrebex.synevel.business

/**
 * 对象池，只保存所需获得的数据的原型，这样才能复用
 */
abstract class ObjectPool<T>(initialCapacity: Int = 10) {

    private var mPool = ArrayList<T>(initialCapacity)

    fun acquire(): T {
        return if (mPool.size <= 0) {
            obtain()
        } else {
            val instance = mPool[mPool.lastIndex]
            mPool.removeAt(mPool.lastIndex)
            instance
        }
    }

    fun release(instance: T) {
        // This uses contains, so the check matches by equals with a linear scan.
        if (mPool.contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        mPool.add(instance)
    }

    abstract fun obtain(): T
}
