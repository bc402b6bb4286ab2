/*
 * Holds numbering settings for a text marker, with startAt defaulting to 0 and AutoNumberType
 * defaulting to Nil. TextMarkerSaveInfo refers to it through its nullable autoNumber field.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type.AutoNumberType

@SaveInfoContract("TextMarkerSaveInfo")
class AutoNumberSaveInfo {
    @SaveInfoMember("StartAt")
    var startAt: Int = 0

    @SaveInfoMember("AutoNumberType")
    var autoNumberType: AutoNumberType = AutoNumberType.Nil
}
