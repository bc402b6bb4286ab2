/*
 * Stores a board label as an element with its text, text colour and font group, each under its own
 * alias. Defaults give an empty label with the colour string #FFFFFF and a fresh TextFontSaveInfo,
 * so none of these fields starts null.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo

/**
 * 标签的保存实体，属性使用别名用于序列化
 */
@SaveInfoContract(alias = "Label")
class LabelSaveInfo : ElementSaveInfo() {
    @SaveInfoMember(
        alias = "Text", description = "标签内容"
    )
    var text: String = ""

    @SaveInfoMember(
        alias = "ForegroundColor", description = "文字颜色"
    )
    var color: String = "#FFFFFF"

    @SaveInfoMember(
        alias = "TextFont", description = "字体属性组"
    )
    var textFont: TextFontSaveInfo = TextFontSaveInfo()

}
