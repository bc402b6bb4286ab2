/*
 * Adds to the container fields a nullable table model and a stroke brush whose color starts as
 * "#FFFFFFFF".
 */
package com.evrebex.synevel.display.undoredo.bean

import com.evrebex.synevel.display.element.table.bean.TableBean
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush

/**
 * 表格元素需要的扩展字段
 */
class TableContainerBean : ContainerBean() {
    var tableBean: TableBean? = null

    /**用于撤销删除时的表格颜色设置*/
    var strokeColor = ColorBrush().apply { color = "#FFFFFFFF" }
}
