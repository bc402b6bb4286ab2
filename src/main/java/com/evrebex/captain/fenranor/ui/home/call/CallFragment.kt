/*
 * Hosts the call tab of the main screen. It builds a CallContactView as its root, adds a
 * call-history page and a contact-list page to it, and can add a SIP call page later, but only
 * inside a MeetingActivity. The pages live in the view's PageContainerAdapter, which this fragment
 * drives through restore, resume, pause, stop and destroy along with its own lifecycle. The call
 * presenter is attached to the root view on each resume and detached on each pause, so it holds
 * the view only while the tab is in the foreground. The presenters are held as Lazy fields, each
 * created on its first get().
 */
package com.evrebex.captain.fenranor.ui.home.call

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPage
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPresenter
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPage
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPresenter
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPage
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPresenter
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity
import com.evrebex.captain.fenranor.ui.meeting.window.call.CallContactView
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter
import com.evrebex.captain.fenranor.utils.EventHelper
import com.synevel.logger.AppLogger

import dagger.Lazy

/**
 * 功能描述：会议主界面呼叫fragment
 */
open class CallFragment : BaseFragment() {

    companion object {
        private const val TAG = "CallFragment"
    }

    /**
     * 通话记录页presenter
     */
    @JvmField
    var mCallHistoryPresenter: Lazy<IPresenter<ICallHistoryView>>? = null
    /**
     * 通讯录页presenter
     */
    @JvmField
    var mCallContactPresenter: Lazy<IPresenter<ICallContactView>>? = null
    /**
     * sip通话页presenter
     */
    @JvmField
    var mSipCallPresenter: Lazy<IPresenter<ISipCallView>>? = null

    /**
     * 呼叫页presenter
     */
    @JvmField
    var mPresenter: Lazy<IPresenter<ICallView>>? = null

    /**
     * page 适配器
     */
    private var mPageAdapter: PageContainerAdapter? = null

    /**
     * 呼叫联系人相关界面
     */
    private var mCallContactView: CallContactView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A missing user or missing user info counts as not in a meeting. The flag is read only
        // here, when the view is built.
        val isInMeeting = DaggerGraph.user?.userInfo?.isInMeeting ?: false
        // This callback lets the root view ask the fragment to add the SIP page.
        mCallContactView = CallContactView(context, isInMeeting ) {
            showSipCallPage()
        }
        // The adapter is cached so the lifecycle callbacks below can forward to it.
        mPageAdapter = mCallContactView!!.getPageAdapter()
        initView(mCallContactView!!)
        return mCallContactView
    }

    /**
     * The history page is added first and the contact page second. A null Lazy gives the page a
     * null presenter, while a presenter of another class makes the nullable cast throw.
     */
    fun initView(callContactView: CallContactView) {
        var title = getString(R.string.call_text)
        callContactView.addPage(title, R.drawable.meeting_call_history_icon,
                CallHistoryPage(context, mCallHistoryPresenter?.get() as CallHistoryPresenter?))
        title = getString(R.string.contact_list)
        callContactView.addPage(title, R.drawable.meeting_contact_icon,
                CallContactPage(context, mCallContactPresenter?.get() as CallContactPresenter?))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        mPageAdapter?.onRestored()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.verboseWithTag(TAG, "onResume")
        // This is turned off while this tab is visible and back on in onPause, so the two calls
        // stay paired.
        EventHelper.setIsSendKeyToDisplay(false)
        // 绑定view
        mPresenter?.let { presenter ->
            mCallContactView?.let { view ->
                AppLogger.verboseWithTag(TAG, "onAttach view")
                presenter.get().onAttach(view)
            }
        }
        mPageAdapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.verboseWithTag(TAG, "onPause")
        EventHelper.setIsSendKeyToDisplay(true)
        // 解绑定view
        mPresenter?.let { presenter ->
            mCallContactView?.let { view ->
                AppLogger.verboseWithTag(TAG, "onDetach view")
                presenter.get().onDetach(view)
            }
        }
        mPageAdapter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mPageAdapter?.onStop()
    }

    override fun onDestroy() {
        AppLogger.verboseWithTag(TAG, "onDestroy")
        // Pages are destroyed before the superclass call runs.
        mPageAdapter?.onDestroy()
        super.onDestroy()
    }

    /**
     * 获取context
     */
    override fun getContext(): Context {
        // Returns the hosting activity and throws when the fragment is detached, so the pages
        // always get a non-null Context.
        return activity ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

    /**
     * 显示sip通话界面
     */
    fun showSipCallPage() {
        // Any host other than a MeetingActivity leaves this a no-op. It also does nothing after
        // onDestroyView has cleared the view.
        if (activity is MeetingActivity) {
            val callContactView = mCallContactView ?: return
            val title = getString(R.string.text_sip_tab)
            callContactView.addPage(title, R.drawable.meeting_call_icon,
                    SipCallPage(context, mSipCallPresenter?.get() as SipCallPresenter?))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears only the view; the adapter reference is kept. Until a new view is created,
        // the view-guarded blocks in onResume, onPause and showSipCallPage skip their work.
        mCallContactView = null
    }
}
