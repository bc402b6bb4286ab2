package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.text.TextSaveInfo

/**
 * 表格内一个单元格。
 */
@SaveInfoContract(alias = "Cell")
class CellSaveInfo {
    // 是否横向跨多个单元格。
    @SaveInfoMember(alias = "HMerged")
    var hMerged = false

    // 是否纵向跨多个单元格。
    @SaveInfoMember(alias = "VMerged")
    var vMerged = false

    // 是否允许橡皮擦事件擦除内部元素。
    @SaveInfoMember(alias = "IsErasable")
    var isErasable = false

    // 此单元格内是否有文本，如果有，此字段为文本信息；没有此字段为null。
    @SaveInfoMember(alias = "Text")
    var text: TextSaveInfo? = null

    /**
     * 属性 'SelectedElementsID' 表示当前单元格中，所有子元素的 ID 列表。 对于这些 ID 对应的元素类型。
     * 参考 @Section 'ElementType'
     */
    @SaveInfoMember(alias = "SelectedElementsID")
    var selectedElementsID: List<Item>? = null

    // 行方向占用几个单元格，由于合并单元格原因可能大于1。
    @SaveInfoMember(alias = "RowSpan")
    var rowSpan: Int = 1

    // 列方向占用几个单元格，由于合并单元格原因可能大于1。
    @SaveInfoMember(alias = "ColumnSpan")
    var columnSpan: Int = 1

}
