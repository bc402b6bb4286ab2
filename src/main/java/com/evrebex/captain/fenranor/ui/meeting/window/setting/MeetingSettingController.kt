/*
 * Builds and drives the full-screen settings window shown over a meeting. onCreateView makes a
 * MeetingSettingView, keeps its page adapter, and fills it with pages whose presenters come from
 * the lazily fetched SettingPresenter. onShow attaches that presenter to the view and resumes the
 * pages. onHide detaches the presenter, runs the adapter's pause, stop and destroy, then reports
 * the transaction finished. The view's touch and key callbacks come back here to close the window
 * and collapse the camera spinner.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.more.AudioSettingPage
import com.evrebex.captain.fenranor.ui.home.more.VideoSettingPage
import com.evrebex.captain.fenranor.ui.meeting.window.WindowController
import com.evrebex.captain.fenranor.ui.meeting.window.setting.chat.ChatConfigPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.common.CommonConfigPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.network.SettingNetworkDetectionPage
import com.evrebex.captain.fenranor.ui.meeting.window.setting.share.ShareConfigPage
import com.evrebex.captain.fenranor.ui.widgets.container.PageContainerAdapter
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.synevel.logger.AppLogger

/**
 * At runtime the injected presenter must be a SettingPresenter, because initView casts it and any
 * other type throws ClassCastException.
 */
class MeetingSettingController constructor(
    private val mContext: Context,
    private val mMeetingSettingPresenter: Lazy<IPresenter<ISettingView>>
) : WindowController(mContext) {
    /**
     * Taken from the view built in onCreateView and null before then, which is why the lifecycle
     * calls below use safe calls.
     */
    private var mPageAdapter: PageContainerAdapter? = null

    companion object {
        private const val TAG = "MeetingSettingControlle"
    }

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        // Centred and filling the screen, so a touch anywhere outside the card lands on the root
        // view's touch-down callback.
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        //初始化 view
        val meetingSettingView = MeetingSettingView(mContext)
        mPageAdapter = meetingSettingView.getPageAdapter()
        initView(meetingSettingView)

        return meetingSettingView
    }

    fun initView(meetingSettingView: MeetingSettingView) {
        //需要转换为具体的 Presenter 类
        val settingPresenter = mMeetingSettingPresenter.get() as SettingPresenter

        //添加常用设置页面
        meetingSettingView.addPage(
            context.getString(R.string.setting_tab_common),
            R.drawable.selector_nav_item_btn_common_config, CommonConfigPage(mContext, settingPresenter.getCommonConfigPresenter())
        )

        //添加视频设置页面
        val videoSettingPage = VideoSettingPage(mContext, settingPresenter.getVideoPresenter())
        // Kept in a local so the touch and key callbacks below can hide its camera list spinner.
        meetingSettingView.addPage(context.getString(R.string.setting_tab_video), R.drawable.selector_nav_item_btn_video, videoSettingPage)

        //添加语音设置页面
        meetingSettingView.addPage(context.getString(R.string.setting_tab_audio), R.drawable.selector_nav_item_btn_audio, AudioSettingPage(mContext, settingPresenter.getAudioPresenter()))

        //仅部分产品，添加分享设置页面
        if (ProductUtil.isCustomerSynevel() ) {
            // Pages appear in the order they are added: common, video, audio, then share and chat
            // when their conditions hold, and network detection last.
            meetingSettingView.addPage(
                context.getString(R.string.screen_share_title),
                R.drawable.selector_nav_item_btn_share_config, ShareConfigPage(mContext, settingPresenter.getShareConfigPresenter())
            )
        }

        //启用 IM 时，添加讨论设置页面
        if (settingPresenter.isImEnable) {
            meetingSettingView.addPage(
                context.getString(R.string.text_discuss),
                R.drawable.selector_nav_item_btn_chat, ChatConfigPage(mContext, settingPresenter.getChatConfigPresenter())
            )
        }

        //添加网络检测页面
        meetingSettingView.addPage(context.getString(R.string.network_test_text),
            R.drawable.selector_nav_item_btn_diagnose,
            SettingNetworkDetectionPage(mContext, settingPresenter.getSettingDetectionPresenter())
        )

        //window 的触摸事件
        meetingSettingView.setOnRootViewTouchDownListener {
            // The window only closes while in a meeting; outside a meeting a touch just collapses
            // the spinner.
            if (settingPresenter.isInMeeting) {
                settingPresenter.closeMeetingSettingWindow()
            }
            videoSettingPage.hideCameraListSpinner()
        }
        //window 的键盘事件
        meetingSettingView.setOnRootViewKeyDownListener {
            // Any key down also collapses the spinner, without closing the window.
            videoSettingPage.hideCameraListSpinner()
        }
    }

    override fun onShow(contentView: View) {
        AppLogger.infoWithTag(TAG, "MeetingSettingController onShow")
        // Each show attaches the presenter and onHide detaches it with the same view, so attach
        // and detach stay paired.
        mMeetingSettingPresenter.get().onAttach(contentView as ISettingView)
        mPageAdapter?.onResume()
    }

    override fun onHide(contentView: View, onTransactionFinish: () -> Unit) {
        AppLogger.infoWithTag(TAG, "MeetingSettingController onHide")
        mMeetingSettingPresenter.get().onDetach(contentView as ISettingView)
        mPageAdapter?.onPause()
        mPageAdapter?.onStop()
        // Pause, stop and destroy run back to back, so the pages go through the whole teardown on
        // every hide.
        mPageAdapter?.onDestroy()

        // Called straight after teardown, so no hide animation is awaited here.
        onTransactionFinish()
    }

    override fun onDismiss() {
    }
}
