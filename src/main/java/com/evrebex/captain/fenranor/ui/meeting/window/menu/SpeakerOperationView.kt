/*
 * Shows a popup with a seek bar and an icon for adjusting speaker volume. The seek bar, icon and
 * PopupWindow are built once at construction. show() anchors the popup below a view, sets the
 * progress and installs the change listener, which passes user-driven progress to the volume
 * callback and refreshes the icon level. Callers register the volume, dismiss and icon-click
 * callbacks through the setters. The callbacks are read when events fire, so setting one after
 * show() still takes effect.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper

/**
 * 底层扬声器调控组件
 */
class SpeakerOperationView(val mContext: Context) {

    companion object {
        private const val TAG = "SpeakerOperationView"
    }

    /**
     * The layout is inflated without a parent because the popup window hosts it. The views below
     * are looked up right away, so the layout must contain speakerSeekBar and speakerIcon.
     */
    private val mContentView = LayoutInflater.from(mContext)
        .inflate(R.layout.layout_speaker_operation, null)
    private val mSpeakerSeekBar: SeekBar = mContentView.findViewById(R.id.speakerSeekBar)
    private val mSpeakerIcon: AppCompatImageView =
        mContentView.findViewById(R.id.speakerIcon)
    private val mPopupWindow: PopupWindow = PopupWindow(
        mContentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * These callbacks stay null until set; while null, the matching event is ignored.
     */
    private var mSpeakerVolumeCallback: ((Int) -> Unit)? = null
    private var mOnDismissCallback: (() -> Unit)? = null
    private var mOnSpeakerViewCallback: (() -> Unit)? = null

    /**
     * Both thumb drawables are loaded once and swapped on focus changes, so they are not reloaded
     * each time.
     */
    private var mThumbFocusDrawable = ContextCompat.getDrawable(mContext, R.drawable.sbhl)
    private var mThumbNormalDrawable = ContextCompat.getDrawable(mContext, R.drawable.sb)

    init {

        mSpeakerIcon.setImageResource(R.drawable.ic_speaker_popup_window)

        // This only picks the starting thumb; the focus listener below keeps it in sync
        // afterwards.
        if (mSpeakerSeekBar.hasFocus()){
            mSpeakerSeekBar.thumb = mThumbFocusDrawable
        }else{
            mSpeakerSeekBar.thumb = mThumbNormalDrawable
        }

        mSpeakerSeekBar.setOnFocusChangeListener { _, hasFocus ->

            // 根据焦点切换滑块样式
            if (hasFocus){
                mSpeakerSeekBar.thumb = mThumbFocusDrawable
            }else{
                mSpeakerSeekBar.thumb = mThumbNormalDrawable
            }
        }

        // 菜单键隐藏菜单，5005 键触发静音
        mSpeakerSeekBar.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(
                    TAG,
                    "speaker seek bar action down",
                    "keyCode: ${event.keyCode}"
                )
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MENU -> {
                        EventHelper.hideMenuEvent()
                    }
                    EventHelper.MUTE -> {
                        EventHelper.muteEvent()
                    }
                }
            }
            // Returning false leaves every key unconsumed, so the seek bar still does its normal
            // key handling, including for the menu and mute keys.
            false
        }
        mSpeakerIcon.setOnClickListener {
            ActionLogger.i(TAG, "speaker icon")
            mOnSpeakerViewCallback?.invoke()
        }
        // Making the popup focusable lets its seek bar receive key events. A touch outside
        // dismisses the popup, which runs the dismiss callback.
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
        mPopupWindow.setOnDismissListener { mOnDismissCallback?.invoke() }

    }

    /**
     * 是否显示有声音的Icon
     */
    fun isVolumeLoud(volume: Int): Boolean {
        // Volume counts as loud only above half of max, using integer division: with max 100, 51
        // is loud and 50 is not.
        return volume > (mSpeakerSeekBar.max / 2)
    }

    /**
     * 判断是否显示
     */
    fun isShowing(): Boolean {
        return mPopupWindow.isShowing
    }

    /**
     * 设置回调函数
     *
     * @param cb 扬声器调节的回调函数
     */
    fun setSpeakerVolumeCallback(cb: (volume: Int) -> Unit) {
        mSpeakerVolumeCallback = cb
    }

    fun setOnDismissCallback(cb: () -> Unit) {
        mOnDismissCallback = cb
    }

    fun setOnSpeakerViewCallback(cb: () -> Unit) {
        mOnSpeakerViewCallback = cb
    }

    /**
     * 设置进度条最大值
     *
     * @param maxValue
     */
    fun setSeekBarMaxValue(maxValue: Int) {
        mSpeakerSeekBar.max = maxValue
    }

    /**
     * 设置 SeekBar 滑动的位置
     */
    fun setSeekBarPosition(value: Int) {
        // The change listener ignores progress set in code, so the icon is refreshed here
        // explicitly.
        mSpeakerSeekBar.progress = value
        updateSpeakerIcon(value)
    }

    /**
     * 展示扬声器Popup
     *
     * @param pView 父布局
     * @param nowValue 当前扬声器的音量
     * @param x 偏移
     * @param y 偏移
     */
    fun show(pView: View, nowValue: Int, x: Int, y: Int) {
        mPopupWindow.showAsDropDown(pView, x, y)
        mSpeakerSeekBar.progress = nowValue
        updateSpeakerIcon(nowValue)
        // Each show() replaces the previous listener instead of adding another.
        mSpeakerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, process: Int, fromUser: Boolean) {
                // Progress set in code, such as in show() and setSeekBarPosition(), arrives with
                // fromUser false, so it never reaches the volume callback.
                if (fromUser) {
                    mSpeakerVolumeCallback?.invoke(process)
                    updateSpeakerIcon(process)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // 触发点击事件的时候隐藏扬声器UI
        mSpeakerSeekBar.setOnClickListener {
            ActionLogger.i(TAG, "speaker seek bar")
            hide()
        }
    }

    /**
     * 根据扬声器音量更新图标
     * @param volume
     */
    private fun updateSpeakerIcon(volume: Int) {
        // Levels are 0 for zero volume, 2 for loud and 1 otherwise. With max 100, volume 30 gives
        // level 1 and 80 gives level 2.
        val level = when {
            volume == 0 -> 0
            isVolumeLoud(volume) -> 2
            else -> 1
        }
        mSpeakerIcon.setImageLevel(level)
    }

    /**
     * Dismissing fires the dismiss listener set in init, which runs the dismiss callback.
     */
    fun hide() {
        mPopupWindow.dismiss()
    }
}
