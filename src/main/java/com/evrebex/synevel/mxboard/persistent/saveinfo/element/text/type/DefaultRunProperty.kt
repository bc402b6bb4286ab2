/*
 * Wraps a single TextRunSaveInfo under its own contract, so default run formatting is stored with
 * the same fields as any other run. Each instance starts with a new run that carries that class's
 * defaults, such as a font size of 0.0 and an opacity of 1.0.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.type

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.TextRunSaveInfo

@SaveInfoContract(alias = "DefaultRunProperty")
class DefaultRunProperty {
    @SaveInfoMember(alias = "TextRun")
    var textRun: TextRunSaveInfo = TextRunSaveInfo()
}
