/*
 * Holds the saved state of a table element as mutable properties, each tagged with a
 * SaveInfoMember alias. It extends ElementSaveInfo and nests a TableSkinSaveInfo for stroke and
 * header styling.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item

@SaveInfoContract("Table")
class TableSaveInfo : ElementSaveInfo() {


    /**
     * Stays null until set, and its width entries are Item values rather than plain numbers.
     */
    @SaveInfoMember("ColumnWidths")
    var columnWidths: List<Item>? = null

    @SaveInfoMember("HasHorizontalHeader")
    var hasHorizontalHeader: Boolean? = null

    @SaveInfoMember("Rows")
    var rows: List<RowSaveInfo>? = null

    /**
     * Starts as a fresh TableSkinSaveInfo, so skin is never null even when nothing has been set.
     */
    @SaveInfoMember("Skin")
    var skin: TableSkinSaveInfo = TableSkinSaveInfo()

    /**
     * The non-null cell sizes and paddings fall back to these defaults, for example a minimum cell
     * of 300.0 by 150.0.
     */
    @SaveInfoMember("CellMinWidth")
    var cellMinWidth: Double = 300.0

    @SaveInfoMember("CellMinHeight")
    var cellMinHeight: Double = 150.0

    @SaveInfoMember("CellHPadding")
    var cellHPadding: Double = 24.0

    @SaveInfoMember("CellVPadding")
    var cellVPadding: Double = 24.0

    @SaveInfoMember("CellPadding")
    var cellPadding: Double = 30.0
}
