/*
 * A document view that shows pages stacked vertically, drawn as bitmaps from a BitmapProvider
 * sized to the device screen. The three constructors repeat the same two steps: build the
 * provider, then add a thin line decoration between items in mContentView, which AbsDocumentView
 * supplies. getOrientation and getProvider give these fixed values back to AbsDocumentView.
 */
package com.jalnovo.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.DividerItemDecoration

import com.evrebex.dss.util.DisplayUtil
import com.jalnovo.document.business.provider.BitmapProvider
import com.jalnovo.document.business.provider.IProvider
import com.jalnovo.document.ui.AbsDocumentView
import com.jalnovo.document.ui.base.LineItemDecoration

class PdfView : AbsDocumentView {
    /**
     * This is a val fixed to VERTICAL, so the divider branch in every constructor always runs.
     */
    private val orientation: Int = LinearLayout.VERTICAL

    /**
     * Assigned in each constructor body after super returns, and never replaced afterwards.
     */
    private val provider: IProvider<Bitmap>

    override fun getOrientation(): Int {
        return orientation
    }

    override fun getProvider(): IProvider<Bitmap> {
        return provider
    }

    constructor(context: Context): super(context) {
        // The provider's bitmap bounds come from the screen size when the view is built, not from
        // the view's own measured size.
        provider = BitmapProvider(false, DisplayUtil.getScreenWidth(context),
            DisplayUtil.getScreenHeight(context))
        if (orientation == LinearLayout.VERTICAL) { // 竖直排列，添加ItemDecoration设置item间分割线
            val itemDecoration = LineItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = GradientDrawable()
            // Only the height matters here: 2 pixels becomes the divider's thickness between
            // vertically stacked pages, and the width is left at zero.
            drawable.setSize(0, ITEM_DECORATION_HEIGHT)
            // "#33000000" is black with alpha 0x33, roughly 20% opacity, so the divider is a faint
            // grey line.
            drawable.setColor(Color.parseColor("#33000000"))
            itemDecoration.setDrawable(drawable)
            // mContentView comes from the superclass, so this step is only valid after super has
            // run, which is why it sits in each constructor body.
            mContentView.addItemDecoration(itemDecoration)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        provider = BitmapProvider(false, DisplayUtil.getScreenWidth(context),
            DisplayUtil.getScreenHeight(context))
        if (orientation == LinearLayout.VERTICAL) { // 竖直排列，添加ItemDecoration设置item间分割线
            val itemDecoration = LineItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = GradientDrawable()
            drawable.setSize(0, ITEM_DECORATION_HEIGHT)
            drawable.setColor(Color.parseColor("#33000000"))
            itemDecoration.setDrawable(drawable)
            mContentView.addItemDecoration(itemDecoration)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        provider = BitmapProvider(false, DisplayUtil.getScreenWidth(context),
            DisplayUtil.getScreenHeight(context))
        if (orientation == LinearLayout.VERTICAL) { // 竖直排列，添加ItemDecoration设置item间分割线
            val itemDecoration = LineItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = GradientDrawable()
            drawable.setSize(0, ITEM_DECORATION_HEIGHT)
            drawable.setColor(Color.parseColor("#33000000"))
            itemDecoration.setDrawable(drawable)
            mContentView.addItemDecoration(itemDecoration)
        }
    }

    companion object {
        /**
         * Divider thickness in pixels, passed to GradientDrawable.setSize; it is not scaled by
         * screen density.
         */
        private const val ITEM_DECORATION_HEIGHT = 2
    }
}
