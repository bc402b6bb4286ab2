/*
 * Builds the in-meeting settings screen: onCreateView creates a MeetingSettingView, keeps its page
 * adapter, and initView fills it with pages whose presenters come from the injected
 * SettingPresenter. The fragment's resume, pause, stop and destroy callbacks then drive the
 * adapter. Root-view touch and key listeners close the window during a meeting and collapse the
 * video page's camera spinner.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import dagger.Lazy

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.more.AudioSettingPage
import com.evrebex.captain.fenranor.ui.home.more.VideoSettingPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.chat.ChatConfigPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.common.CommonConfigPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.network.SettingNetworkDetectionPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.ShareConfigPage
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil

open class SettingFragment : BaseFragment() {
    @JvmField
    var mPresenter: Lazy<IPresenter<ISettingView>>? = null
    private var mPageAdapter: PageContainerAdapter? = null
    private var mTvTitle: AppCompatTextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val meetingSettingView = MeetingSettingView(context)
        // Taken before initView adds pages so the lifecycle overrides can forward to it; it stays
        // null until the view exists, which their safe calls allow for.
        mPageAdapter = meetingSettingView.getPageAdapter()
        initView(meetingSettingView)
        return meetingSettingView
    }

    fun initView(meetingSettingView: MeetingSettingView) {
        // Downcast to reach the page-specific getters. A null mPresenter gives null here, while a
        // presenter of another class throws ClassCastException.
        val presenter = mPresenter?.get() as SettingPresenter?

        //Video setting views
        val videoSettingPage = VideoSettingPage(this.context, presenter?.getVideoPresenter())

        meetingSettingView.addPage(getString(R.string.setting_tab_common), R.drawable.ic_setting_common,
                CommonConfigPage(this.context, presenter?.getCommonConfigPresenter()))

        meetingSettingView.addPage(getString(R.string.setting_tab_video), R.drawable.ic_setting_video,
                videoSettingPage)

        meetingSettingView.addPage(getString(R.string.setting_tab_audio), R.drawable.ic_setting_audio,
                AudioSettingPage(this.context, presenter?.getAudioPresenter()))

        // The screen-share page is added only on Synevel customer builds.
        if (ProductUtil.isCustomerSynevel()) {
            meetingSettingView.addPage(getString(R.string.screen_share_title), R.drawable.ic_setting_share,
                    ShareConfigPage(this.context, presenter?.getShareConfigPresenter()))
        }

        // The chat page is shown unless IM is explicitly disabled
        if (presenter?.isImEnable != false)
            meetingSettingView.addPage(getString(R.string.text_discuss), R.drawable.ic_setting_chat,
                    ChatConfigPage(this.context, presenter?.getChatConfigPresenter()))

        meetingSettingView.addPage(getString(R.string.network_test_text), R.drawable.ic_setting_network, SettingNetworkDetectionPage(this.context, presenter?.getSettingDetectionPresenter()))

        // Closes the window only while in a meeting, but always hides the camera spinner.
        meetingSettingView.setOnRootViewTouchDownListener {
            if (presenter?.isInMeeting == true)
                presenter.closeMeetingSettingWindow()
            videoSettingPage.hideCameraListSpinner()
        }

        meetingSettingView.setOnRootViewKeyDownListener {
            videoSettingPage.hideCameraListSpinner()
        }
    }

    fun setTitle(title: String) {
        mTvTitle?.text = title
    }

    override fun onResume() {
        super.onResume()
        // Turned off while this screen is resumed and back on in onPause, so the two calls must
        // stay paired.
        EventHelper.setIsSendKeyToDisplay(false)
        mPageAdapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        EventHelper.setIsSendKeyToDisplay(true)
        mPageAdapter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mPageAdapter?.onStop()
    }

    override fun onDestroy() {
        mPageAdapter?.onDestroy()
        super.onDestroy()
    }

    /**
     * The fragment must be attached, since casting a null activity to Context throws.
     */
    override fun getContext(): Context {
        return activity as Context
    }
}
