/*
 * Hosts the conference screen: a grid of members, a microphone toggle, an invite toggle and
 * leave/end-conference confirmation dialogs. User actions go to the presenter handed in through
 * start(); until then, taps still change the view but reach no presenter. updateConferenceMember
 * fills the shared member list, which updateMemberRoleType later scans to find the local user.
 * mIsMicrophoneOccupied is set only by updateSelfMicrophoneState. While it is true, microphone
 * taps are ignored and the disabled icon wins over the mute state.
 */
package com.jalnovo.cyderia.collaboration.window.conference.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceContract
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import com.jalnovo.writing.ui.CommonDialog
import kotlinx.android.synthetic.main.layout_conference_main.view.*

class ConferenceMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mConferenceMemberAdapter: ConferenceMemberAdapter? = null
    private lateinit var mGridLayoutManager: GridLayoutManager
    // This same instance is given to the adapter in initData, and updates clear and refill it in
    // place rather than replacing it.
    private var mMemberList = mutableListOf<ConferenceMember>()
    private var mPresenter: ConferenceContract.Presenter? = null

    private var mCommonDialog: CommonDialog? = null

    // Local mute flag. The microphone button flips it, and setMicrophoneState overwrites it unless
    // the microphone is occupied.
    private var mIsMuteMicrophone: Boolean = false

    // True only after updateSelfMicrophoneState(…, isOccupied = true). Any later call that omits
    // isOccupied resets it to false.
    private var mIsMicrophoneOccupied: Boolean = false

    init {
        // Inflation must come first, because initData and initListener reach child views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_conference_main,this)
        initData()
        initListener()
    }

    private fun initListener() {
        tvInviteText.setOnClickListener {
            val selected = !tvInviteText.isSelected
            setInviteTextSelected(selected)
        }
        ivLeave.setOnClickListener {
            showLeaveDialog()
        }
        ivEndCall.setOnClickListener {
            showDismissDialog()
        }
        btnMicrophone.setOnClickListener {
            // While occupied, a tap neither toggles the mute flag nor notifies the presenter.
            if (mIsMicrophoneOccupied) return@setOnClickListener
            mIsMuteMicrophone = !mIsMuteMicrophone
            mPresenter?.openOrMuteMicrophone(mIsMuteMicrophone)
            setMicrophoneState(mIsMuteMicrophone)
            // This also updates the local user's entry in the adapter and resets the occupied flag
            // to false (the default argument), which is already false here.
            updateSelfMicrophoneState(mIsMuteMicrophone)
        }
    }

    private fun initData() {
        mConferenceMemberAdapter = ConferenceMemberAdapter(context,mMemberList)
        // The grid starts with one column; updateConferenceMember switches it to two once more
        // than one member is present.
        mGridLayoutManager = GridLayoutManager(context,SINGLE_COLUMN_COUNT,GridLayoutManager.VERTICAL,false)
        // Spacing is converted from dp to px and truncated, e.g. 2.67dp at density 2.0 gives 5.34,
        // so 5px.
        val topSpace = DisplayUtil.dp2pxFloat(context,TOP_SPACE).toInt()
        val rightSpace = DisplayUtil.dp2pxFloat(context,RIGHT_SPACE).toInt()
        val decoration = GirdSpacesItemDecoration(0,rightSpace,topSpace,0,2)
        rvMember.addItemDecoration(decoration)
        rvMember.layoutManager = mGridLayoutManager
        rvMember.adapter = mConferenceMemberAdapter
    }

    fun updateConferenceMember(memberList : List<ConferenceMember>) {
        // Only the entry marked isSelf decides the end button. With several such entries the last
        // one wins, and with none the button keeps its current visibility.
        for (member in memberList) {
            if (member.isSelf) {
                if (member.isHost) {
                    showOrHideEndButton(true)
                    NLog.d(TAG,"updateConferenceMember isHost")
                } else {
                    showOrHideEndButton(false)
                    NLog.d(TAG,"updateConferenceMember is not host")
                }
            }

        }

        mMemberList.clear()
        mMemberList.addAll(memberList)
        NLog.d(TAG,"member list is $memberList")
        // Column count follows the list size: 0 or 1 member gives one column, 2 or more give two.
        if (memberList.size > 1) {
            mGridLayoutManager.spanCount = COLUMN_COUNT
        } else {
            mGridLayoutManager.spanCount = SINGLE_COLUMN_COUNT
        }
        mConferenceMemberAdapter?.notifyDataSetChanged()

    }

    fun setInviteTextSelected(isSelected : Boolean) {
        // Acting only on a real change keeps the presenter from being notified twice for the same
        // state.
        if (tvInviteText.isSelected != isSelected) {
            tvInviteText.isSelected = isSelected
            mPresenter?.onInviteTextSelected(isSelected)
        }
    }

    fun setCollaborationCode(collaborationCode : String) {
        tvCollaboration.text = collaborationCode
    }

    fun start(presenter: ConferenceContract.Presenter) {
        mPresenter = presenter
    }

    fun setMicrophoneState(isMuted : Boolean) {
        // Occupied overrides everything: the disabled icon is shown and isMuted is not stored, so
        // the previous mute flag survives.
        if (mIsMicrophoneOccupied) {
            btnMicrophone.setImageResource(R.drawable.ic_microphone_disabled)
            return
        }
        if (isMuted) {
            btnMicrophone.setImageResource(R.drawable.ic_microphone_press)
        } else {
            btnMicrophone.setImageResource(R.drawable.ic_microphone_normal)
        }
        mIsMuteMicrophone = isMuted
    }

    fun showOrHideEndButton(isVisible: Boolean) {
        if (isVisible) {
            ivEndCall.visibility = View.VISIBLE
            tvEndCall.visibility = View.VISIBLE
        } else {
            ivEndCall.visibility = View.GONE
            tvEndCall.visibility = View.GONE
        }
    }

    fun updateMemberVolumeChanged(memberUid : String,volume : Int) {
        mConferenceMemberAdapter?.updateMemberMicrophoneVolume(memberUid,volume)
    }

    fun updateMicrophoneState(memberUid: String, isMuted: Boolean) {
        mConferenceMemberAdapter?.updateOtherMemberMicrophoneState(memberUid,isMuted)
    }

    // The adapter is updated before the button icon, and setMicrophoneState then reads the flag
    // just assigned here.
    fun updateSelfMicrophoneState(isMuted: Boolean, isOccupied: Boolean = false) {
        mIsMicrophoneOccupied = isOccupied
        NLog.d(TAG,"update microphone state isOccupied: $isOccupied isMute: $isMuted")
        mConferenceMemberAdapter?.updateSelfMicrophoneState(isMuted,isOccupied)
        setMicrophoneState(isMuted)
    }

    fun updateMemberRoleType(roleList: Map<String,RoleType>) {
        mConferenceMemberAdapter?.updateMemberRoleType(roleList)
        // The local uid comes from the current member list. If updateConferenceMember has not run
        // yet, only the adapter is updated and the end button stays as it was.
        var selfUid: String? = null
        for (member in mMemberList) {
            if (member.isSelf) {
                selfUid = member.uid
            }
        }
        if (selfUid == null) return
        for ((uid,role) in roleList) {
            if (uid == selfUid) {
                // Both a permanent host and a temporary host may end the conference.
                if (role == RoleType.HOST || role == RoleType.TEMP_HOST) {
                    showOrHideEndButton(true)
                    NLog.d(TAG,"self role is host")
                } else {
                    showOrHideEndButton(false)
                    NLog.d(TAG,"self is not host")
                }
            }
        }
    }

    private fun showDismissDialog() {
        // Leave and end dialogs share one slot, so while either is showing, a second tap on either
        // button is ignored.
        if (mCommonDialog?.isShowing == true) {
            return
        }
        mCommonDialog = CommonDialog.Builder(context)
            .setTitle(R.string.coboard_endcoboard)
            .setMessage(R.string.coboard_endcoboardtips)
            .setFirstButton(R.string.dialog_btn_no,R.color.common_dialog_gray_text_color_selector) { dialog, _ ->
                dialog?.dismiss()
            }
            .setSecondButton(R.string.dialog_btn_yes,R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                mPresenter?.dismissConference()
                // The presenter is called before dismissing. With no presenter yet, the dialog
                // just closes.
                dialog?.dismiss()
            }
            .create()
            .also {
                it?.show()
            }
    }

    private fun showLeaveDialog() {
        if(mCommonDialog?.isShowing == true) {
            return
        }
        mCommonDialog = CommonDialog.Builder(context)
            .setTitle(R.string.coboard_leavecoboard)
            .setMessage(R.string.coboard_leavecoboardtips)
            .setFirstButton(R.string.dialog_btn_no,R.color.common_dialog_gray_text_color_selector) { dialog, _ ->
                dialog?.dismiss()
            }
            .setSecondButton(R.string.dialog_btn_yes,R.color.common_dialog_blue_text_color_selector) { dialog, _ ->
                mPresenter?.leaveConference()
                // Same order as the end dialog: notify the presenter, then dismiss.
                dialog?.dismiss()
            }
            .create()
            .also {
                it?.show()
            }
    }


    fun showView() {
        visibility = View.VISIBLE
    }

    fun hideView() {
        visibility = View.GONE
    }

    // Snapshot of the member list, taken from a freshly rebuilt drawing cache
    fun getMemberBitmap(): Bitmap {
        // Dropping the old cache first makes the next read rebuild it from the current rows. The
        // cache stays enabled afterwards.
        rvMember.destroyDrawingCache()
        rvMember.isDrawingCacheEnabled = true
        return rvMember.drawingCache
    }

    companion object {
        private const val TAG = "ConferenceMainView"
        private const val SINGLE_COLUMN_COUNT  = 1
        private const val COLUMN_COUNT  = 2

        /**
         * Values are in dp and converted to pixels per device in initData.
         */
        private const val TOP_SPACE = 2.67f
        private const val RIGHT_SPACE = 2.67f
    }
}
