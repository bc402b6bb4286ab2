/*
 * Holds four mode switches; each omitted argument defaults to EnableOption(false), so
 * PlatformModeOption() disables all four.
 */
package com.evrebex.captain.fenranor.model.udisdk

import androidx.annotation.Keep

@Keep
data class PlatformModeOption(val manual: EnableOption = EnableOption(false), val autoFraming:EnableOption=EnableOption(false),
                              val presenterMode:EnableOption=EnableOption(false), val portraitTracking: EnableOption = EnableOption(false))
