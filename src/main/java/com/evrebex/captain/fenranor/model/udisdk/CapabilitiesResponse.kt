/*
 * Wraps the list of capability names that a device reports.
 */
package com.evrebex.captain.fenranor.model.udisdk

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CapabilitiesResponse(val capabilities: ArrayList<String>)
