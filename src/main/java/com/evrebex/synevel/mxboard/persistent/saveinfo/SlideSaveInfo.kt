/*
 * Describes one saved slide: its id, size, optional background brush, element list,
 * page-transition settings and animation order, extending SaveInfo under the Slide alias. The
 * SaveInfoSequence annotation gives the member order by property name, and isNeedSave is excluded
 * through SaveInfoOmitField. The optional members default to null, while elements starts as an
 * empty list.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoOmitField
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoSequence
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush

/*
 * 页面
 */
@SaveInfoContract(alias = "Slide")
@SaveInfoSequence(value = arrayOf("id", "width", "height", "background", "elements", "transitionKey", "duration", "animationOrders", "extensions"))
class SlideSaveInfo : SaveInfo() {

    // 唯一标识
    @SaveInfoMember(
        alias = "Id",
        isRequired = true,
        description = "唯一标识"
    )
    /**
     * Declared lateinit, so it must be assigned before any read, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var id: String

    // 页面宽度
    @SaveInfoMember(
        alias = "Width",
        isRequired = true,
        description = "页面宽度"
    )
    /**
     * Width and height both default to 0f, so a slide whose size is never set has zero size.
     */
    var width: Float = 0f

    // 页面高度
    @SaveInfoMember(
        alias = "Height",
        isRequired = true,
        description = "页面高度"
    )
    var height: Float = 0f

    // 背景
    @SaveInfoMember(
        alias = "Background",
        description = "背景"
    )
    var background: Brush? = null

    // 元素集合
    @SaveInfoMember(
        alias = "Elements",
        isRequired = true,
        description = "元素集合"
    )
    /**
     * Nullable even though it starts as an empty list, so any code that reads it must still handle
     * null if it is reassigned.
     */
    var elements: ArrayList<ElementSaveInfo>? = ArrayList()

    // 切页动画
    @SaveInfoMember(
        alias = "TransitionKey",
        description = "切页动画"
    )
    var transitionKey: String? = null

    // 切页动画时长
    @SaveInfoMember(
        alias = "Duration",
        description = "切页动画时长"
    )
    var duration: Long? = null

    // 动画顺序
    @SaveInfoMember(
        alias = "AnimationOrders",
        description = "动画顺序"
    )
    var animationOrders: List<String>? = null

    // 是否需要保存
    @SaveInfoOmitField
    var isNeedSave = false

}
