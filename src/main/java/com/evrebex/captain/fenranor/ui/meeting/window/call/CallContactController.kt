/*
 * Builds a full-screen window whose content is a CallContactView holding a call-history page and a
 * contact-list page, each backed by a presenter fetched from a Dagger Lazy wrapper. onCreateView
 * creates the view, keeps its page adapter and adds the two pages. onShow attaches the call
 * presenter to that view and resumes the adapter; onHide detaches the presenter and pauses, stops
 * and destroys the adapter. A SIP call page is added only when the view asks for it through its
 * callback and the current user is in a meeting.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.call

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.call.ICallView
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPage
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactPresenter
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPage
import com.evrebex.captain.fenranor.ui.home.call.history.CallHistoryPresenter
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPage
import com.evrebex.captain.fenranor.ui.home.call.sip.SipCallPresenter
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter
import com.synevel.logger.AppLogger

class CallContactController(
    private val mContext: Context,
    private val mCallPresenter: Lazy<IPresenter<ICallView>>,
    private val mCallContactPresenter: Lazy<IPresenter<ICallContactView>>,
    private val mCallHistoryPresenter: Lazy<IPresenter<ICallHistoryView>>,
    private val mSipCallPresenter: Lazy<IPresenter<ISipCallView>>
) : WindowController(mContext) {

    /**
     * Copied from the view in onCreateView, so it is null before then and the safe calls in onShow
     * and onHide do nothing.
     */
    private var mPageAdapter: PageContainerAdapter? = null

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        params.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        // Passing true makes the view set up its touch-to-close handling and close button. The
        // bound showSipCallPage reference is what the view invokes from its own showSipCallPage.
        mCallContactView = CallContactView(mContext, true, ::showSipCallPage).apply {
            mPageAdapter = this.getPageAdapter()
            initView(this)
        }

        return mCallContactView
    }

    /**
     * The order of the addPage calls sets the navigator order: history first, then contacts. The
     * casts require the injected presenters to be these concrete classes, otherwise a
     * ClassCastException is thrown when the page is built.
     */
    fun initView(callContactView: CallContactView) {
        callContactView.apply {
            val callHistoryPageTitle = mContext.getString(R.string.call_text)
            addPage(
                name = callHistoryPageTitle,
                resSourceId = R.drawable.call_history_page_icon,
                page = CallHistoryPage(
                    mContext,
                    mCallHistoryPresenter.get() as CallHistoryPresenter
                )
            )
            val callContactPageTitle = mContext.getString(R.string.contact_list)
            addPage(
                name = callContactPageTitle,
                resSourceId = R.drawable.call_contact_page_icon,
                page = CallContactPage(
                    mContext,
                    mCallContactPresenter.get() as CallContactPresenter
                )
            )
        }
    }

    override fun onShow(contentView: View) {
        AppLogger.infoWithTag(TAG, "CallContactController onShow")
        // The cast holds because the content view is the CallContactView returned from
        // onCreateView, which implements ICallView.
        mCallPresenter.get().onAttach(contentView as ICallView)
        mPageAdapter?.onResume()
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        AppLogger.infoWithTag(TAG, "CallContactController onHide")
        mCallPresenter.get().onDetach(contentView as ICallView)
        // Hiding takes the adapter all the way through pause, stop and destroy, in that order, not
        // just pause.
        mPageAdapter?.apply {
            onPause()
            onStop()
            onDestroy()
        }
    }

    override fun onDismiss() {

    }

    /**
     * Assigned in onCreateView once the view is built; showSipCallPage reads it, so that method
     * must not run before onCreateView.
     */
    private lateinit var mCallContactView: CallContactView

    private fun showSipCallPage() {
        // A null user or userInfo counts as not in a meeting, so no SIP page is added.
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            val sipCallPageTitle = mContext.getString(R.string.text_sip_tab)
            mCallContactView.addPage(
                name = sipCallPageTitle,
                resSourceId = R.drawable.sip_call_page_icon_dis,
                page = SipCallPage(
                    mContext,
                    mSipCallPresenter.get() as SipCallPresenter
                )
            )
        }
    }


    companion object {
        private const val TAG = "CallContactController"
    }
}
