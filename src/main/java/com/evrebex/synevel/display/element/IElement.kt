/*
 * Describes a drawable board element: its id, its position among siblings, hit testing and bounds,
 * and links to its container and slide. It also lets the element be saved through ISavable using a
 * typed save info.
 */
package com.evrebex.synevel.display.element

import android.graphics.Canvas
import android.graphics.RectF
import com.evrebex.synevel.display.IElementSlide
import com.evrebex.synevel.mxboard.persistent.ISavable
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo

/**
 * T ties the element to the ElementSaveInfo subtype it saves as.
 */
interface IElement<T : ElementSaveInfo> : ISavable<T> {

    /**
     * 元素ID
     */
    var id: String

    /**
     * 所处同级上的元素序号
     */
    var index: Int

    /**
     * 绘制阴影
     */
    fun drawShadowLayer(canvas: Canvas)

    /**
     * 绘制灰色样式
     */
    fun drawGrayStyle(canvas: Canvas)

    /**
     * 判断元素是否被点击到
     */
    fun isHit(x: Float, y: Float): Boolean

    /**
     * 获取边界
     */
    fun getBounds(): RectF

    /**
     * 元素所处容器
     */
    var container: IContainer?

    /**
     * 元素所属页面
     */
    var slide: IElementSlide?

    /**
     * 选中状态下的元素 ID
     */
    var selectedElementsID: ArrayList<String>?

    /**
     * 元素是否被锁定
     */
    var isLock: Boolean
}
