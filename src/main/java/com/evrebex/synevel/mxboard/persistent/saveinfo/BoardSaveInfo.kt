/*
 * Holds a board's saved state as an ordered list of Item entries, declared under the Board alias.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item

@SaveInfoContract(alias = "Board")
class BoardSaveInfo {

    // 页面id集合
    @SaveInfoMember(
        alias = "Slides",
        isRequired = true,
        description = "页面Id集合"
    )
    /**
     * Starts empty rather than null, so Items can be appended without a null check.
     */
    var slides: ArrayList<Item> = arrayListOf()

}
