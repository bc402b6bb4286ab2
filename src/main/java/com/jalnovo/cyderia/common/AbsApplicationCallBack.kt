/*
 * Base for per-process callbacks that BaseApplication loads by name; each hook defaults to doing
 * nothing, so subclasses override selectively.
 */
package com.jalnovo.cyderia.common

import android.content.ComponentCallbacks2
import android.content.res.Configuration

abstract class AbsApplicationCallBack : ComponentCallbacks2 {
    open fun onCreate() {}

    open fun onTerminate() {}

    override fun onLowMemory() {}

    open fun onTrimMemory() {}

    override fun onTrimMemory(level: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
