/*
 * Hosts the conference screen as a FrameLayout whose inflated layout holds five child pages:
 * conference type, join prepare, main conference, loading and network/server exception. Each show
 * method calls showView on one page and then hideOtherView with that page's id, so only one page
 * is visible at a time. The presenter drives the view through the ConferenceContract.View methods,
 * and start must run before any path that reads mPresenter, including the connectivity receiver
 * that init registers. release must be called to unregister that receiver. The member-limit and
 * microphone-occupied dialogs are cached in fields and shown again on later calls.
 */
package com.jalnovo.cyderia.collaboration.window.conference

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType
import com.jalnovo.cyderia.collaboration.utils.ToastUtil
import com.jalnovo.cyderia.collaboration.window.conference.api.http.ConferenceError
import com.jalnovo.cyderia.collaboration.window.conference.view.ConferenceMainView
import com.jalnovo.cyderia.collaboration.window.conference.view.ConferenceNetworkExceptionView
import com.jalnovo.cyderia.collaboration.window.conference.view.ConferenceTypeView
import com.jalnovo.cyderia.collaboration.window.conference.view.JoinConferencePrepareView
import com.jalnovo.cyderia.collaboration.window.login.contentview.CollaborationLoadingView
import com.jalnovo.writing.ui.CommonDialog

/**
 * Stays a passive view: it never decides conference state itself and asks the presenter only for
 * isInConference and conferenceType when reacting to errors or connectivity changes.
 */
class ConferenceView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext,
    attrs,
    defStyleAttr), ConferenceContract.View {
    /**
     * Set only in start; every later read, including the one in the broadcast receiver, depends on
     * start having run first.
     */
    private lateinit var mPresenter: ConferenceContract.Presenter
    /**
     * Assigned only by popupSuperMemberLimitDialog. showConferenceDismissedView keeps its own
     * dialog in a local value.
     */
    private var mDismissedTipsDialog: CommonDialog? = null
    /**
     * Cached microphone-occupied dialog, built on first need in showMicrophoneOccupiedView and
     * reused afterwards.
     */
    private var mMicrophoneOccupiedDialog: CommonDialog? = null
    /**
     * Set when the receiver is registered and cleared in release, so a second release call does
     * not unregister it again.
     */
    private var mNetWorkChangedReceiverIsRegister = false
    /**
     * Makes the receiver ignore its first onReceive after registration, so the first connectivity
     * broadcast does not change the visible page.
     */
    private var mIsFirstNetWorkChanged = true

    // 须在 init 之前初始化，init 中会注册该广播接收器
    private val mNetWorkChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Maps connectivity changes to UI: with no network, a toast is shown during a conference
        // and the exception page outside one; once connected outside a conference, the type page
        // is shown; other states, and a connection during a conference, change nothing.
        override fun onReceive(context: Context?, intent: Intent?) {
            val state =
                NetworkUtil.getNetWorkStates(context!!)
            NLog.d(TAG,
                "网络状态 = $state")
            // This read happens before the first-delivery check, so mPresenter has to be set by
            // start even for the delivery that is skipped.
            val isInConference = mPresenter.isInConference()
            if (mIsFirstNetWorkChanged) {
                mIsFirstNetWorkChanged = false
                return
            }
            when (state) {
                NetworkUtil.NETWORK_NONE -> {
                    if (isInConference) {
                        showNetworkExceptionTips()
                    } else {
                        showNetworkExceptionView()
                    }
                }

                NetworkUtil.NETWORK_CONNECTED -> {
                    if (!isInConference) {
                        //互联网不可用
                        showConferenceTypeView()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The inflate must come first, because every findViewById in this class looks up ids from this
     * layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_confenerce_view, this)
        registerNetWorkBroadcastReceiver()
    }

    /**
     * Configures the main page only and does not change which page is visible. The end button is
     * shown only for the host, and the invite text is hidden for free-login sessions.
     */
    override fun showConferenceView(
        duration: Long,
        isMuteMicrophone: Boolean,
        isHost: Boolean,
        collaborationCode: String,
        isFreeLogin: Boolean
    ) {
        if (isHost) {
            findViewById<ConferenceMainView>(R.id.ltConferenceMainView).showOrHideEndButton(true)
        } else {
            findViewById<ConferenceMainView>(R.id.ltConferenceMainView).showOrHideEndButton(false)
        }
        // INVISIBLE rather than GONE keeps the invite text's layout space, so the rest of the main
        // page does not shift.
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).findViewById<TextView>(R.id.tvInviteText).visibility =
            if (isFreeLogin) View.INVISIBLE else View.VISIBLE
        NLog.d(TAG, "is mute : $isMuteMicrophone")
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).setMicrophoneState(isMuteMicrophone)
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).setCollaborationCode(collaborationCode)
    }

    /**
     * 绑定 presenter 到各子页面，并显示会议类型页
     * */
    override fun start(presenter: ConferenceContract.Presenter) {
        mPresenter = presenter
        // The type page is shown here without a hideOtherView call, so the other pages keep
        // whatever visibility the layout gives them until the first page switch.
        findViewById<ConferenceTypeView>(R.id.ltConferenceTypeView).showView()
        findViewById<ConferenceTypeView>(R.id.ltConferenceTypeView).start(mPresenter)
        findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).start(mPresenter)
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).start(mPresenter)
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).start(
            mPresenter)
    }

    override fun showJoinConferencePrepareView() {
        findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).showView()
        hideOtherView(R.id.ltJoinConferencePrepareView)
    }

    override fun showConferenceTypeView() {
        findViewById<ConferenceTypeView>(R.id.ltConferenceTypeView).showView()
        hideOtherView(R.id.ltConferenceTypeView)
    }

    /***
     * 更新会议成员View
     * */
    override fun updateConferenceMemberView(memberList: List<ConferenceMember>) {
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).updateConferenceMember(
            memberList)
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).showView()
        hideOtherView(R.id.ltConferenceMainView)
    }

    /**
     * Joining and creating differ only in the tip text passed to the shared loading page.
     */
    override fun showJoiningConferenceView() {
        val tipsText = resources.getString(R.string.coboard_joining)
        showLoadingView(tipsText)
        hideOtherView(R.id.ltConferenceLoadingView)
    }

    override fun showCreatingConferenceView() {
        val tipsText = resources.getString(R.string.coboard_creating)
        showLoadingView(tipsText)
        hideOtherView(R.id.ltConferenceLoadingView)
    }

    /**
     * Sets the tip before showing the page so the new text is already in place when the loading
     * page appears.
     */
    private fun showLoadingView(tipsText: String) {
        findViewById<CollaborationLoadingView>(R.id.ltConferenceLoadingView).setLoadingTips(
            tipsText)
        findViewById<CollaborationLoadingView>(R.id.ltConferenceLoadingView).showView()
        hideOtherView(R.id.ltConferenceLoadingView)
    }

    /***
     * 显示 加入失败 联系管理员 此入会非法
     * */
    override fun showConferenceErrorView(error: ConferenceError) {
        NLog.d(TAG, "conference error " + error.name)
        when (error) {
            ConferenceError.USER_TOKEN_ERROR -> {
                //服务器错误
                showServerErrorView(3)
            }
            ConferenceError.SERVER_EXCEPTION -> {
                //服务器错误
                showServerErrorView(3)
            }

            ConferenceError.NETWORK_EXCEPTION -> {
                //网络异常
                NLog.d(TAG, "net work is exception")
                showNetworkExceptionView()
            }
            ConferenceError.SUPER_MEMBER_NUM_LIMIT -> {
                //主讲会议权限满员了
                popupSuperMemberLimitDialog()
                findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).showView()
                hideOtherView(R.id.ltJoinConferencePrepareView)
            }
            ConferenceError.ROOM_NUMBER_NOT_EXIST -> {
                //房间号不存在
                findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).showView()
                hideOtherView(R.id.ltJoinConferencePrepareView)
                // Called after the page is shown, so the error state is applied to the page that
                // is already visible.
                findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).showConferenceCodeErrorView(
                    true)
            }
            else -> {}
        }
    }

    /**
     * If a cached dialog exists and is hidden, it is shown again and reused. A new dialog is built
     * and stored only when none exists yet or the cached one is showing at that moment.
     */
    private fun popupSuperMemberLimitDialog() {
        if (mDismissedTipsDialog != null && !mDismissedTipsDialog!!.isShowing) {
            mDismissedTipsDialog?.show()
            return
        }


        mDismissedTipsDialog =
            CommonDialog.Builder(context).setImageHeader(R.drawable.popup_window_icon_abnormal)
                .setTitle(R.string.coboard_joinfailed).setMessage(R.string.coboard_joinfailedtips)
                .setFirstButton(
                    R.string.i_know, R.color.common_dialog_blue_text_color_selector
                ) { dialog: DialogInterface?, _: Int ->
                    dialog?.dismiss()
                }.create()

        mDismissedTipsDialog?.show()
    }

    /**
     * Passes the member uid and volume through unchanged; the main page decides how the volume
     * value is drawn.
     */
    override fun updateSpeakerVolumeView(memberUid: String, volume: Int) {
        //更新成员音频图标
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).updateMemberVolumeChanged(
            memberUid, volume)

    }

    override fun updateMicrophoneStateView(memberUid: String, isMuted: Boolean) {
        //更新成员麦克风图标
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).updateMicrophoneState(memberUid,
            isMuted)
    }

    /**
     * The map is keyed by member uid, and only the members it contains receive a new role.
     */
    override fun updateMemberRoleType(roleChangedList: Map<String, RoleType>) {
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).updateMemberRoleType(
            roleChangedList)
    }

    /**
     * The type code goes straight to the exception page: error responses pass 3 and
     * showServerDisconnectedView passes 4. The page always gets the server tip, a retry button and
     * the abnormal icon.
     */
    private fun showServerErrorView(type: Int) {
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setNetworkExceptionType(
            type)
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setExceptionTips(
            context.resources.getString(R.string.coboard_server))
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setButtonText(
            context.resources.getString(R.string.retry))
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setTipIcon(
            context.resources.getDrawable(R.drawable.ic_abnormal, null))
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).showView()
        hideOtherView(R.id.ltConferenceNetworkExceptionView)
    }

    /**
     * name and tips are passed straight to the toast helper, which also receives the context.
     */
    override fun showToastTips(name: String, tips: String) {
        ToastUtil.showLeftToast(context, name, tips)
    }

    /**
     * Does nothing, and keeps the current page, while the presenter has no conferenceType.
     * Otherwise it shows the exception page with type 2 and a retry button when the device is
     * connected, or type 1 and a network-settings button when it is not. Example: conferenceType 0
     * with no connection gives type 1, the settings button and the disconnected-create tip.
     */
    private fun showNetworkExceptionView() {

        if (mPresenter.conferenceType == null) {
            NLog.d(TAG, "conference type is null")
            return
        }
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).showView()
        hideOtherView(R.id.ltConferenceNetworkExceptionView)
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setTipIcon(
            context.resources.getDrawable(R.drawable.ic_network_exception, null))
        val isConnectNetwork = NetworkUtil.isNetworkConnect(context)
        if (isConnectNetwork) {
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setNetworkExceptionType(
                2)
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setButtonText(
                context.resources.getString(R.string.retry))
        } else {
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setNetworkExceptionType(
                1)
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setButtonText(
                context.resources.getString(R.string.netsetting))
        }

        // Only 0 and 1 set a tip; any other conferenceType leaves the tip text from the page's
        // previous use. For 1, both branches set the same join-failure string.
        when (mPresenter.conferenceType) {
            0 -> {
                if (isConnectNetwork) {
                    findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setExceptionTips(
                        context.resources.getString(R.string.coboard_neterrorcreatefail))
                } else {
                    findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setExceptionTips(
                        context.resources.getString(R.string.coboard_disconncreatefail))
                }
            }
            1 -> {
                if (isConnectNetwork) {
                    findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setExceptionTips(
                        context.resources.getString(R.string.coboard_neterrorjoinfail))
                } else {
                    findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setExceptionTips(
                        context.resources.getString(R.string.coboard_neterrorjoinfail))
                }
            }
        }

    }

    /**
     * Returns to the type page before showing the dialog. That dialog is built fresh on every call
     * and never stored, unlike the cached member-limit dialog.
     */
    override fun showConferenceDismissedView() {
        showConferenceTypeView()
        NLog.d(TAG, "dismiss view ")
        val dismissedDialog = CommonDialog.Builder(context).setTitle(R.string.coboard_hasendedmetting)
            .setFirstButton(
                R.string.i_know, R.color.common_dialog_blue_text_color_selector
            ) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
            .create()
        dismissedDialog?.show()
    }

    /**
     * Each branch hides the four pages other than viewId; an id not listed here hides nothing.
     * Adding another page means adding a branch for it and a hide call in every existing branch.
     */
    private fun hideOtherView(viewId: Int) {
        when (viewId) {
            R.id.ltConferenceMainView -> {
                findViewById<CollaborationLoadingView>(R.id.ltConferenceLoadingView).hideView()
                findViewById<ConferenceTypeView>(R.id.ltConferenceTypeView).hideView()
                findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).hideView()
                findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).hideView()
            }
            R.id.ltConferenceTypeView -> {
                findViewById<CollaborationLoadingView>(R.id.ltConferenceLoadingView).hideView()
                findViewById<ConferenceMainView>(R.id.ltConferenceMainView).hideView()
                findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).hideView()
                findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).hideView()
            }

            R.id.ltJoinConferencePrepareView -> {
                findViewById<CollaborationLoadingView>(R.id.ltConferenceLoadingView).hideView()
                findViewById<ConferenceMainView>(R.id.ltConferenceMainView).hideView()
                findViewById<ConferenceTypeView>(R.id.ltConferenceTypeView).hideView()
                findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).hideView()
            }
            R.id.ltConferenceNetworkExceptionView -> {

                findViewById<CollaborationLoadingView>(R.id.ltConferenceLoadingView).hideView()
                findViewById<ConferenceMainView>(R.id.ltConferenceMainView).hideView()
                findViewById<ConferenceTypeView>(R.id.ltConferenceTypeView).hideView()
                findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).hideView()
            }
            R.id.ltConferenceLoadingView -> {
                findViewById<ConferenceMainView>(R.id.ltConferenceMainView).hideView()
                findViewById<ConferenceTypeView>(R.id.ltConferenceTypeView).hideView()
                findViewById<JoinConferencePrepareView>(R.id.ltJoinConferencePrepareView).hideView()
                findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).hideView()
            }
        }
    }

    /**
     * Registers for CONNECTIVITY_ACTION on the view's context; only release undoes this.
     */
    private fun registerNetWorkBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(mNetWorkChangedReceiver, filter)
        mNetWorkChangedReceiverIsRegister = true
    }

    /**
     * The page is shown first and filled in afterwards. With no network it shows type 1, the
     * configure tip and the settings button. In any other network state it calls
     * showServerErrorView(4), which overwrites the icon, tip and button with the server-error set.
     */
    override fun showServerDisconnectedView() {
        findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).showView()
        hideOtherView(R.id.ltConferenceNetworkExceptionView)

        if (NetworkUtil.getNetWorkStates(context) ==
            NetworkUtil.NETWORK_NONE) {
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setTipIcon(
                context.resources.getDrawable(R.drawable.ic_network_exception, null))
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setNetworkExceptionType(
                1)
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setExceptionTips(
                context.resources.getString(R.string.coboard_configure))
            findViewById<ConferenceNetworkExceptionView>(R.id.ltConferenceNetworkExceptionView).setButtonText(
                context.resources.getString(R.string.netsetting))
        } else {
            showServerErrorView(4)
        }
    }

    /**
     * Used by the receiver during a conference instead of switching pages. The title stays empty,
     * and states other than none or connected leave the content empty as well.
     */
    private fun showNetworkExceptionTips() {
        var titleText = ""
        var contentText = ""

        when (NetworkUtil.getNetWorkStates(context)) {
            NetworkUtil.NETWORK_NONE -> {
                contentText = context.resources.getString(R.string.coboard_configure)
            }
            NetworkUtil.NETWORK_CONNECTED -> {
                contentText = context.resources.getString(R.string.network_error)
            }
        }

        ToastUtil.showLeftToast(context, titleText, contentText, 1)
    }

    /**
     * Uses the same empty-title toast form as the network tips, with the reconnecting text as
     * content.
     */
    override fun showServerReconnectingTips() {
        var titleText = ""
        var contentText = ""
        contentText = context.resources.getString(R.string.coboard_reconnecting)

        ToastUtil.showLeftToast(context, titleText, contentText, 1)
    }

    /**
     * The new host's name becomes the toast title and the become-host string its body.
     */
    override fun showHostChangedView(host: ConferenceMember) {
        val result = host.name
        val content = context.resources.getString(R.string.coboard_become_host)
        NLog.d(TAG, " host changed: $result $content")
        showToastTips(result, content)
    }

    /**
     * Must be called when the view is discarded, because init registered the receiver on the
     * context and nothing else unregisters it.
     */
    fun release() {
        if (mNetWorkChangedReceiverIsRegister) {
            context?.unregisterReceiver(mNetWorkChangedReceiver)
            mNetWorkChangedReceiverIsRegister = false
        }
    }

    /**
     * The main page's own microphone state is always updated. The dialog appears only when the
     * microphone is occupied and follows the same reuse-or-rebuild rule as
     * popupSuperMemberLimitDialog.
     */
    override fun showMicrophoneOccupiedView(isMuted : Boolean, isOccupied : Boolean) {
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).updateSelfMicrophoneState(isMuted, isOccupied)
        if (!isOccupied) return
        if (mMicrophoneOccupiedDialog != null && !mMicrophoneOccupiedDialog!!.isShowing) {
            mMicrophoneOccupiedDialog?.show()
            return
        }


        mMicrophoneOccupiedDialog =
            CommonDialog.Builder(context).setImageHeader(R.drawable.popup_window_icon_abnormal)
                .setTitle(R.string.coboard_microphoneused)
                .setFirstButton(
                    R.string.i_know, R.color.common_dialog_blue_text_color_selector
                ) { dialog: DialogInterface?, _: Int ->
                    dialog?.dismiss()
                }.create()

        mMicrophoneOccupiedDialog?.show()
    }

    override fun setInviteTextSelected(isSelected: Boolean) {
        findViewById<ConferenceMainView>(R.id.ltConferenceMainView).setInviteTextSelected(isSelected)
    }

    /**
     * Delegates to the main page, which produces the bitmap.
     */
    fun getMemberBitmap(): Bitmap {
        return findViewById<ConferenceMainView>(R.id.ltConferenceMainView).getMemberBitmap()
    }

    companion object {
        /**
         * Log tag used by every NLog call in this class.
         */
        private const val TAG = "ConferenceView"

    }
}
