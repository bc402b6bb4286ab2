/*
 * Wraps a native lock for frame buffer 0. Each instance creates its native object when it is
 * constructed, lock and unlock pass that object's address on, and finalization destroys it.
 */
package com.evrebex.synevel.fb.lock

class FB0Lock : ILock {
    /**
     * This handle is taken once per instance and is the only link to the native lock, so every
     * later call depends on it.
     */
    private val nativeAddress = nativeInstance()
    protected fun finalize() {
        nativeDestroy(nativeAddress)
    }
    override fun lock(): Boolean = nativeLock(nativeAddress)
    override fun unlock(): Boolean = nativeUnlock(nativeAddress)
    private external fun nativeInstance(): Long
    private external fun nativeDestroy(address: Long): Boolean
    private external fun nativeLock(address: Long): Boolean
    private external fun nativeUnlock(address: Long): Boolean
    private external fun nativeGetId(address: Long): Int

    companion object {
        /**
         * This block runs during the class's static initialization, so the library is bound before
         * the first constructor calls nativeInstance.
         */
        init {
            System.loadLibrary("FB0Lock-1.0")
        }
    }
}
