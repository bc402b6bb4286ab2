/*
 * Shows a meeting's waiting-room screen and serves as the view half of a presenter. The presenter
 * pushes the title, description, icon URL, topic, code and microphone and camera states in through
 * the interface setters. Taps on leave, microphone and camera go back out through the delegate,
 * while the audio-settings tap goes to a separate host callback. Every setter looks up children of
 * mView, so none may run before onCreateView has inflated the layout, since reading a lateinit
 * property before it is set throws.
 */
package com.evrebex.captain.fenranor.ui.waitingroom.main

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.PresenterBaseFragment
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ViewUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

/**
 * getViewToAttach returns the fragment itself as the view to attach.
 */
class WaitingRoomMainFragment : PresenterBaseFragment<IWaitingRoomMainView>(), IWaitingRoomMainView {

    private lateinit var mView: View
    private var mDelegate: IWaitingRoomMainDelegate? = null
    private var mFragmentCallback: FragmentCallback? = null
    /**
     * Both drawables are created once in initView, so setIsCameraOpen swaps the same instances and
     * starts or stops one animation object.
     */
    private var mVideoOpenAnimationDrawable: AnimationDrawable? = null
    private var mVideoCloseDrawable: Drawable? = null

    override fun getViewToAttach(): IWaitingRoomMainView = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.fragment_waiting_room_main, container, false)
        // initView must run after inflation because it resolves every child view through mView.
        initView()
        return mView
    }

    fun setFragmentCallback(callback: FragmentCallback) {
        mFragmentCallback = callback
    }

    private fun initView() {
        // Here context is the overridden getContext below, which returns the hosting activity.
        mVideoOpenAnimationDrawable = ContextCompat.getDrawable(context, R.drawable.anim_video_open) as AnimationDrawable
        mVideoCloseDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_video_close)
        // The microphone icon starts with the closed image; its activated state and level are set
        // later by setIsMicroPhoneOpen and updateMicrophoneLevel.
        mView.findViewById<AppCompatImageView>(R.id.microphoneStateImageView).setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_microphone_close))
        with(ViewUtil) {
            // setOnQuickClickListener comes from ViewUtil, which with(ViewUtil) brings into scope.
            // Taps made before setDelegate do nothing because mDelegate is still null.
            mView.findViewById<LinearLayout>(R.id.leaveWaitingRoomLayout).setOnQuickClickListener {
                ActionLogger.i(TAG, "leave waiting room")
                StatisticsSDKProxy.postEvent("mh_inMeeting_waitingRoom_leave")
                mDelegate?.leaveWaitingRoom()
            }
            mView.findViewById<LinearLayout>(R.id.microphoneStateLayout).setOnQuickClickListener {
                mDelegate?.toggleMicrophoneOpen()
            }
            mView.findViewById<LinearLayout>(R.id.cameraStateLayout).setOnQuickClickListener {
                mDelegate?.toggleCameraOpen()
            }
            mView.findViewById<LinearLayout>(R.id.checkAudioLayout).setOnQuickClickListener {
                ActionLogger.i(TAG, "show audio setting")
                mFragmentCallback?.showAudioSetting()
            }
        }
    }

    override fun setDelegate(delegate: IWaitingRoomMainDelegate) {
        mDelegate = delegate
    }

    override fun setTitle(text: String) {
        mView.findViewById<AppCompatTextView>(R.id.waitingRoomTitleTextView).text = text
    }

    override fun setDescription(text: String) {
        mView.findViewById<AppCompatTextView>(R.id.waitingRoomDescriptionTextView).text = text
    }

    override fun setIconView(url: String) {
        // An empty URL skips Glide and shows a plain colour. Otherwise the image is
        // circle-cropped, with the empty avatar shown while loading and on error.
        if (!url.isEmpty()) {
            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.mipmap.ic_empty_avatar)
                    .error(R.mipmap.ic_empty_avatar)
                    .into(mView.findViewById<AppCompatImageView>(R.id.waitingRoomIconImageView))
        } else {
            mView.findViewById<AppCompatImageView>(R.id.waitingRoomIconImageView).setImageResource(R.color.magicDefaultColor)
        }
    }

    override fun setMeetingTopic(topic: String) {
        mView.findViewById<AppCompatTextView>(R.id.meetingTopicTextView).text = topic
    }

    override fun setMeetingCode(code: String) {
        mView.findViewById<AppCompatTextView>(R.id.meetingCodeTextView).text = code
    }

    override fun setIsMicroPhoneOpen(isOpen: Boolean) {
        // The activated flag doubles as the open state that updateMicrophoneLevel checks.
        mView.findViewById<AppCompatImageView>(R.id.microphoneStateImageView).isActivated = isOpen
        if (isOpen) {
            mView.findViewById<AppCompatTextView>(R.id.microphoneStateTextView).text = getString(R.string.open_microphone)
        } else {
            mView.findViewById<AppCompatTextView>(R.id.microphoneStateTextView).text = getString(R.string.close_microphone)
        }
    }

    override fun updateMicrophoneLevel(level: Int) {
        // Updates are dropped while the icon shows the microphone closed. When it is open, level 3
        // sets image level 3, while -1 or 9 both become 5.
        if (mView.findViewById<AppCompatImageView>(R.id.microphoneStateImageView).isActivated) {
            // Levels outside 0..5 are shown as the highest level
            mView.findViewById<AppCompatImageView>(R.id.microphoneStateImageView).setImageLevel(if (level in 0..5) level else 5)
        }

    }

    override fun setIsCameraOpen(isOpen: Boolean) {
        if (isOpen) {
            // The animation is started after it is set on the view. On close it is stopped, so it
            // does not keep running behind the static closed image.
            mView.findViewById<AppCompatImageView>(R.id.cameraStateImageView).setImageDrawable(mVideoOpenAnimationDrawable)
            mVideoOpenAnimationDrawable?.start()
            mView.findViewById<AppCompatTextView>(R.id.cameraStateTextView).text = getString(R.string.camera_opened)
        } else {
            mView.findViewById<AppCompatImageView>(R.id.cameraStateImageView).setImageDrawable(mVideoCloseDrawable)
            mVideoOpenAnimationDrawable?.stop()
            mView.findViewById<AppCompatTextView>(R.id.cameraStateTextView).text = getString(R.string.camera_closed)
        }
    }

    override fun getContext(): Context {
        // Returns the hosting activity, which initView uses to load drawables.
        return activity as Context
    }

    /**
     * The host implements this to open audio settings, apart from the presenter delegate.
     */
    interface FragmentCallback {
        fun showAudioSetting()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the host callback is cleared on destroy, so the fragment no longer holds the host;
        // mDelegate is left as it is.
        mFragmentCallback = null
    }

    companion object {
        /**
         * Tag for ActionLogger entries written by the click handlers.
         */
        private const val TAG = "WaitingRoomMainFragment"
    }
}
