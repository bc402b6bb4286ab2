/*
 * A document view that shows pages side by side horizontally, drawn by a BitmapProvider sized to
 * the screen. Unlike the vertical view, it adds no dividers. Instead, every constructor switches
 * on enableAutoScrollPage on the superclass's mContentView.
 */
package com.jalnovo.document

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.LinearLayout

import com.evrebex.dss.util.DisplayUtil
import com.jalnovo.document.business.provider.BitmapProvider
import com.jalnovo.document.business.provider.IProvider
import com.jalnovo.document.ui.AbsDocumentView

class PptView : AbsDocumentView {
    /**
     * Declared var, but nothing here changes it, so it stays HORIZONTAL.
     */
    private var orientation: Int = LinearLayout.HORIZONTAL

    private val provider: IProvider<Bitmap>

    override fun getOrientation(): Int {
        return orientation
    }

    override fun getProvider(): IProvider<Bitmap> {
        return provider
    }

    constructor(context: Context): super(context) {
        provider = BitmapProvider(false, DisplayUtil.getScreenWidth(context),
            DisplayUtil.getScreenHeight(context))
        // This has to come after super, because mContentView belongs to AbsDocumentView.
        mContentView.enableAutoScrollPage = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        provider = BitmapProvider(false, DisplayUtil.getScreenWidth(context),
            DisplayUtil.getScreenHeight(context))
        mContentView.enableAutoScrollPage = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        provider = BitmapProvider(false, DisplayUtil.getScreenWidth(context),
            DisplayUtil.getScreenHeight(context))
        mContentView.enableAutoScrollPage = true
    }
}
