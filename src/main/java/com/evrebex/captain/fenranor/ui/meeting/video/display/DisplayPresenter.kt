/*
 * Adapts the shared video presenter to the extended screen in dual-display mode. Every dependency
 * is forwarded to BaseVideoPresenter, and only the hooks that decide layout and interaction are
 * overridden. The layout follows the current view mode alone, the display mode is always the
 * extended screen, overlay windows are reported as absent, and paging and tool menu bar hiding are
 * ignored.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.display

import android.content.Context
import android.view.SurfaceView
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.LayoutMode
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.meeting.video.BaseVideoPresenter
import io.reactivex.Observable
import javax.inject.Provider

/**
 * 双显时扩展屏上的视频 Presenter：扩展屏不显示自定义布局，按视图模式显示画廊或演讲者布局，也不响应会中窗口和分页。
 */
class DisplayPresenter(
    mContext: Context,
    mVideoSDK: IMediaEngine,
    mMemberLeaveObservable: Observable<MeetingMember>,
    mMemberJoinObservable: Observable<MeetingMember>,
    mTempPersistent: TempPersistent,
    mMeetingInfo: MeetingInfo,
    mContactInfo: ContactsInfo,
    mShareScreenInfo: ShareScreenInfo,
    mMeetingConfig: MeetingConfig,
    mMediaConfig: MediaConfig,
    private val mViewModeInfo: ViewModeInfo,
    mMenuInfo: MenuInfo,
    mDisplayInfo: DisplayInfo,
    mSelfUid: Provider<String>,
    mShareScreenSurfaceViewProvider: Provider<SurfaceView>,
    mSharerProvider: Provider<String>,
    mStateObservable: Observable<ShareScreenInfo.State>,
    mCallRecordUpdateObservable: Observable<CallRecordUpdateModel>,
    mFunctionConfig: FunctionConfigModel
) : BaseVideoPresenter(
    mContext,
    mViewModeInfo,
    mVideoSDK,
    mMeetingInfo,
    mContactInfo,
    mMeetingConfig,
    mTempPersistent,
    mShareScreenInfo,
    mMemberLeaveObservable,
    mMemberJoinObservable,
    mStateObservable,
    mSharerProvider,
    mMediaConfig,
    mMenuInfo,
    mShareScreenSurfaceViewProvider,
    mCallRecordUpdateObservable,
    mFunctionConfig,
    mSelfUid,
    mDisplayInfo
) {

    /**
     * GALLERY gives a gallery layout; every other view mode type falls back to the speaker layout.
     */
    override fun getLayoutMode(): LayoutMode =
        when (mViewModeInfo.viewMode.type) {
            ViewModeType.GALLERY -> LayoutMode(LayoutType.GALLERY)
            else -> LayoutMode(LayoutType.SPEAKER)
        }

    /**
     * Constant, so the base presenter always treats this instance as the extended screen.
     */
    override fun getDisplayMode(): DisplayMode = DisplayMode.EXTEND_SCREEN

    /**
     * Always false, so to the base presenter no window is ever open over this screen.
     */
    override fun hasWindowShow(): Boolean = false

    /**
     * Log tag that carries the display mode, which tells this presenter's log lines apart from
     * those of other presenters sharing the base class.
     */
    override fun tag(): String = "[$TAG:${getDisplayMode()}]"

    /**
     * Paging is ignored, and the page pair is never read.
     */
    override fun pageChange(pageInfo: Pair<Int, Int>) {}

    /**
     * Left empty, so base-class requests to hide the tool menu bar do nothing for this screen.
     */
    override fun setToolMenuBarHide() {}

    companion object {
        private const val TAG = "DisplayPresenter"
    }
}
