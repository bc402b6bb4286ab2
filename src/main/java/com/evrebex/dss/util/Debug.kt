package com.evrebex.dss.util

import android.util.Log

/** Debug output is on when the log level of tag "dss" is DEBUG (setprop log.tag.dss DEBUG). */
fun isDebug(): Boolean = Log.isLoggable("dss", Log.DEBUG)
