package com.evrebex.synevel.fb.lock

/**
 * 图层混合锁,防止枚举的时候混合渲染帧buffer
 */
interface ILock {
    /**
     * 静止识别线程访问fb
     */
    fun lock(): Boolean

    /**
     * 恢复识别线程fb访问
     */
    fun unlock(): Boolean
}
