/*
 * A numeric keypad view for entering a conference code. Every child of glKeyboard sends its clicks
 * to onClick: digit keys append their label to tvPassword, btnClear and btnDelete edit it,
 * tvMuteMicrophone toggles its selected state as the mute flag, and btnJoinMeeting passes the code
 * and that flag to the presenter. A TextWatcher on tvPassword enables joining and switches the
 * field between its empty and filled styles. Call start() before a join click can do anything.
 */
package com.jalnovo.cyderia.collaboration.window.conference.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceContract
import kotlinx.android.synthetic.main.layout_join_prepare.view.*

@Suppress("PrivatePropertyName")
class JoinConferencePrepareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    companion object {
        private const val TAG = "JoinConferencePrepareView"
    }

    private var mPresenter: ConferenceContract.Presenter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_join_prepare, this)
        // Selected means muted, so the microphone starts unmuted.
        this.tvMuteMicrophone.isSelected = false
        setKeyboardChildListener()
        this.tvMuteMicrophone.setOnClickListener(this)
        this.btnJoinMeeting.setOnClickListener(this)
        // Stays disabled until the watcher sees an 8-character code.
        this.btnJoinMeeting.isEnabled = false
        this.tvPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the length of the inserted text. Every change this view makes replaces
                // the whole text, so count equals the new length here. The button is therefore
                // enabled only at exactly 8 characters and disabled again at 9.
                this@JoinConferencePrepareView.btnJoinMeeting.isEnabled = count == 8
                if (s.isNullOrEmpty().not()) {
                    this@JoinConferencePrepareView.tvPassword.letterSpacing = 0.6f
                } else {
                    // Restores the empty-field style. Each digit press sets the bold 12sp style
                    // again.
                    this@JoinConferencePrepareView.tvPassword.letterSpacing = 0f
                    this@JoinConferencePrepareView.tvPassword.textSize = 10.67f
                    this@JoinConferencePrepareView.tvPassword.typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    // Until this runs, mPresenter is null and a join click is silently dropped.
    fun start(presenter: ConferenceContract.Presenter) {
        mPresenter = presenter
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tvMuteMicrophone) {
            v.isSelected = !v.isSelected
        } else if (id == R.id.btnClear) {
            // Any edit of the code clears a previously shown error state.
            showConferenceCodeErrorView(false)
            this.tvPassword.text = ""
        } else if (id == R.id.btnDelete) {
            showConferenceCodeErrorView(false)
            // This guard keeps dropLast off an empty field. The error view is cleared either way.
            if (this.tvPassword.text.isNotEmpty()) {
                this.tvPassword.text = this.tvPassword.text.dropLast(1)
            }
        } else if (id == R.id.btnJoinMeeting) {
            val joinRoomNum = this.tvPassword.text.toString()
            val isMuteMicrophone = this.tvMuteMicrophone.isSelected
            NLog.d(TAG, "isMute = $isMuteMicrophone")
            mPresenter?.joinConference(isMuteMicrophone, joinRoomNum)
        } else if (id == R.id.btnZero || id == R.id.btnOne || id == R.id.btnTwo || id == R.id.btnThree || id == R.id.btnFour || id == R.id.btnFive || id == R.id.btnSix || id == R.id.btnSeven || id == R.id.btnEight || id == R.id.btnNine) {
            // The appended character is read from the key's own label, so each digit key must be a
            // TextView. Nothing caps the length; past 8 characters the watcher disables joining
            // again.
            this.tvPassword.textSize = 12f
            this.tvPassword.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            this.tvPassword.text = StringBuilder(this.tvPassword.text.toString()).append((v as TextView).text.toString())
        }
    }

    private fun setKeyboardChildListener() {
        // A child whose id matches no branch of onClick gets the listener but does nothing when
        // clicked.
        val count = this.glKeyboard.childCount
        if (count > 0) {
            for (i in 0 until count) {
                this.glKeyboard.getChildAt(i).setOnClickListener(this)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showConferenceCodeErrorView(visible: Boolean) {
        // true swaps in the error border and shows the tip. false restores the normal border and
        // hides the tip with INVISIBLE, which keeps its layout space.
        if (visible) {
            this.tvPassword.background =
                resources.getDrawable(R.drawable.collaboration_code_input_error_shape, context.theme)
            this.tvCollaborationCodeTip.visibility = View.VISIBLE
        } else {
            this.tvPassword.background =
                resources.getDrawable(R.drawable.collaboration_code_input_normal_shape, context.theme)
            this.tvCollaborationCodeTip.visibility = View.INVISIBLE
        }
    }

    fun showView() {
        this.visibility = View.VISIBLE
    }

    fun hideView() {
        this.visibility = View.GONE
    }
}
