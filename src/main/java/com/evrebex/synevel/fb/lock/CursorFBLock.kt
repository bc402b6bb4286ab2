/*
 * Lock whose lock and unlock both return false without touching any native state. The native
 * declarations exist, but this class loads no library and keeps no handle.
 */
package com.evrebex.synevel.fb.lock

class CursorFBLock : ILock {
    protected fun finalize() {
    }

    override fun lock(): Boolean {
        return false
    }

    override fun unlock(): Boolean {
        return false
    }

    private external fun nativeInstance(): Long
    private external fun nativeDestroy(address: Long): Boolean
    private external fun nativeLock(address: Long): Boolean
    private external fun nativeUnlock(address: Long): Boolean
    private external fun nativeGetId(address: Long): Int

    companion object
}
