/*
 * Abstract base for regular-polygon preset shapes. It draws their outline as a stroke with rounded
 * joins and stores no adjust values: getAdjusts returns null and setAdjusts ignores its input.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

abstract class RegularPolygonShapeElement(context: Context) : PresetShapeElement(context) {

    companion object {
        private const val TAG = "RegularPolygon"
    }

    // 设置默认值
    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
    }
}
