/*
 * Renders one participant tile in a meeting video layout by inflating a layout into this
 * RelativeLayout, hosting the participant's SurfaceView, and overlaying avatar, name, host and
 * venue tags, mic, speaker, signal and call-state indicators. A presenter set through setPresenter
 * gets onAttach and onDetach in step with window attachment and drives the tile through the
 * IVideoItemView overrides. The flags those overrides write are shared by updateVideoState and
 * updateAudioState, which recompute avatar, camera-occupied, mic and audio-wave visibility from
 * them. initViewLayout sizes everything for the current VideoItemViewSize and LayoutType, at
 * construction and again from updateViewSize. Touches go through a GestureDetector to single and
 * double click callbacks, and D-pad center presses on the focus rectangle are paired within 500 ms
 * into a double click.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evrebex.captain.fenranor.R.id
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.meeting.PlatformType
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.NetworkQualityHelper
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.synevel.cyderia.R
import com.synevel.logger.AppLogger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.partial_video_item_layout.view.*

class VideoItemView constructor(
        context: Context,
        viewSize: VideoItemViewSize,
        layoutType: LayoutType = LayoutType.SPEAKER,
        radius: Float? = null,
        activeRectResId: Int? = null,
        focusRectResId: Int? = null,
        isTouchListener: Boolean = true
) : RelativeLayout(context), IVideoItemView {
    /**
     * 变量mPresenter.
     */
    var mPresenter: VideoItemPresenter? = null
    /**
     * 变量mViewSize.
     */
    private var mViewSize: VideoItemViewSize = VideoItemViewSize.SMALL
    // Picks the sizing rules: in GALLERY, any tile that is not SMALL gets the large icons, tag
    // sizes and occupied-camera text spacing that BIG tiles use.
    private var mLayoutType: LayoutType = LayoutType.SPEAKER
    // When false, onTouchEvent returns false without feeding the gesture detector, so no single or
    // double click callbacks fire from touch.
    private var mIsTouchListener: Boolean = true

    // Read by updateVideoState and updateAudioState; it decides the closed-mic icon and whether
    // the audio wave may show.
    private var mIsAudioEnable: Boolean = true
    // With mIsFirstFrameRendered, decides whether the avatar view covers the video for remote
    // tiles; for local preview it decides this alone.
    private var mIsVideoEnable: Boolean = true
    // Only matters while audio is enabled: true shows the level icon, false hides
    // videoSpeakingView.
    private var mIsSpeaking: Boolean = false
    private var mIsAudioMutable: Boolean = false
    // Zero means no first D-pad center press is pending; otherwise it holds the wall-clock time of
    // that first press, used to measure the gap to a second one.
    private var lastClickOkayDownEventTime: Long = 0
    // The 500 ms timer started by the first D-pad center press; disposing it keeps the delayed
    // single-press handling from running.
    private var singleDisposable: Disposable? = null

    /**
     * 变量mCallState.
     */
    private var mCallState = -1
    /**
     * 变量mIsSelf.
     */
    private var mIsSelf = false

    // Assigned in initView, which the init block runs during construction, so it is set before any
    // touch event can arrive.
    private lateinit var mGestureDetector: GestureDetector
    // onDown 返回 true，后续的点击手势才能被识别
    private var mGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // The other callbacks keep the SimpleOnGestureListener defaults; taps are delivered
        // through the OnDoubleTapListener registered in initView.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }
    /**
     * 变量mSurfaceView.
     */
    private var mSurfaceView: SurfaceView? = null
    /**
     * 变量mTransparentDrawable.
     */
    private var mTransparentDrawable: Drawable? = null
    /**
     * 变量mIcHostTipBigDrawable.
     */
    private var mIcHostTipBigDrawable: Drawable? = null
    /**
     * 变量mIcHostTipSmallDrawable.
     */
    private var mIcHostTipSmallDrawable: Drawable? = null
    /**
     * 变量mIcMainVenueTipDrawable.
     */
    private var mIcMainVenueTipDrawable: Drawable? = null
    /**
     * 变量mVideoBorderRectFocusDrawable.
     */
    private var mVideoBorderRectFocusDrawable: Drawable? = null

    // Called on a touch double tap and also on two D-pad center presses within 500 ms.
    private var mOnDoubleClickListener: (() -> Unit)? = null
    private var mOnSingleClickListener: ((MotionEvent) -> Unit)? = null
    // Receives the fixed-window tip text when a single D-pad center press times out on a BIG tile
    // with mIsFixWindow set.
    private var mOnShowFixToastListener: ((msg: String) -> Unit)? = null

    /**
     * 变量mIsCameraOccupied.
     */
    private var mIsCameraOccupied = false

    /**
     * 变量mIsLocalPreview.
     */
    private var mIsLocalPreview = false

    /**
     * 变量mIsSurfaceOverlay.
     */
    private var mIsSurfaceOverlay = false

    /**
     * 变量mIsFirstFrameRendered.
     */
    private var mIsFirstFrameRendered = false

    // Consulted only by isShowToast, and only for BIG tiles.
    private var mIsFixWindow = false;

    // The focus drawable is resolved before initView so it exists when the focus listener set up
    // in initViewLayout reads it; the outline and active-rect background come after initView
    // because videoItemLayout and activeVideoRect exist only once the layout is inflated.
    init {
        mViewSize = viewSize
        mLayoutType = layoutType
        mIsTouchListener = isTouchListener
        // 焦点边框
        mVideoBorderRectFocusDrawable = if (focusRectResId != null) {
            ContextCompat.getDrawable(context, focusRectResId)
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_video_border_rect_focus)
        }

        initView(context)


        if (radius != null) {
            // The outline is computed from the view's size each time it is requested, so the
            // rounded clip follows resizes; for a 320 by 180 px layout with radius 12f it is the
            // rectangle 0,0 to 320,180 with 12 px corners.
            videoItemLayout.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            videoItemLayout.clipToOutline = true
        }
        // Replaces whatever background the inflated layout gave the active-video rectangle.
        if (activeRectResId != null) {
            activeVideoRect.setBackgroundResource(activeRectResId)
        }
    }

    // Only delegates to the IVideoItemView default implementation, since RelativeLayout has no
    // sendKeyEvent.
    override fun sendKeyEvent(keycode: Int) {
        super.sendKeyEvent(keycode)
    }

    /**
     * Update video state
     */
    private fun updateVideoState() {
        // The local branch decides the avatar from mIsVideoEnable alone, while the remote branch
        // also waits for the first frame, so a remote tile keeps its avatar up until decoding
        // starts.
        AppLogger.info(TAG, "camera open update video state,isLocal: $mIsLocalPreview mIsVideoEnable: $mIsVideoEnable mIsCameraOccupied: $mIsCameraOccupied mIsFirstFrameRendered：$mIsFirstFrameRendered")
        if (mIsLocalPreview) {
            // 本地预览
            videoMuteView.visibility = if (mIsVideoEnable) View.GONE else View.VISIBLE
            if (videoMuteView.visibility == View.GONE) {
                // 显示视频时，非大窗的SurfaceView置于上层
                mSurfaceView?.setZOrderMediaOverlay(mViewSize != VideoItemViewSize.BIG)
            }
            if (mIsCameraOccupied) {
                // 相机被其他App占用
                cameraOccupiedLayout.visibility = View.VISIBLE
            } else {
                cameraOccupiedLayout.visibility = View.GONE
            }
        } else {
            if (mIsVideoEnable && mIsFirstFrameRendered) {
                // 有视频且首帧已渲染，隐藏头像
                videoMuteView.visibility = View.GONE
            } else {
                // 显示头像
                videoMuteView.visibility = View.VISIBLE
            }
            // 远端画面不显示被占用的标志
            cameraOccupiedLayout.visibility = View.GONE
        }

        // The wave shows only on a BIG tile whose avatar is visible, with audio on and no call
        // state; for example a BIG remote tile with video on but no first frame, audio on and
        // mCallState -1 shows it.
        audioWaveImage.visibility = if (mViewSize != VideoItemViewSize.BIG || videoMuteView.visibility != View.VISIBLE || !mIsAudioEnable || mCallState != -1) View.GONE else View.VISIBLE
    }


    /**
     * Update audio state
     */
    private fun updateAudioState() {
        // 静音图标
        if (mIsAudioEnable) {
            // Large icons are used for BIG tiles and for non-SMALL tiles in GALLERY, small ones
            // otherwise; mutate gives this view its own drawable instance so state changes do not
            // spread to other users of the resource.
            if (mIsSpeaking) {
                var micIconSrc = R.drawable.ic_menu_mic_level_big_1
                if (mViewSize != VideoItemViewSize.BIG && (mLayoutType != LayoutType.GALLERY || mViewSize == VideoItemViewSize.SMALL)) {
                    micIconSrc = R.drawable.ic_menu_mic_level_1
                }
                videoSpeakingView.setImageDrawable(AppCompatResources.getDrawable(context, micIconSrc)?.mutate())
                videoSpeakingView.visibility = View.VISIBLE
            } else {
                videoSpeakingView.visibility = View.GONE
            }
        } else {
            // A closed mic is always shown, whether speaking or not, with the same large-or-small
            // choice as the speaking icon.
            var micIconSrc = R.drawable.ic_menu_mic_level_big_close
            if (mViewSize != VideoItemViewSize.BIG && (mLayoutType != LayoutType.GALLERY || mViewSize == VideoItemViewSize.SMALL)) {
                micIconSrc = R.drawable.ic_menu_mic_level_close
            }
            videoSpeakingView.setImageDrawable(AppCompatResources.getDrawable(context, micIconSrc)?.mutate())
            videoSpeakingView.visibility = View.VISIBLE
        }
        // Repeated here because a change in mIsAudioEnable alone must also update the wave.
        audioWaveImage.visibility = if (mViewSize != VideoItemViewSize.BIG || videoMuteView.visibility != View.VISIBLE || !mIsAudioEnable || mCallState != -1) View.GONE else View.VISIBLE
    }

    /**
     * 设置SurfaceView
     * var  surfaceView.
     */
    var surfaceView: SurfaceView?
        get() {
            // The held surface counts only while it is still a child of videoItemContainer; if
            // something else has moved it, the stale reference is dropped, so reading this
            // property can clear mSurfaceView.
            return if (mSurfaceView != null && mSurfaceView?.parent == videoItemContainer) {
                mSurfaceView
            } else {
                mSurfaceView = null
                null
            }
        }
        set(value) {
            // The container is emptied first so it holds at most one surface; passing null just
            // leaves it empty.
            videoItemContainer.removeAllViews()
            if (value != null) {
                // A surface still in another parent is detached first, because addView requires a
                // view with no parent; that parent is expected to be a LinearLayout, as the cast
                // requires.
                if (value.parent != null) {
                    (value.parent as LinearLayout).removeView(value)
                }

                videoItemContainer.addView(value, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            mSurfaceView = value

            AppLogger.verbose("videoItemView name = ${videoUserName.text}, isSurfaceOverlay = $mIsSurfaceOverlay")

            // The overlay flag is applied on each assignment, so setIsSurfaceOverlay must be
            // called before assigning the surface for it to take effect.
            mSurfaceView?.setZOrderMediaOverlay(mIsSurfaceOverlay)
        }


    /**
     * 设置Presenter
     * @param presenter VideoItemPresenter.
     */
    fun setPresenter(presenter: VideoItemPresenter?) {
        // The old presenter is detached before the swap, and the new one is attached now only if
        // the view is already in a window; otherwise onAttachedToWindow attaches it later, so each
        // presenter sees matched attach and detach calls.
        mPresenter?.onDetach(this)
        mPresenter = presenter
        if (isAttachedToWindow) {
            mPresenter?.onAttach(this)
        }
    }

    /**
     * 设置SurfaceView是否置于其他画面之上
     * @param isSurfaceOverlay Boolean.
     */
    fun setIsSurfaceOverlay(isSurfaceOverlay: Boolean) {
        // Stored only; it reaches the surface on the next surfaceView assignment.
        mIsSurfaceOverlay = isSurfaceOverlay
    }

    /**
     * 设置onDoubleClickListener
     * @param cb (() -> Unit).
     */
    fun setOnDoubleClickListener(cb: (() -> Unit)) {
        mOnDoubleClickListener = cb
    }

    /**
     * 设置onSingleClickListener
     * @param cb ((MotionEvent) -> Unit).
     */
    fun setOnSingleClickListener(cb: ((MotionEvent) -> Unit)) {
        mOnSingleClickListener = cb
    }

    /**
     * 设置onShowFixTipListener
     * @param cb ((msg: String) -> Unit).
     */
    fun setOnShowFixTipListener(cb: ((msg: String) -> Unit)) {
        mOnShowFixToastListener = cb
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with onDetachedFromWindow, which notifies the presenter before super so the
        // presenter still sees an attached view.
        mPresenter?.onAttach(this)
    }

    override fun onDetachedFromWindow() {
        mPresenter?.onDetach(this)
        super.onDetachedFromWindow()
    }

    // With video on, the destroy callback is registered and the surface placed here unless already
    // held; the comparison goes through the getter, which may first drop a stale reference.
    override fun addSurfaceCallbackForView(item: VideoItem, surfaceView: SurfaceView) {
        if (item.isVideoEnable) {
            addSurfaceCallback(surfaceView, item)
            if (this@VideoItemView.surfaceView != surfaceView) {
                this@VideoItemView.surfaceView = surfaceView
            }
        } else {
            // An active-video item keeps its current surface even with video off.
            if (item.isActiveVideo) {
                return
            }
            // Clearing the property empties the container; when no surface is held, the presenter
            // is told directly, as no surface callback would report the loss.
            if (this@VideoItemView.surfaceView != null) {
                this@VideoItemView.surfaceView = null
            } else {
                AppLogger.verbose(TAG, "surfaceView is null and call onSurfaceViewDestroyed")
                mPresenter?.onSurfaceViewDestroyed()
            }
        }
    }

    override fun removeSurfaceCallbackView(surfaceView: SurfaceView) {
        // The callback is the one stored under surfaceViewCallback by addSurfaceCallback; the type
        // check skips any other tag value.
        val callback = surfaceView.getTag(R.id.surfaceViewCallback)
        if (callback != null && callback is SurfaceHolder.Callback) {
            AppLogger.verbose(TAG, "removeSurfaceCallbackView")
            surfaceView.holder.removeCallback(callback)
        }
        // Clearing the tag lets a later addSurfaceCallback register a fresh callback for this
        // surface.
        surfaceView.setTag(R.id.surfaceViewCallback, null)
        this.surfaceView = null
    }

    override fun setFirstFrameRendered(rendered: Boolean) {
        AppLogger.verbose(TAG, "setFirstFrameRendered first frame rendered: $rendered, mIsFirstFrameRendered: $mIsFirstFrameRendered")
        // Repeated reports of the same value are ignored, so updateVideoState runs only on a real
        // change.
        if (mIsFirstFrameRendered != rendered) {
            mIsFirstFrameRendered = rendered
            updateVideoState()
        }
    }

    /**
     * 更新窗口尺寸并重新布局
     * @param viewSize VideoItemViewSize.
     */
    fun updateViewSize(viewSize: VideoItemViewSize) {
        // Only initViewLayout reruns here; tag sizes from setUsername and mic icons from
        // updateAudioState follow the new size on their next call.
        mViewSize = viewSize
        initViewLayout(context)
    }

    override fun setUsername(username: String) {
        AppLogger.verbose("setUsername: $username")
        videoUserName.text = username
        videoMuteUserName.text = username
        bigVideoUserName.text = username

        // Besides the names, this sizes the host and venue tags in the avatar view, so it should
        // be called again after the tile size changes.
        val mHostTipLayout = videoMuteHostTip.layoutParams as LinearLayout.LayoutParams
        val mVenueTipLayout = videoMuteVenueTip.layoutParams as LinearLayout.LayoutParams
        // Large tags for BIG tiles and for non-SMALL GALLERY tiles; the small-tag branch also adds
        // a top margin.
        if (mViewSize == VideoItemViewSize.BIG || (mLayoutType == LayoutType.GALLERY && mViewSize != VideoItemViewSize.SMALL)) {
            mHostTipLayout.width = context.resources.getDimension(R.dimen.dimen_2131099738).toInt()
            mHostTipLayout.height = context.resources.getDimension(R.dimen.dimen_2131099735).toInt()

            mVenueTipLayout.width = context.resources.getDimension(R.dimen.dimen_2131099738).toInt()
            mVenueTipLayout.height = context.resources.getDimension(R.dimen.dimen_2131099735).toInt()
            mHostTipLayout.setMargins(0, 0, context.resources.getDimension(R.dimen.dimen_2131099736).toInt(), 0)
            mVenueTipLayout.setMargins(0, 0, context.resources.getDimension(R.dimen.dimen_2131099736).toInt(), 0)
            videoMuteHostTip.background = mIcHostTipBigDrawable
            videoMuteVenueTip.background = mIcMainVenueTipDrawable
        } else {
            mHostTipLayout.width = context.resources.getDimension(R.dimen.dimen_2131101023).toInt()
            mHostTipLayout.height = context.resources.getDimension(R.dimen.dimen_2131101020).toInt()
            mVenueTipLayout.width = context.resources.getDimension(R.dimen.dimen_2131101023).toInt()
            mVenueTipLayout.height = context.resources.getDimension(R.dimen.dimen_2131101020).toInt()
            mHostTipLayout.setMargins(0, context.resources.getDimension(R.dimen.dimen_2131101022).toInt(),
                    context.resources.getDimension(R.dimen.dimen_2131101021).toInt(), 0)
            mVenueTipLayout.setMargins(0, context.resources.getDimension(R.dimen.dimen_2131101022).toInt(),
                    context.resources.getDimension(R.dimen.dimen_2131101021).toInt(), 0)
            videoMuteHostTip.background = mIcHostTipSmallDrawable
            videoMuteVenueTip.background = mIcMainVenueTipDrawable
        }
        videoMuteView.setBackgroundColor(context.getColor(R.color.color_2131034209))
        videoMuteHostTip.layoutParams = mHostTipLayout
    }

    override fun showHostTag(isShow: Boolean) {
        if (isShow) {
            // All three tag variants change together, so whichever name area is showing agrees
            // with the others.
            videoHostTip.visibility = View.VISIBLE
            videoMuteHostTip.visibility = View.VISIBLE
            bigVideoHostTip.visibility = View.VISIBLE
        } else {
            videoHostTip.visibility = View.GONE
            videoMuteHostTip.visibility = View.GONE
            bigVideoHostTip.visibility = View.GONE
        }
    }

    override fun showMainVenueTag(isShow: Boolean) {
        AppLogger.verbose(TAG, "showMainVenueTag isShow: $isShow")
        if (isShow) {
            bigVideoMainVenueTip.visibility = View.VISIBLE
            videoMainVenueTip.visibility = View.VISIBLE
            videoMuteVenueTip.visibility = View.VISIBLE
        } else {
            bigVideoMainVenueTip.visibility = View.GONE
            videoMainVenueTip.visibility = View.GONE
            videoMuteVenueTip.visibility = View.GONE
        }
    }

    override fun setVideoState(isVideoEnabled: Boolean, isLocalPreview: Boolean) {
        AppLogger.info(TAG, "setVideoState isVideoEnabled: $isVideoEnabled, isLocalPreview: $isLocalPreview")
        mIsVideoEnable = isVideoEnabled
        mIsLocalPreview = isLocalPreview
        // Turning video off clears the first-frame flag, so a remote tile keeps its avatar after
        // video returns until setFirstFrameRendered(true) is reported again.
        if (!isVideoEnabled) {
            mIsFirstFrameRendered = false
        }
        updateVideoState()
    }

    override fun setUserAvatar(avatar: String, platform: String) {
        AppLogger.verbose(TAG, "setUserAvatar avatar: $avatar platform: $platform")
        // Non-empty URLs load through Glide with a circular crop, showing the default avatar while
        // loading and on load failure.
        if (avatar.isNotEmpty()) {
            try {
                Glide.with(context).load(avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .placeholder(R.drawable.drawable_2131166195)
                        .error(R.drawable.drawable_2131166195)
                        .into(videoMuteIcon)
            } catch (e: Exception) {
                videoMuteIcon.setImageResource(R.drawable.drawable_2131166195)
                CrashReportUtil.generateCustomLog(e)
                AppLogger.debug(TAG, "Glide load error, avatar: $avatar, error: $e")
            }
        } else {
            // With no URL, device accounts and user accounts get different default images.
            if (PlatformType.isDevicePlatform(platform)) {
                // 设备账号
                videoMuteIcon.setImageResource(R.drawable.drawable_2131165956)
            } else {
                // 用户账号
                videoMuteIcon.setImageResource(R.drawable.drawable_2131166195)
            }
        }
    }

    override fun setNetworkLevel(level: Int) {
        // The signal icon appears only for remote participants with a level below 3; for example
        // level 1 shows the icon from NetworkQualityHelper, while level 3 or the local user hides
        // it. setIsSelf must come first for this check.
        if (level < 3 && !mIsSelf) {
            videoSignalView.setImageResource(NetworkQualityHelper.getNetworkSignalResByLevel(level))
            videoSignalView.visibility = View.VISIBLE
        } else {
            videoSignalView.visibility = View.GONE
        }
    }

    override fun setIsSelf(isSelf: Boolean) {
        mIsSelf = isSelf
    }

    override fun setAudioState(isAudioEnabled: Boolean) {
        mIsAudioEnable = isAudioEnabled
        updateAudioState()
    }

    /**
     * show audio speaker slash
     */
    override fun setSpeakerState(speakerEnable: Boolean) {
        // The speaker-off icon is shown when the speaker is disabled and hidden when it is
        // enabled.
        videoSpeakerState.visibility = if (speakerEnable) View.GONE else View.VISIBLE
    }

    override fun setSpeakingState(isSpeaking: Boolean) {
        mIsSpeaking = isSpeaking
        updateAudioState()
    }

    override fun setIsAudioMutable(isMutable: Boolean) {
        mIsAudioMutable = isMutable
    }

    override fun setIsActiveVideo(isActiveVideo: Boolean) {
        if (isActiveVideo) {
            activeVideoRect.visibility = View.VISIBLE
        } else {
            activeVideoRect.visibility = View.GONE
        }
    }

    override fun setCallState(callState: Int) {
        mCallState = callState
        // A call state above -1 puts the item into call-prompt mode. The avatar is forced visible,
        // and the status bar, speaking icon and audio wave are hidden. A value of -1 means no call
        // is in progress: the avatar, speaking icon and audio wave follow the video and audio state.
        videoStatusView.visibility = if (callState > -1) View.GONE else View.VISIBLE
        // Holds the visibility applied to callStateDot and callStateText below: VISIBLE in
        // call-prompt mode, GONE otherwise.
        val bigIconSize = if (callState > -1) View.VISIBLE else View.GONE
        if (callState > -1) {
            audioWaveImage.visibility = View.GONE
            videoMuteView.visibility = View.VISIBLE
            videoSpeakingView.visibility = View.GONE
        } else {
            // mCallState is already updated, so both recomputations see -1 and can show the wave
            // and icons again.
            updateVideoState()
            updateAudioState()
        }

        // 根据不同的呼叫状态显示提示文本
        if (callState > -1) {
            // REJECT, BUSY and TIMEOUT get a red dot and red text; CALLING and every other state
            // get a green dot and white text, with CALLING's message.
            val state: CallRecord.CallState = CallRecord.CallState.fromInt(callState)
            when (state) {
                CallRecord.CallState.REJECT,
                CallRecord.CallState.BUSY -> {
                    callStateDot.setImageResource(R.drawable.red_dot)
                    callStateText.setText(R.string.string_2131689575)
                    callStateText.setTextColor(Color.parseColor("#FF3F3F"))

                }
                CallRecord.CallState.CALLING -> {
                    callStateDot.setImageResource(R.drawable.green_dot)
                    callStateText.setText(R.string.string_2131689576)
                    callStateText.setTextColor(Color.parseColor("#FFFFFF"))
                }
                CallRecord.CallState.TIMEOUT -> {
                    callStateDot.setImageResource(R.drawable.red_dot)
                    callStateText.setText(R.string.string_2131689588)
                    callStateText.setTextColor(Color.parseColor("#FF3F3F"))
                }
                else -> {
                    callStateDot.setImageResource(R.drawable.green_dot)
                    callStateText.setText(R.string.string_2131689576)
                    callStateText.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
            callStateDot.visibility = bigIconSize
            callStateText.visibility = bigIconSize
        } else {
            callStateDot.visibility = View.GONE
            callStateText.visibility = View.GONE
        }
    }

    override fun showVideoStatusView(isShow: Boolean) {
        videoStatusView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showOutsideMeetingTip(isShow: Boolean) {
        outsideMeetingText.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // Sets the layout directly, even for remote tiles; the next updateVideoState hides it again
    // when the tile is not a local preview.
    override fun showCameraOccupied(occupied: Boolean) {
        AppLogger.info(TAG, "camera open showCameraOccupied occupied: $occupied")
        mIsCameraOccupied = occupied
        cameraOccupiedLayout.visibility = if (occupied) View.VISIBLE else View.GONE
    }

    // Same effect as setActiveRectFocusable; only activeRect's focusability changes.
    override fun setIsFocusable(isFocusable: Boolean) {
        activeRect.isFocusable = isFocusable
    }

    override fun setVisiable(isVisiable: Boolean) {
        // INVISIBLE keeps the tile's space in its parent, unlike GONE.
        videoItemRootLayout.visibility = if (isVisiable) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置视频列表窗口是否可以获取焦点
     */
    fun setActiveRectFocusable(enable: Boolean) {
        activeRect.isFocusable = enable
    }

    /**
     * initViewLayout
     */
    private fun initViewLayout(context: Context) {
        // 视频列表头像尺寸大小
        val iconSizeBig = context.resources.getDimension(R.dimen.dimen_2131101199).toInt()
        // BIG tiles get the large avatar, every other size the small one.
        val iconSizeSmall = context.resources.getDimension(R.dimen.dimen_2131101200).toInt()
        val iconSize = if (mViewSize == VideoItemViewSize.BIG) iconSizeBig else iconSizeSmall
        videoMuteIcon.apply {
            layoutParams = layoutParams.apply {
                width = iconSize
                height = iconSize
            }
        }
        // The loading icon shares the avatar's LayoutParams object, so both always have the same
        // size.
        videoLoadingIcon.layoutParams = videoMuteIcon.layoutParams

        // 视频列表字体大小
        val fontSizeBig = context.resources.getDimension(R.dimen.dimen_2131101205)
        val fontSizeSmall = context.resources.getDimension(R.dimen.dimen_2131101206)
        val fontSizeMuteBig = context.resources.getDimension(R.dimen.dimen_2131101201)
        val fontSize = if (mViewSize == VideoItemViewSize.BIG) fontSizeBig else fontSizeSmall
        // The avatar-area font is large only for BIG tiles; GALLERY does not change it.
        val fontMuteSize = if (mViewSize == VideoItemViewSize.BIG) fontSizeMuteBig else fontSizeSmall

        // 头像与文字区域的间距
        val userNameBottomMarginBig = context.resources.getDimension(R.dimen.dimen_2131101202).toInt()
        val userNameBottomMarginSmall = context.resources.getDimension(R.dimen.dimen_2131101204).toInt()
        val userNameBottomMargin = if (mViewSize == VideoItemViewSize.BIG) userNameBottomMarginBig else userNameBottomMarginSmall

        // 通话状态区域的间距
        val callStateTopMarginBig = context.resources.getDimension(R.dimen.dimen_2131099754).toInt()
        val callStateTopMarginSmall = context.resources.getDimension(R.dimen.dimen_2131099755).toInt()
        val callStateTopMargin = if (mViewSize == VideoItemViewSize.BIG) callStateTopMarginBig else callStateTopMarginSmall

        // 通话状态的圆圈间距
        val callStateMarginBig = context.resources.getDimension(R.dimen.dimen_2131099751).toInt()
        val callStateMarginSmall = context.resources.getDimension(R.dimen.dimen_2131099752).toInt()
        val callStateMargin = if (mViewSize == VideoItemViewSize.BIG) callStateMarginBig else callStateMarginSmall

        // 通话状态的圆圈尺寸
        val callStateSizeBig = context.resources.getDimension(R.dimen.dimen_2131099750).toInt()
        val callStateSizeSmall = context.resources.getDimension(R.dimen.dimen_2131099753).toInt()
        val callStateCircleSize = if (mViewSize == VideoItemViewSize.BIG) callStateSizeBig else callStateSizeSmall


        // getDimension returns pixels while setTextSize(float) takes sp, so each size is divided
        // by scaledDensity; for example 48 px at scaledDensity 3.0 becomes 16 sp.
        val scaledDensity = context.resources.displayMetrics.scaledDensity

        videoMuteUserName.setTextSize(fontMuteSize / scaledDensity)
        outsideMeetingText.setTextSize(fontMuteSize / scaledDensity)
        videoLoadingTip.setTextSize(fontMuteSize / scaledDensity)
        videoMuteUserNameLayout.apply {
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, userNameBottomMargin, 0, 0)
            }
        }
        videoLoadingNameLayout.apply {
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, userNameBottomMargin, 0, 0)
            }
        }
        callStateText.setTextSize(fontMuteSize / scaledDensity)
        callStateLayout.apply {
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, callStateTopMargin, 0, 0)
            }
        }
        callStateDot.apply {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                width = callStateCircleSize
                height = callStateCircleSize
                setMargins(0, 0, callStateMargin, 0)
            }
        }
        videoUserName.setTextSize(fontSize / scaledDensity)
        videoUserNameLayout.apply {
            // BIG tiles show the separate big name layout in place of the small one.
            visibility = if (mViewSize == VideoItemViewSize.BIG) View.GONE else View.VISIBLE
            this@VideoItemView.bigVideoUserNameLayout.visibility = if (mViewSize == VideoItemViewSize.BIG) View.VISIBLE else View.GONE

            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                // The small name area sits inset from the left and bottom by the same margin.
                setMargins(userNameBottomMargin, 0, 0, userNameBottomMargin)
            }

        }

        // 被占用提示文字的字体大小
        val cameraOccupiedTextSizeBig = context.resources.getDimension(R.dimen.dimen_2131099759).toInt()
        val cameraOccupiedTextSizeMedium = context.resources.getDimension(R.dimen.dimen_2131099760).toInt()
        val cameraOccupiedTextSizeSmall = context.resources.getDimension(R.dimen.dimen_2131099764).toInt()
        // Three cases: BIG uses the large size, non-SMALL GALLERY the medium size, and any other
        // tile the small size.
        val cameraOccupiedTextFont = when {
            // 大窗尺寸
            mViewSize == VideoItemViewSize.BIG -> cameraOccupiedTextSizeBig
            // 分页模式下中窗字体大小
            mLayoutType == LayoutType.GALLERY && mViewSize != VideoItemViewSize.SMALL -> cameraOccupiedTextSizeMedium
            // 中窗尺寸
            else -> cameraOccupiedTextSizeSmall
        }

        // 被占用提示文字的间距
        val cameraOccupiedTextTopMarginBig = context.resources.getDimension(R.dimen.dimen_2131099758).toInt()
        val cameraOccupiedTextTopMarginSmall = context.resources.getDimension(R.dimen.dimen_2131099763).toInt()
        // Non-SMALL GALLERY tiles reuse the BIG top margin, not a separate one.
        val cameraOccupiedTextTopMargin = when {
            // 大窗尺寸
            mViewSize == VideoItemViewSize.BIG -> cameraOccupiedTextTopMarginBig
            // 分页模式下的中窗间距
            mLayoutType == LayoutType.GALLERY && mViewSize != VideoItemViewSize.SMALL -> cameraOccupiedTextTopMarginBig
            // 中窗尺寸
            else -> cameraOccupiedTextTopMarginSmall
        }

        cameraOccupiedText.setTextSize(cameraOccupiedTextFont / scaledDensity)
        val cameraOccupiedTextLayoutParams = cameraOccupiedText.layoutParams as LinearLayout.LayoutParams
        cameraOccupiedLayout.setBackgroundColor(context.getColor(R.color.color_2131034209))
        cameraOccupiedTextLayoutParams.apply {
            gravity = Gravity.CENTER
            // Only SMALL tiles set horizontal margins; other sizes leave the current left and
            // right margins as they are.
            if (mViewSize == VideoItemViewSize.SMALL) {
                rightMargin = context.resources.getDimension(R.dimen.dimen_2131099762).toInt()
                leftMargin = context.resources.getDimension(R.dimen.dimen_2131099761).toInt()
            }
            topMargin = cameraOccupiedTextTopMargin
        }
        // The initial value is overwritten in every branch below.
        var clIconSrc = R.drawable.drawable_2131165973
        when {
            // 大窗尺寸
            mViewSize == VideoItemViewSize.BIG -> {
                clIconSrc = R.drawable.ic_big_camera_occupied
            }
            // 分页模式下中窗的
            mLayoutType == LayoutType.GALLERY && mViewSize != VideoItemViewSize.SMALL -> {
                clIconSrc = R.drawable.ic_big_camera_occupied
            }
            // 中窗尺寸
            else -> {
                clIconSrc = R.drawable.drawable_2131165973
            }
        }
        cameraOccupiedIcon.setImageDrawable(ContextCompat.getDrawable(context, clIconSrc))

        // 麦克风图标尺寸
        val microphoneIconBig = context.resources.getDimension(R.dimen.dimen_2131101209).toInt()
        val microphoneIconSmall = context.resources.getDimension(R.dimen.dimen_2131101210).toInt()
        val statusIconSize = when {
            // 大窗尺寸
            mViewSize == VideoItemViewSize.BIG -> microphoneIconBig
            // 分页模式下中窗图标大小
            mLayoutType == LayoutType.GALLERY && mViewSize != VideoItemViewSize.SMALL -> microphoneIconBig
            // 中窗尺寸
            else -> microphoneIconSmall
        }
        videoSpeakingView.apply {
            layoutParams = layoutParams.apply {
                width = statusIconSize
                height = statusIconSize
            }
        }
        // From here both views share one LayoutParams object, so the speaker size written below
        // applies to videoSpeakingView as well.
        videoSpeakerState.layoutParams = videoSpeakingView.layoutParams

        // 扬声器图标尺寸
        val speakerIconBig = context.resources.getDimension(R.dimen.dimen_2131101207).toInt()
        val speakerIconSmall = context.resources.getDimension(R.dimen.dimen_2131101208).toInt()
        val speakerLayoutParams = videoSpeakerState.layoutParams
        val speakerIconSize = when {
            // 大窗尺寸
            mViewSize == VideoItemViewSize.BIG -> speakerIconBig
            // 分页模式下中窗图标大小
            mLayoutType == LayoutType.GALLERY && mViewSize != VideoItemViewSize.SMALL -> speakerIconBig
            // 中窗尺寸
            else -> speakerIconSmall
        }
        speakerLayoutParams.apply {
            width = speakerIconSize
            height = speakerIconSize
        }
        // Large disabled-speaker image for BIG and non-SMALL GALLERY tiles, small image otherwise.
        val disableIconSrc = when {
            // 大窗尺寸
            mViewSize == VideoItemViewSize.BIG -> {
                R.drawable.drawable_2131165974
            }
            // 分页模式下中窗图标
            mLayoutType == LayoutType.GALLERY && mViewSize != VideoItemViewSize.SMALL -> {
                R.drawable.drawable_2131165974
            }
            // 中窗尺寸
            else -> {
                R.drawable.drawable_2131165975
            }
        }
        videoSpeakerState.setImageDrawable(ContextCompat.getDrawable(context, disableIconSrc))

        // 通话时延信号图标尺寸
        videoSignalView.apply {
            layoutParams = layoutParams.apply {
                width = statusIconSize
                height = statusIconSize
            }
        }

        // 状态栏区域的间距
        val statusLayoutMarginBig = dimen(context, R.dimen.dimen_2131101211)
        val statusLayoutMarginSmall = dimen(context, R.dimen.dimen_2131101212)
        // BIG tiles take their top margin from a separate dimension; their right margin uses the
        // large status margin.
        val statusLayoutMarginTop = if (mViewSize == VideoItemViewSize.BIG) dimen(context, R.dimen.dimen_2131100372) else statusLayoutMarginSmall
        val statusLayoutMarginRight = if (mViewSize == VideoItemViewSize.BIG) statusLayoutMarginBig else statusLayoutMarginSmall

        videoStatusView.apply {
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                // BIG tiles get a fixed status bar height; other tiles wrap their content.
                height = if (mViewSize == VideoItemViewSize.BIG) {
                    context.resources.getDimension(R.dimen.dimen_2131101196).toInt()
                } else {
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                }
                setMargins(0, statusLayoutMarginTop, statusLayoutMarginRight, 0)
            }
        }

        // Focus swaps the rectangle's background between the focus border and the transparent
        // drawable; each call to initViewLayout replaces the previous listener.
        activeRect.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AppLogger.info(TAG, "activeRect: ${activeRect.hashCode()} hasFocus")
                activeRect.background = mVideoBorderRectFocusDrawable
            } else {
                AppLogger.info(TAG, "activeRect: ${activeRect.hashCode()} unhasFocus")
                activeRect.background = mTransparentDrawable
            }
        }
        // The operation button gets per-layout sizes with text in raw pixels; other layout types
        // keep the sizes from the layout file or an earlier call.
        when (mLayoutType) {
            LayoutType.SPEAKER -> {
                videoOperationButton.apply {
                    layoutParams.width = dimen(context, R.dimen.dimen_2131101037)
                    layoutParams.height = dimen(context, R.dimen.dimen_2131101035)
                    findViewById<TextView>(R.id.videoOperationButton)
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen(context, R.dimen.dimen_2131101036).toFloat())
                }
            }
            LayoutType.GALLERY -> {
                videoOperationButton.apply {
                    layoutParams.width = dimen(context, R.dimen.dimen_2131100031)
                    layoutParams.height = dimen(context, R.dimen.dimen_2131100029)
                    findViewById<TextView>(R.id.videoOperationButton)
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen(context, R.dimen.dimen_2131100030).toFloat())
                }
            }
            else -> {}
        }
    }

    private fun addSurfaceCallback(surfaceView: SurfaceView, item: VideoItem) {
        AppLogger.info(TAG, "addSurfaceCallback = ${item.name}")

        // The callback is stored on the SurfaceView itself, so repeated calls register it only
        // once per surface.
        var callback = surfaceView.getTag(R.id.surfaceViewCallback)
        if (callback == null) {
            callback = object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                }

                // Only destruction is acted on; the callback stays tied to the tile that first
                // registered it, even if the surface is later placed in another tile, until
                // removeSurfaceCallbackView clears the tag.
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    mPresenter?.onSurfaceViewDestroyed()
                }
            }
            surfaceView.setTag(R.id.surfaceViewCallback, callback)

            AppLogger.verbose(TAG, "addSurfaceCallback finish  ${item.name}")
            surfaceView.holder.addCallback(callback)
        }
    }

    private fun initView(context: Context) {
        // These drawables are loaded before inflation; setUsername and the focus listener reuse
        // them for tag and focus backgrounds.
        mIcHostTipBigDrawable = ContextCompat.getDrawable(context, R.drawable.ic_host_tip_big)
        mIcMainVenueTipDrawable = ContextCompat.getDrawable(context, R.drawable.ic_main_venue_tip)
        mIcHostTipSmallDrawable = ContextCompat.getDrawable(context, R.drawable.ic_host_tip_small)
        mTransparentDrawable = ContextCompat.getDrawable(context, R.drawable.transparent)

        mGestureDetector = GestureDetector(context, mGestureListener)

        mGestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            // Fires only after the double-tap timeout passes without a second tap, so a touch
            // produces either a single or a double click, never both.
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                ActionLogger.i(TAG, "active rect on single tap confirmed", "name:" + videoUserName.text)
                AppLogger.verbose(TAG, "onSingleTapConfirmed>>>>>>>>>>")
                mOnSingleClickListener?.invoke(event)
                return true
            }

            override fun onDoubleTap(e: MotionEvent?): Boolean {
                AppLogger.verbose(TAG, "onDoubleTap>>>>>>>>>>")
                ActionLogger.i(TAG, "active rect on double tap", "name:" + videoUserName.text)
                mOnDoubleClickListener?.invoke()
                return true
            }

            // Consuming the events inside the double tap keeps later events of that gesture from
            // being read as new taps.
            override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                return true
            }
        })

        // Inflating with this as root adds the layout's children to this view, which the synthetic
        // view references below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_video_item_view, this)
        activeRect.tag = FOUCS_NONE
        // Must follow inflation, because it sizes the inflated children.
        initViewLayout(context)
        initRectKeyListener()
    }

    private fun initRectKeyListener() {
        // Only ACTION_DOWN of KEYCODE_DPAD_CENTER is acted on; releases and all other keys fall
        // through unconsumed.
        activeRect.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "active rect on action down", "name:" + videoUserName.text)
                AppLogger.verbose(TAG, "activeRect setOnKeyListener event.action: ${event.action} keyCode: $keyCode lastClickOkayDownEventTime: $lastClickOkayDownEventTime")
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        // The first press starts a 500 ms timer and records its time; if no second
                        // press comes, the timer may show the fixed-window tip and resets the
                        // pending state.
                        if (lastClickOkayDownEventTime == 0L) {
                            singleDisposable = Single.timer(500L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        if (isShowToast()) {
                                            mOnShowFixToastListener?.invoke(context.getString(R.string.tip_double_click_cancel_fixed))
                                        }
                                        lastClickOkayDownEventTime = 0L
                                        singleDisposable?.dispose()
                                    }, {
                                        AppLogger.debug(TAG, it.toString())
                                    })
                            lastClickOkayDownEventTime = System.currentTimeMillis()
                        } else {
                            // A second press pairs with the first when the gap is at most 500 ms;
                            // for example presses at 1000 and 1300 ms give 300 and fire the double
                            // click. Either way the timer is cancelled and the pending state
                            // cleared.
                            val duration = System.currentTimeMillis() - lastClickOkayDownEventTime
                            if (duration <= 500L) {
                                mOnDoubleClickListener?.invoke()
                                singleDisposable?.dispose()
                            } else {
                                singleDisposable?.dispose()
                            }
                            lastClickOkayDownEventTime = 0L
                        }
                    }
                }
                // Returning false leaves the key unconsumed, so the view's default key handling
                // still runs.
                return@setOnKeyListener false
            }
            false
        }
    }


    @SuppressLint("CheckResult")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (mIsTouchListener) {
            // Because onDown returns true, the detector claims the whole touch stream whenever
            // touch handling is enabled.
            mGestureDetector.onTouchEvent(event)
        } else {
            false
        }
    }

    fun setFixWindow(isFixWindow : Boolean) {
        mIsFixWindow = isFixWindow
    }

    private fun isShowToast(): Boolean {
        AppLogger.verbose(TAG, "isShowToast mIsBigItem: ${mViewSize == VideoItemViewSize.BIG} isFixWindow: $mIsFixWindow")
        if (mViewSize == VideoItemViewSize.BIG) {
            // Only BIG tiles can show the tip, and only while mIsFixWindow is set.
            return mIsFixWindow
        }
        return false
    }

    companion object {
        private const val TAG = "VideoItemView"
        const val FOUCS_HIDE = 0
        /**
         * activeRect.tag is set to FOUCS_NONE when initView inflates the layout.
         */
        const val FOUCS_NONE = -1
        const val FOUCS_SHOW = 1
    }
}
