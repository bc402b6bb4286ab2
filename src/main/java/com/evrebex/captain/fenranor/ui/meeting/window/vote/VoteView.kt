/*
 * Builds the in-meeting vote window as a FrameLayout that a delegate drives through the IVoteView
 * calls, and reports user actions back through IVoteDelegate. The show methods switch between an
 * empty state, a QR code state and a detailed option list by toggling constraint Groups. The
 * option list is filled from the delegate's vote info into VoteOptionAdapter, and check changes in
 * the adapter keep the commit button's enabled state in sync. A looping rotation on the QR loading
 * image runs from showQrCodeLoading until showVoteQrCode arrives; it is paused on detach and
 * resumed on reattach. Until setDelegate is called, clicks do nothing and the option view falls
 * back to its else branches and empty data.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.VoteOption
import com.evrebex.captain.fenranor.ui.widgets.MaxHeightRecyclerView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger

/**
 * 会议中的投票窗口视图
 */
class VoteView : FrameLayout, IVoteView {

    companion object {
        private const val TAG = "VoteView"
    }

    /**
     * Set only through setDelegate and null until then, so every use goes through a safe call.
     */
    private var mDelegate: IVoteDelegate? = null

    /**
     * Created in a property initializer, which runs after the super constructor has set context
     * and before the constructor body, so initView can attach it to the list.
     */
    private val mVoteOptionAdapter: VoteOptionAdapter = VoteOptionAdapter(context)

    /**
     * Spins the QR loading image one full turn every 1500 ms, endlessly, at constant speed; it is
     * lateinit because it needs the inflated view, so it is valid only after initView.
     */
    private lateinit var mRotationAnimator: ObjectAnimator

    /**
     * True only between a detach that cancelled a running spin and the next attach, which consumes
     * it.
     */
    private var mIsRotationPending = false


    constructor(context: Context) : super(context) {
        initView(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_vote_view, this, true)
        mRotationAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.voteQrCodeLoadingView), "rotation", 0f, 360f)
        mRotationAnimator.apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        // A touch down that reaches this frame itself, rather than a child that consumes it, asks
        // the delegate to close the window; returning true claims the whole gesture for this view.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "on touch down")
                mDelegate?.onCloseWindow()
            }
            return@setOnTouchListener true
        }
        findViewById<View>(R.id.windowCloseButtonLayout).apply {
            setOnClickListener {
                ActionLogger.i(TAG, "window close button")
                mDelegate?.onCloseWindow()
            }
        }
        findViewById<RelativeLayout>(R.id.voteModeSwitch).setOnClickListener {
            ActionLogger.i(TAG, "vote mode switch button")
            mDelegate?.toggleVoteOptionPage()
        }
        val voteOptionsRecyclerView = findViewById<MaxHeightRecyclerView>(R.id.voteOptionsRecyclerView)
        voteOptionsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Stable ids are switched on before the adapter is set, since RecyclerView rejects this
        // change once it has registered observers on the adapter.
        mVoteOptionAdapter.setHasStableIds(true)
        voteOptionsRecyclerView.adapter = mVoteOptionAdapter
        mVoteOptionAdapter.setVoteOptionCallback(object : VoteOptionCallback {
            override fun onItemCheckedChange(data: VoteOption) {
                val commitVoteButton = this@VoteView.findViewById<AppCompatButton>(R.id.commitVoteButton)
                // Recomputes only when a check event and the button disagree, meaning checking
                // while disabled or unchecking while enabled. Example: with two options checked,
                // unchecking one finds the button enabled, recomputes, still sees one option
                // checked, and keeps the button enabled.
                if (data.isCheck && !commitVoteButton.isEnabled
                    || !data.isCheck && commitVoteButton.isEnabled
                ) {
                    updateCommitVoteButtonEnableState()
                }
            }
        })
        findViewById<AppCompatButton>(R.id.commitVoteButton).setOnClickListener {
            // With no delegate the click is ignored, and while a commit is in flight further
            // clicks are dropped, so only one submission goes out at a time.
            val isCommitting = mDelegate?.isCommitting ?: return@setOnClickListener
            if (!isCommitting) {
                val checkedList: ArrayList<Int> = mVoteOptionAdapter.getCheckedOptionIds()
                ActionLogger.i(
                    TAG, "commit vote button",
                    "checkedList:${checkedList}"
                )
                // 上报会中投票提交事件
                StatisticsSDKProxy.postEvent("mh_inMeeting_vote_submit")
                mDelegate?.commitVoteInfo(checkedList)
            }
        }
    }

    /**
     * 更新提交投票按钮可点击状态
     */
    private fun updateCommitVoteButtonEnableState() {
        // Scans every option in the adapter; focusability follows enabled so focus cannot land on
        // a disabled button.
        val haveOneItemChecked = mVoteOptionAdapter.getData().any { it.isCheck }
        findViewById<AppCompatButton>(R.id.commitVoteButton).apply {
            isEnabled = haveOneItemChecked
            isFocusable = haveOneItemChecked
        }
    }

    override fun setDelegate(delegate: IVoteDelegate) {
        this.mDelegate = delegate
    }

    override fun showEmptyVoteView() {
        AppLogger.infoWithTag(TAG, "showEmptyVoteView")
        // Hides the button, option and QR groups so only the empty group shows, then moves focus
        // to the close button.
        findViewById<Group>(R.id.voteButtonContainerGroup).visibility = View.GONE
        findViewById<Group>(R.id.voteOptionsContainerGroup).visibility = View.GONE
        findViewById<Group>(R.id.voteQrcodeGroup).visibility = View.GONE
        findViewById<Group>(R.id.voteEmptyGroup).visibility = View.VISIBLE
        findViewById<TextView>(R.id.voteTv).apply {
            text = context.getString(R.string.string_2131690874)
        }
        findViewById<View>(R.id.windowCloseButtonLayout).requestFocus()
    }

    override fun showVoteQrcodeView() {
        AppLogger.infoWithTag(TAG, "showVoteQrcodeView")
        findViewById<Group>(R.id.voteButtonContainerGroup).visibility = View.VISIBLE
        findViewById<Group>(R.id.voteOptionsContainerGroup).visibility = View.GONE
        findViewById<Group>(R.id.voteQrcodeGroup).visibility = View.VISIBLE
        findViewById<Group>(R.id.voteEmptyGroup).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.voteModeImage)
            .setBackgroundResource(R.drawable.drawable_2131166070)
        findViewById<AppCompatTextView>(R.id.voteModeText)
            .apply { text = context.getString(R.string.string_2131690877) }
        val commitVoteButton = findViewById<AppCompatButton>(R.id.commitVoteButton)
        // The commit button is hidden in QR mode; showVoteDetailOptionsView decides whether it
        // comes back.
        commitVoteButton.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.voteModeSwitch).requestFocus()
    }

    /**
     * When isNeedRefreshData is false, only visibility and texts are switched and the adapter
     * keeps its current checks; when true, the title, description and options are reloaded from
     * the delegate and the commit button state is recomputed.
     */
    override fun showVoteDetailOptionsView(isNeedRefreshData: Boolean) {
        AppLogger.infoWithTag(TAG, "showVoteDetailOptionsView")
        findViewById<Group>(R.id.voteButtonContainerGroup).visibility = View.VISIBLE
        findViewById<Group>(R.id.voteOptionsContainerGroup).visibility = View.VISIBLE
        findViewById<Group>(R.id.voteQrcodeGroup).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.voteQrCodeLoadingView).visibility = View.GONE
        findViewById<Group>(R.id.voteEmptyGroup).visibility = View.GONE

        findViewById<AppCompatImageView>(R.id.voteModeImage)
            .setBackgroundResource(R.drawable.drawable_2131166071)
        findViewById<AppCompatTextView>(R.id.voteModeText)
            .apply { text = context.getString(R.string.string_2131690878) }

        val voteTypeTips = context.getString(
            when (mDelegate?.getVoteInfo()?.question?.type) {
                1 -> R.string.string_2131690875
                else -> R.string.string_2131690881
            }
        )
        val voteAnonymityTips = context.getString(
            when (mDelegate?.getVoteInfo()?.isAnonymous) {
                true -> R.string.string_2131690869
                else -> R.string.string_2131690876
            }
        )
        findViewById<AppCompatTextView>(R.id.voteSelectTypeText).apply {
            text = String.format(
                context.getString(R.string.text_vote_select_type),
                voteTypeTips,
                voteAnonymityTips
            )
        }
        if (isNeedRefreshData) {
            findViewById<AppCompatTextView>(R.id.voteOptionsTitle)
                .setText(mDelegate?.getVoteInfo()?.question?.title ?: "")
            findViewById<AppCompatTextView>(R.id.voteOptionsContent).apply {
                text = mDelegate?.getVoteInfo()?.question?.description ?: ""
                // An empty or missing description hides the content view instead of leaving a
                // blank line.
                visibility = if (text.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
            val options: ArrayList<VoteOption> = mDelegate?.getVoteInfo()?.question?.options
                    ?: ArrayList()

            val questionType = mDelegate?.getVoteInfo()?.question?.type
            // The second flag is true only for question type 1, and the third treats missing vote
            // info as not yet voted.
            mVoteOptionAdapter.setData(
                options, questionType == 1,
                mDelegate?.getVoteInfo()?.isMeetingVoted ?: false
            )
            updateCommitVoteButtonEnableState()
        }
        val commitVoteButton = findViewById<AppCompatButton>(R.id.commitVoteButton)
        // Shown only when isMeetingVoted is exactly false; true or missing vote info hides it.
        commitVoteButton.visibility = when (mDelegate?.getVoteInfo()?.isMeetingVoted) {
            false -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun showVoteQrCode(qrCode: Bitmap) {
        AppLogger.infoWithTag(TAG, "showVoteQrCode")
        // Sets the bitmap, then stopRotation hides the loading image and ends the spin, so the QR
        // code takes the spinner's place.
        findViewById<AppCompatImageView>(R.id.voteQrCodeImageView).setImageBitmap(qrCode)
        findViewById<AppCompatImageView>(R.id.voteQrCodeLoadingView).visibility =
            if (mRotationAnimator.isRunning) View.VISIBLE else View.GONE
        stopRotation()
    }

    override fun showQrCodeLoading() {
        // Safe to call repeatedly: a second call while the spin is running only re-shows the
        // image.
        startRotation()
    }

    override fun updateMeetingVoteDuration(durationFormat: String) {
        findViewById<TextView>(R.id.voteTv).apply {
            text = context.getString(R.string.string_2131690882, durationFormat)
        }
    }

    private fun startRotation() {
        AppLogger.infoWithTag(TAG, "startRotation")
        findViewById<AppCompatImageView>(R.id.voteQrCodeLoadingView).visibility =
            View.VISIBLE
        // The guard keeps a running spin from restarting and jumping back to 0 degrees.
        if (!mRotationAnimator.isRunning) {
            mRotationAnimator.start()
        }
    }


    private fun stopRotation() {
        AppLogger.infoWithTag(TAG, "stopRotation")
        findViewById<AppCompatImageView>(R.id.voteQrCodeLoadingView).visibility = View.GONE
        if (mRotationAnimator.isRunning) {
            // end() leaves the image at its final 360 degree value, which looks the same as
            // upright.
            mRotationAnimator.end()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes a spin that was interrupted by detaching, if loading is still shown.
        if (mIsRotationPending) {
            mIsRotationPending = false
            // Restarts only if the loading image was not hidden while detached. Example: if
            // showVoteQrCode ran during the detach, stopRotation set the image to GONE, so no
            // restart happens here.
            if (findViewById<AppCompatImageView>(R.id.voteQrCodeLoadingView).visibility == View.VISIBLE
                && !mRotationAnimator.isRunning
            ) {
                mRotationAnimator.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // A running spin is cancelled so it does not keep animating off-window, and the flag
        // records that it should resume on the next attach.
        if (mRotationAnimator.isRunning) {
            mIsRotationPending = true
            mRotationAnimator.cancel()
        }
        super.onDetachedFromWindow()
    }

}
