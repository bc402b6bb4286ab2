/*
 * Stores a dash pattern as a numeric offset and a dashes string, which start at 0.0 and an empty
 * string. TextRunSaveInfo creates a fresh one for each run.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

@SaveInfoContract(alias = "DashStyle")
class DashStyle {
    @SaveInfoMember(alias = "Offset")
    var offset: Double = 0.0

    @SaveInfoMember(alias = "Dashes")
    var dashes: String = ""
}
