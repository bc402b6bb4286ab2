/*
 * Switches a collaboration tool window between a login screen and a conference screen, and relays
 * conference and server events to the window title and to an optional state listener. start builds
 * a ConferencePresenter bound to the ConferenceView, stores the view, registers a local broadcast
 * receiver for login-state refreshes and picks the first screen. stop undoes this and drops the
 * conference view, so a later start finds no conference view and cannot show the conference screen
 * again. The receiver and the token check share mIsInvalidToken, so a logout caused by a rejected
 * token does not report onLogout.
 */
package com.jalnovo.cyderia.collaboration.window

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.collaboration.api.ICollaborateStateChange
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.login.objectbox.User
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceContract
import com.jalnovo.cyderia.collaboration.window.conference.ConferencePresenter
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceView
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceMediaBaseModel
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceStateBaseModel
import com.jalnovo.cyderia.collaboration.window.login.LoginView
import com.fenranor.maxme.model.MaxMediaType

class CollaborationPresenter(
    private val mContext: Context,
    private var mConferenceStateModel: IConferenceStateBaseModel,
    private var mConferenceMediaModel: IConferenceMediaBaseModel,
    private val isFreeLogin: Boolean
) : CollaborationContract.Presenter {
    companion object {
        private const val TAG = "CollaborationPresenter"
    }

    private var mView: CollaborationContract.View? = null
    private var mCurrentUser: User? = null
    private var mConferencePresenter: ConferenceContract.Presenter?=null
    /**
     * Created together with the presenter and set to null in stop, after which every
     * conference-view call is skipped.
     */
    private var mConferenceView: ConferenceView? = ConferenceView(mContext)
    /**
     * Created on first use, which can be the destroy call in stop if the login screen was never
     * shown.
     */
    private val mLoginView : LoginView by lazy { LoginView(mContext) }
    private var mStateListener: ICollaborateStateChange? = null

    /**
     * Set when the token check fails, so the next logout broadcast clears it instead of calling
     * onLogout; startCollaboration resets it to false.
     */
    private var mIsInvalidToken = false

    /**
     * Acts only on the loginState extra values login_success and logout_success; any other value
     * or a missing extra is ignored.
     */
    private val mUserLoginStateChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.getStringExtra("loginState") == "login_success") {
                NLog.d(TAG, "login success")
                mStateListener?.onLoginSuccess()
                showConferenceView()
                // The stored user is read after the conference screen is shown; if none is stored,
                // mCurrentUser keeps its previous value.
                LocalDataManager.getUser()?.let {
                    setUser(it)
                }
            } else if (intent.getStringExtra("loginState") == "logout_success") {
                NLog.d(TAG, "logout success mIsInvalidToken($mIsInvalidToken)")
                // In free-login mode a logout leaves the screen, the user and any conference
                // untouched.
                if (isFreeLogin) return

                // Only an active conference is left, and the exit dialog is shown before leaving
                // it.
                if (mConferencePresenter?.isInConference() == true) {
                    mView?.showExitLoginDialog()
                    mConferencePresenter?.leaveConference()
                }
                if (!mIsInvalidToken) {
                    mStateListener?.onLogout()
                } else {
                    mIsInvalidToken = false
                }
                mCurrentUser = null
                showLoginView()
            }
        }
    }

    private fun initConferencePresenter() {
        // start is given both the view and this presenter; it is skipped when the conference view
        // is null, as after stop.
        mConferencePresenter = ConferencePresenter(mContext, mConferenceStateModel ,mConferenceMediaModel, isFreeLogin)
        NLog.d(TAG, "initConferencePresenter $mConferenceView")
        mConferenceView?.let {
            mConferencePresenter?.start (it, this)
        }
    }

    override fun setUser(user: User) {
        mCurrentUser = user
    }

    override fun getUser(): User? {
        return mCurrentUser
    }

    override fun start(view: CollaborationContract.View?) {
        // mView must be set before startCollaboration, because both show methods do nothing while
        // it is null.
        initConferencePresenter()
        this.mView = view
        NLog.d(TAG, "registerReceiver")
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mUserLoginStateChangedReceiver, IntentFilter("com.jalnovo.cyderia.action.REFRESH_USER"))
        startCollaboration()
    }

    private fun startCollaboration() {
        mIsInvalidToken = false
        if (isFreeLogin) {
            NLog.d(TAG, "startCollaboration: isFreeLogin = true")
            showConferenceView()
            return
        }

        // Reads the stored user, not mCurrentUser, so a stored user counts even before setUser is
        // called.
        val hasUserLogin = isExistUserLogin()
        if (hasUserLogin) {
            NLog.d(TAG, "has user login ...  ")
            showConferenceView()
            // The conference screen is shown before the token is checked; if the callback reports
            // an invalid token, the flag is set and the login screen replaces the conference
            // screen.
            mLoginView.verificationToken {
                mIsInvalidToken = true
                NLog.i(TAG, "set mIsInvalidToken true")
                showLoginView()
            }
        } else {
            NLog.d(TAG, "no has user login ... ")
            showLoginView()
        }
    }

    override fun stop() {
        NLog.d(TAG, "unregisterReceiver")
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver (mUserLoginStateChangedReceiver)
        mConferenceView?.apply {
            showConferenceTypeView()
            release()
        }
        mConferencePresenter?.stop ()
        mView = null
        // destroy forces the lazy login view to be created if it never was.
        mLoginView.destroy()
        mConferenceView = null
    }

    override fun isExistUserLogin(): Boolean {
        return LocalDataManager.getUser() != null
    }

    override fun notifyConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
        NLog.d(TAG, "notifyConferenceEnter: " + conferenceInfo)
        mView?.useMinimizeIconInTitle()
        mStateListener?.onConferenceEnter(conferenceInfo, duration)
    }

    override fun notifyConferenceLeave() {
        mStateListener?.onConferenceLeave()
        mView?.apply {
            useCloseIconInTitle()
            setTitle(R.string.coboard)
            hideAuxiliaryTitle()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun notifyConferenceMemberChanged(members: MutableList<ConferenceMember>)  {
        NLog.d(TAG, "member size changed! ${members.size}")
        val memberSize = members.size
        mStateListener?.onConferenceMemberChanged(members)
        // The member count is taken before the listener call and shown as auxiliary title text
        // beside the participant icon.
        mView?.showAuxiliaryTitle("$memberSize )", mContext.getDrawable(R.drawable.ic_participant))
    }

    override fun onServerConnected(type: MaxMediaType) {
        NLog.d(TAG, "onServerConnected $type")
    }

    override fun onServerReconnecting(type: MaxMediaType) {
    }

    /**
     * Resets the title the same way notifyConferenceLeave does, but reports
     * onConferenceDisconnected instead of onConferenceLeave.
     */
    override fun onServerDisconnected(type: MaxMediaType) {
        NLog.d(TAG, "onServerDisconnected $type")
        mView?.apply {
            useCloseIconInTitle()
            setTitle(R.string.coboard)
            hideAuxiliaryTitle()
        }
        mStateListener?.onConferenceDisconnected()
    }

    override fun notifyMemberLeave(member: ConferenceMember) {
        NLog.d(TAG, member.name + " is leave...")
        mStateListener?.onConferenceMemberLeave(member)
    }

    /**
     * Passes a selection from the conference screen to the window's content listener, if one is
     * set.
     */
    override fun onInviteTextSelected(isSelected: Boolean) {
        mView?.getOnContentChangeListener()?.onInviteCollSelect(isSelected)
    }

    override fun setInviteTextSelected(isSelected: Boolean) {
        mConferenceView?.setInviteTextSelected(isSelected)
    }

    /**
     * Only one listener is held, so a later call replaces it; every mStateListener call is skipped
     * until this is called.
     */
    fun setStateChangeListener(listener: ICollaborateStateChange) {
        mStateListener = listener
    }

    /**
     * Puts the login screen in the window with a close icon and no auxiliary title; does nothing
     * while no view is attached.
     */
    private fun showLoginView() {
        mView?.apply {
            setTitle(R.string.login)
            setContentView(mLoginView)
            hideAuxiliaryTitle()
            useCloseIconInTitle()
        }
    }

    private fun showConferenceView() {
        mView?.setTitle(R.string.coboard)
        // After release the title still changes, but the window content stays as it was.
        if (mConferenceView == null) return
        mView?.setContentView(mConferenceView!!)
    }

    fun getMemberBitmap(): Bitmap? {
        // Returns null after stop.
        return mConferenceView?.getMemberBitmap()
    }
}
