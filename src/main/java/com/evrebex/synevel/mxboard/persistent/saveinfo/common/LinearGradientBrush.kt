/*
 * Linear gradient brush defined by optional start and end points and a gradient-stop string kept
 * as raw text.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoMember

/**
 * 线性渐变画刷
 */
@SaveInfoComplexType
@SaveInfoContract("LinearGradientBrush")
class LinearGradientBrush: Brush() {

    /**
     * 定义线性渐变结束点
     */
    @SaveInfoMember(alias = "EndPoint")
    var endPoint: Point? = null

    /**
     * 画刷的渐变点
     */
    @SaveInfoMember(alias = "GradientStops")
    lateinit var gradientStops: String

    /**
     * 定义线性渐变的起始点
     */
    @SaveInfoMember(alias = "StartPoint")
    var startPoint: Point? = null

    /**
     * The shallow copy shares the Point objects, so the apply block gives the copy its own
     * startPoint and endPoint clones, while the immutable gradientStops string can stay shared;
     * the fallback reads gradientStops, which throws if it was never set.
     */
    public override fun clone(): LinearGradientBrush {
        return try {
            super.clone() as LinearGradientBrush
        } catch (e: CloneNotSupportedException) {
            LinearGradientBrush().apply {
                gradientStops = this@LinearGradientBrush.gradientStops
            }
        }.apply {
            startPoint = this@LinearGradientBrush.startPoint?.clone()
            endPoint = this@LinearGradientBrush.endPoint?.clone()
        }
    }
}
