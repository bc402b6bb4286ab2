/*
 * A single enabled flag, used for each mode switch in PlatformModeOption.
 */
package com.evrebex.captain.fenranor.model.udisdk

import androidx.annotation.Keep

@Keep
data class EnableOption(val enabled: Boolean)
