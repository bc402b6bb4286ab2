/*
 * Preset polygon shapes are saved as a PresetGeometry that carries the element's shape type and
 * its adjust values. Subclasses supply and accept those adjusts through the two abstract methods.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.PresetGeometry

/**
 * 描述：预设图形元素基类
 */
abstract class PresetShapeElement (context: Context): PolygonShapeElement<PresetGeometry>(context) {

    override fun getGeometrySaveInfo(): PresetGeometry {
        return PresetGeometry().apply {
            GeometryType = shapeType
            Adjusts = this@PresetShapeElement.getAdjusts()
        }
    }

    override fun setGeometrySaveInfo(geometry: PresetGeometry) {
        // When the saved geometry has no adjusts, the current ones are kept.
        geometry.Adjusts?.let {
            setAdjusts(it)
        }
    }

    /**
     * A null return leaves Adjusts unset in the saved geometry.
     */
    abstract fun getAdjusts(): ArrayList<AdjustSaveInfo>?

    abstract fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>)
}
