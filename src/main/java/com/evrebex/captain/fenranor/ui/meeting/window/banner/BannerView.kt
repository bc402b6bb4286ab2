/*
 * Shows a scrolling text banner. The constructor inflates the marquee layout into this
 * FrameLayout. startBanner applies position, size, direction, text and colours from a BannerModel
 * and then starts scrolling. stopBanner stops the scrolling and removes the banner from the
 * layout.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.banner

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.banner.BannerModel
import com.evrebex.captain.fenranor.ui.widgets.MarqueeTextView

class BannerView(context: Context) : FrameLayout(context), IBanner {

    private var mDelegate: BannerComponent? = null
    /**
     * Assigned in init before any other call can reach it, so startBanner and stopBanner use it
     * without a null check.
     */
    lateinit var marqueeTextView: MarqueeTextView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.mul_marquee_text_view, this, true)
        marqueeTextView = contentView.findViewById(R.id.marqueeTextView)
    }

    override fun setDelegate(delegate: BannerComponent) {
        mDelegate = delegate
    }

    override fun startBanner(bannerModel: BannerModel) {
        (marqueeTextView.layoutParams as LayoutParams).apply {
            // text location: 1 = middle, 2 = bottom, otherwise top
            gravity = when (bannerModel.textLocation) {
                1 -> Gravity.CENTER
                2 -> Gravity.BOTTOM
                else -> Gravity.TOP
            }
        }
        marqueeTextView.visibility = View.VISIBLE
        marqueeTextView.setTextSize(bannerModel.textSize)
        marqueeTextView.setDirection(bannerModel.displayModel)
        marqueeTextView.setBannerText(bannerModel.text)
        // Alpha arrives as a fraction and is scaled to 0..255 with truncation, e.g. a=0.5 gives
        // 127; r, g and b are passed through unchanged.
        marqueeTextView.setTextColor(bannerModel.textColor.let {
            android.graphics.Color.argb((it.a * 255).toInt(), it.r, it.g, it.b)
        })
        marqueeTextView.setBackgroundColor(bannerModel.backgroundColor.let {
            android.graphics.Color.argb((it.a * 255).toInt(), it.r, it.g, it.b)
        })

        marqueeTextView.startPlay()
    }

    override fun stopBanner() {
        marqueeTextView.stopPlay()
        // GONE rather than INVISIBLE, so the stopped banner takes no space in the frame.
        marqueeTextView.visibility = View.GONE
    }
}
