/*
 * Shows a meeting invite window with a QR code area, the meeting ID, an optional password line and
 * a locked-meeting notice. The QR area has three states: a spinning loader, the code image, and a
 * retry layout. Each of showFetchingQRCode, showInviteQrCode and showFetchingQRCodeFail makes one
 * state visible and hides the other two. The close button, the retry button, any touch-down and
 * the back key are forwarded to an IInviteDelegate supplied through setDelegate. The rotation
 * animator is built during construction, and onUnbind stops it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.StringUtil
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.view_window_meeting_invite.view.*

/**
 * Description: 邀请二维码的View
 */
class WindowMeetingInviteView(context: Context) : FrameLayout(context),IInviteView {
    // Null until setDelegate runs; every forwarding call uses ?. so user actions before that are
    // dropped.
    private var mDelegate: IInviteDelegate? = null
    // Assigned in initView, which init calls, so it is set before any override can run.
    private lateinit var mRotationAnimator: ObjectAnimator

    companion object {
        private const val TAG = "WindowMeetingInviteView"
    }

    init {
        initView(context)
    }
    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.view_window_meeting_invite,this)
        windowCloseButtonLayout.setOnClickListener {
            ActionLogger.i(TAG, "window close button")
            mDelegate?.onCloseWindow()
        }
        // Gives the close button initial focus so key navigation starts on it.
        windowCloseButtonLayout.requestFocus()

        // One full turn every 1500 ms, repeating until stopRotation ends it; the linear
        // interpolator keeps the speed constant through each loop.
        mRotationAnimator = ObjectAnimator.ofFloat(qrcodeLoadingView, "rotation", 0f, 360f)
        mRotationAnimator.duration = 1500
        mRotationAnimator.repeatCount = ValueAnimator.INFINITE
        mRotationAnimator.interpolator = LinearInterpolator()

        qrcodeUpdateButton.setOnClickListener {
            ActionLogger.i(TAG, "qrcode update button")
            mDelegate?.getInviteQrCode()
        }
        // Touches not consumed by a child reach this listener, and ACTION_DOWN closes the window;
        // returning true consumes every such event.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "on touch down")
                mDelegate?.onCloseWindow()
            }
            true
        }
    }

    override fun setDelegate(inviteDelegate: IInviteDelegate) {
        mDelegate = inviteDelegate
    }

    // The isRunning guard keeps repeated calls from restarting the spin at 0 degrees.
    private fun startRotation(){
        if(!mRotationAnimator.isRunning){
            mRotationAnimator.start()
        }
    }
    // end() jumps to the final value of 360 degrees, which looks the same as the starting angle.
    private fun stopRotation(){
        if(mRotationAnimator.isRunning){
            mRotationAnimator.end()
        }
    }

    override fun showFetchingQRCode() {
        shareImageView.visibility = View.GONE
        qrcodeUpdateLayout.visibility = View.GONE
        qrcodeLoadingView.visibility = View.VISIBLE
        startRotation()
    }

    override fun showInviteQrCode(bitmap: Bitmap) {
        qrcodeLoadingView.visibility = View.GONE
        qrcodeUpdateLayout.visibility = View.GONE
        shareImageView.visibility = View.VISIBLE
        stopRotation()
        shareImageView.setImageBitmap(bitmap)
    }

    override fun showFetchingQRCodeFail() {
        AppLogger.infoWithTag(TAG, "show fetching invite QRCode fail")

        // Runs on the main thread one second later, so this method can be called from any thread
        // and the retry layout appears after a short pause; the block runs when that second is up,
        // whatever state was shown in between.
        AndroidSchedulers.mainThread().scheduleDirect({
            qrcodeLoadingView.visibility = View.GONE
            shareImageView.visibility = View.GONE
            qrcodeUpdateLayout.visibility = View.VISIBLE
            stopRotation()
        }, 1, TimeUnit.SECONDS)
    }

    override fun setMeetingLockedVisible(isShow: Boolean) {
        if (isShow) {
            meetingLockedLayout.visibility = View.VISIBLE
        } else {
            meetingLockedLayout.visibility = View.GONE
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun setShareText(isPrivatization: Boolean, meetingId: String, meetingPwd: String) {
        meetingIdText.text = StringUtil.format4Or8Text(meetingId)

        // An empty password hides the line with INVISIBLE, not GONE, so it keeps its space and the
        // layout does not shift.
        if (meetingPwd.isEmpty()) {
            meetingPwdText.text = ""
            meetingPwdText.visibility = View.INVISIBLE
        } else {
            meetingPwdText.text = String.format(context.getString(R.string.window_share_info_join_pwd), "$meetingPwd")
            meetingPwdText.visibility = View.VISIBLE
        }
        // Chooses one of two scan-hint strings according to isPrivatization.
        shareTextByScan.text = context.getString(if (isPrivatization) R.string.invite_text_by_scan_private else R.string.invite_text_by_scan)
    }

    override fun onUnbind() {
        stopRotation()
    }

    override fun sendKeyEvent(keycode: Int) {
        // Calls the default body declared in IInviteView.
        super<IInviteView>.sendKeyEvent(keycode)
    }

    // Only ACTION_DOWN is inspected, and key-up events go straight to super. Back closes the
    // window and is consumed. The hang-up and mute codes fire their EventHelper actions but then
    // fall through to super.dispatchKeyEvent, so normal dispatch still continues.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
            // custom key codes for hang-up and mute
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    mDelegate?.onCloseWindow()
                    return true
                }
                EventHelper.HANGUP -> EventHelper.hangupEvent()
                EventHelper.MUTE -> EventHelper.muteEvent()
            }
        }
        return super.dispatchKeyEvent(event)
    }

}
