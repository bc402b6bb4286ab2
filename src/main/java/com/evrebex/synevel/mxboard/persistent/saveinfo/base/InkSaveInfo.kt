package com.evrebex.synevel.mxboard.persistent.saveinfo.base

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.StylusPoint

/**
 * 笔迹元素的基类，继承此基类可以实现不同类型的笔迹效果
 */
abstract class InkSaveInfo : ElementSaveInfo() {

    /**
     * 笔迹的类型，通过此属性区分笔迹类型
     */
    @SaveInfoMember(alias = "InkType", description = "笔迹类型")
    var type: String = "HardPenStroke"

    /**
     * 笔迹的颜色
     */
    @SaveInfoMember(alias = "ForegroundColor", description = "笔迹颜色")
    var foreground: String = "#FFFFFF"

    /**
     * 笔迹的粗细
     */
    @SaveInfoMember(alias = "Thickness", description = "笔迹粗细")
    var thickness: Float = 2F

    /**
     * 点迹集合
     */
    @SaveInfoMember(alias = "Points", description = "点迹集合")
    var points: ArrayList<StylusPoint> = ArrayList()

    /**
     * 软绑定的容器Id
     */
    @SaveInfoMember(alias = "ContainerId", description = "笔迹软绑定的容器ID")
    var containerId: String = ""
}
