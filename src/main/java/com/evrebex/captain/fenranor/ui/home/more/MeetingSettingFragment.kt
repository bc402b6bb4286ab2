/*
 * Hosts the settings window as a tabbed container. It inflates the layout, builds one page per
 * settings area backed by a sub-presenter from the injected presenter, and forwards resume, pause,
 * stop and destroy to the page adapter. The presenter is attached at the end of view setup,
 * detached in onStop, and re-attached in onStart only after such a detach, so attach and detach
 * stay paired. The presenter can hide or show the record tab through
 * onRecordClarityVisibleStatusChanged.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaPage
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.home.AFContactViewModel
import com.evrebex.captain.fenranor.ui.meeting.window.setting.common.CommonConfigPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.ShareConfigPage
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ProductUtil

import com.synevel.logger.AppLogger

import javax.inject.Inject

import kotlin.jvm.JvmField

class MeetingSettingFragment : BaseFragment(), IMeetingSettingView {

    /**
     * Resolved lazily. Its value is cast to MeetingSettingPresenter in initView and onStop, so any
     * other implementation fails there with a ClassCastException.
     */
    @JvmField
    @Inject
    var mPresenter: Lazy<IPresenter<IMeetingSettingView>>? = null

    private var mPageAdapter: PageContainerAdapter? = null
    private var mTvTitle: AppCompatTextView? = null
    private var mContentView: View? = null
    // 共享ViewModel
    private var mAFContactViewModel : AFContactViewModel? = null
    /**
     * Set only after onStop detaches the presenter. onStart re-attaches only when it is true, so
     * the first start after initView, which already attached, does not attach twice.
     */
    private var mDetachedOnStop = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取当前Activity
        // 共用一个ViewModel
        activity?.let {
            // Scoped to the activity, so fragments in the same activity share one instance. This
            // runs after onCreateView, so it is still null while initView builds the pages.
            mAFContactViewModel = ViewModelProvider(it).get(AFContactViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentView = inflater.inflate(R.layout.fragment_meeting_setting, container, false)
        initView()
        return mContentView
    }

    fun initView() {
        mTvTitle = mContentView?.findViewById(R.id.tv_window_meeting_setting_title)
        mTvTitle?.text = this.resources.getString(R.string.setting)
        mContentView?.let {
            mPageAdapter = PageContainerAdapter(
                context,
                it.findViewById(R.id.ll_navigator),
                it.findViewById(R.id.fl_page_container)
            )
        }
        // Every page's sub-presenter is read from this cast result. If no presenter was injected,
        // each page receives null.
        val presenter: MeetingSettingPresenter? = mPresenter?.get() as MeetingSettingPresenter?

        val videoSettingPage = VideoSettingPage(context, presenter?.videoPresenter)
        val recordSettingPage = RecordSettingPage(context, presenter?.recordPresenter)
        // Tabs are added in this order: common, video, audio, optional share, record. Their
        // localized titles also serve as lookup keys for showCurrentPageByNavigateName and
        // showNavigatorTabView.
        addPage(
            this.resources.getString(R.string.setting_tab_common),
            R.mipmap.sm_navigator_coommon,
            CommonConfigPage(context, presenter?.commonConfigPresenter)
        )
        addPage(
            this.resources.getString(R.string.setting_tab_video),
            R.mipmap.sm_navigator_video,
            videoSettingPage
        )
        addPage(
            this.resources.getString(R.string.setting_tab_audio),
            R.mipmap.sm_navigator_audio,
            AudioSettingPage(context, presenter?.audioPresenter)
        )
        // 共享设置 (仅在特定产品中展示)
        if (ProductUtil.isCustomerSynevel()) {
            // 共享设置
            addPage(
                this.resources.getString(R.string.screen_share_title),
                R.mipmap.sm_navigator_display,
                ShareConfigPage(context, presenter?.shareConfigPresenter)
            )
        }
        addPage(
            this.resources.getString(R.string.setting_tab_record),
            R.mipmap.sm_navigator_record,
            recordSettingPage
        )

        // Hides the camera spinner on every touch event but logs only ACTION_DOWN. Returning false
        // leaves the event unconsumed, so normal touch handling continues.
        mContentView?.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "content view on touch down")
            }
            // 视频设置的spinner隐藏
            videoSettingPage.hideCameraListSpinner()
            false
        }

        // Runs for both key down and key up. It returns false, so the key still reaches other
        // handlers.
        mContentView?.setOnKeyListener { _, keyCode, _ ->
            ActionLogger.i(TAG, "action down", "keyCode: $keyCode")
            // 视频设置的spinner隐藏
            videoSettingPage.hideCameraListSpinner()
            false
        }

        // 切换至用户设置的页面
        if (presenter?.mediaPage == MediaPage.AUDIO) {
            // Finds the tab by the same localized string passed to addPage for the audio page, so
            // both must match for the switch to happen.
            mPageAdapter?.showCurrentPageByNavigateName(this.resources.getString(R.string.setting_tab_audio))
        }
        mDetachedOnStop = false
        // The flag is cleared just before this first attach, so the following onStart does not
        // attach again.
        mPresenter?.get()?.onAttach(this)
    }

    fun setTitle(title:String)
    {
        mTvTitle?.text = title
    }

    private fun addPage(name: String, resSourceId: Int, page: BasePage<*>) {
        mPageAdapter?.addPage(name, resSourceId, page)
    }

    /**
     * Returns the hosting activity, not the fragment's own context. With no activity attached this
     * throws NullPointerException, and initView passes this value to every page.
     */
    override fun getContext(): Context {
        return activity
            ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

    override fun onStart() {
        super.onStart()
        if (mDetachedOnStop) {
            mDetachedOnStop = false
            mPresenter?.get()?.onAttach(this)
        }
    }

    override fun onResume() {
        super.onResume()
        mPageAdapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPageAdapter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        (mPresenter?.get() as MeetingSettingPresenter?)?.resetMediaPage()
        mPageAdapter?.onStop()
        mPresenter?.get()?.onDetach(this)
        mDetachedOnStop = true
    }

    override fun onDestroy() {
        // Pages are destroyed before the base class tears down the fragment.
        mPageAdapter?.onDestroy()
        super.onDestroy()
    }

    override fun onRecordClarityVisibleStatusChanged(showRecordItemView: Boolean) {
        AppLogger.infoWithTag(TAG, "onRecordClarityVisibleStatusChanged showRecordItemView: $showRecordItemView")
        // The record tab is looked up by its localized title, the same one used when it was added.
        mPageAdapter?.showNavigatorTabView(this.resources.getString(R.string.setting_tab_record), showRecordItemView)
    }

    companion object {
        private const val TAG: String = "MeetingSettingFragment"
    }
}
