/*
 * Canvas selection box whose element canvas draws a shadow inside a 15dp content padding,
 * converted to pixels once at construction. The shadow flag stays on, but it is turned off while a
 * gesture is running. show always forwards "canvas" as the type, whatever the caller passes, and
 * logs the requested one.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.util.AttributeSet

import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.selectbox.ElementsCanvasView
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog

/**
 * 投影画布框
 */
class ShadowSelectBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):CanvasSelectBoxView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ShadowSelectBoxView"
    }
    private var mContentPadding = 0

    init {
        mContentPadding = ViewUtil.dpToPx(context, 15f).toInt()
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).isShowShadow = true
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).contentPadding = mContentPadding
        isShadowShowing = true
        isShadowShowingInGesture = false
    }

    override fun show(type: String, elements: MutableList<ElementView<*>>) {
        NLog.i(TAG, "Shadow select box view only use canvas type, type: $type can not used")
        // The requested type is ignored, so callers cannot switch this view to any other mode.
        super.show("canvas", elements)
    }
}
