/*
 * Stores an image element: where the image comes from, which part of it is shown, its opacity,
 * name and frame style, and the IDs of elements bound to it. Source and DisplayRegion are
 * lateinit, so both must be assigned before they are read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.element

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Region

/**
 * 图片的保存实体
 */
@SaveInfoContract(alias = "Picture")
class PictureSaveInfo : ElementSaveInfo() {
    @SaveInfoMember(
        alias = "Source", description = "路径", isRequired = true
    )
    /**
     * Marked isRequired and given no default value.
     */
    lateinit var source: MXUri

    @SaveInfoMember(
        alias = "DisplayRegion", description = "显示区域"
    )
    lateinit var viewBoxRect: Region

    @SaveInfoMember(
        alias = "Alpha", description = "不透明度"
    )
    /**
     * Starts at 1.0, which means fully opaque.
     */
    var alpha: Double = 1.0

    @SaveInfoMember(
        alias = "PictureName", description = "名称"
    )
    var pictureName: String = "Untitled picture"

    @SaveInfoMember(
        alias = "Style", description = "样式"
    )
    var style: PictureStyleSaveInfo = PictureStyleSaveInfo()

    /**
                                        * 属性 'selectedElementsID' 表示一张图片中，所有子元素的 ID 列表。 对于这些 ID 对应的元素类型。
                                        * 参考 @Section 'ElementType'
                                        */
    @SaveInfoMember(
        alias = "SelectedElementsID", description = "绑定在该Picture的元素集合"
    )
    /**
     * Null means no bound element list was set, which is a different value from an empty list.
     */
    var selectedElementsID: List<Item>? = null

    /**
     * 属性 'isDrawWhiteBackground' 表示在 PDF 文件内嵌导入进黑板时，是否绘制白色背景。
     */
    @SaveInfoMember(
        alias = "IsDrawWhiteBackground", description = "是否绘制白色背景, pdf窗口化导入时需要使用"
    )
    var isDrawWhiteBackground: Boolean = false

}
