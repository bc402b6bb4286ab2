/*
 * Describes one table row as a height and an optional list of CellSaveInfo entries, saved under
 * the alias Row.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * 代表表格中的一行
 */
@SaveInfoContract(alias = "Row")
class RowSaveInfo {
    @SaveInfoMember(alias = "Cells")
    var cells: List<CellSaveInfo>? = null

    @SaveInfoMember(alias = "Height")
    var height: Double = 0.0
}
