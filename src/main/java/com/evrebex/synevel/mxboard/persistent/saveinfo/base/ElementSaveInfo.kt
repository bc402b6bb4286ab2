package com.evrebex.synevel.mxboard.persistent.saveinfo.base

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point

/**
 * 元素的基类，包含有元素所共用的属性，如位置、尺寸等
 */
@SaveInfoContract(alias = "Element")
abstract class ElementSaveInfo : SaveInfo() {

    /**
     * X轴坐标
     */
    @SaveInfoMember(alias = "X", description = "X坐标", isRequired = true)
    var x: Float = 0F

    /**
     * Y轴坐标
     */
    @SaveInfoMember(alias = "Y", description = "Y坐标", isRequired = true)
    var y: Float = 0F

    /**
     * 宽度大小
     */
    @SaveInfoMember(alias = "Width", description = "宽度", isRequired = true)
    var width: Double = 0.0

    /**
     * 高度大小
     */
    @SaveInfoMember(alias = "Height", description = "高度", isRequired = true)
    var height: Double = 0.0

    /**
     * 旋转角度
     */
    @SaveInfoMember(alias = "Rotation", description = "旋转角度")
    var rotation: Double = 0.0

    /**
     * 标记元素是否处于可被复制的状态
     */
    @SaveInfoMember(alias = "CanClone", description = "标记元素是否处于可被复制的状态")
    var canClone: Boolean = false

    /**
     * 标记元素是否处于锁定状态
     */
    @SaveInfoMember(alias = "IsLocked", description = "标记元素是否处于锁定状态")
    var isLocked: Boolean = false

    /**
     * 是否具有纹理笔特性
     */
    @SaveInfoMember(alias = "HasMask", description = "是否具有纹理笔特性")
    var hasMask: Boolean = false

    /**
     * 唯一标识
     */
    @SaveInfoMember(alias = "Id", description = "唯一标识", isRequired = true)
    var id: String  = "00"

    /**
     * 旋转中心
     */
    @SaveInfoMember(alias = "RotateOrigin", description = "旋转中心")
    var rotateOrigin: Point? = null

    /**
     * 是否显示旋转中心
     */
    @SaveInfoMember(alias = "ShowRotateOrigin", description = "是否显示旋转中心")
    var showRotateOrigin: Boolean? = null
}
