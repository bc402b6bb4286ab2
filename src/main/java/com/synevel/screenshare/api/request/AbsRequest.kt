/*
 * Subclasses wrap one service interface. setBinder must run first, because using the lateinit
 * binder before it is set throws.
 */
package com.synevel.screenshare.api.request

import android.os.IBinder
import android.os.IInterface

internal abstract class AbsRequest<T : IInterface> {
    protected lateinit var binder: T
    private var iBinder: IBinder? = null

    abstract fun setBinder(iBinder: IBinder)
}
