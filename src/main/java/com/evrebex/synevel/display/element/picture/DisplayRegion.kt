package com.evrebex.synevel.display.element.picture

import android.graphics.RectF

/**
 * 图片的显示区域（源图像素坐标）: left/top/right/bottom; empty means the whole source is shown.
 */
class DisplayRegion : RectF(), Cloneable {

    public override fun clone(): DisplayRegion {
        return DisplayRegion().also { it.set(this) }
    }
}
