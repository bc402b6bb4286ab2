/*
 * Decides which layout type and display mode the meeting video view shows and pushes changes to
 * it. On bind it subscribes on the main thread to three sources: the combined view mode,
 * custom-layout switch and dual-display state; the dual-display state alone; and the custom layout
 * itself. Each source skips its first emission, so only later changes act. A dual-display change,
 * or a switch to a custom layout, clears mFixedVideoItem before the base presenter refreshes the
 * data source. A custom layout wins over the view mode unless dual display is on, and log tags
 * carry the current display mode.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import android.content.Context
import android.view.SurfaceView
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.LayoutMode
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.model.config.FunctionConfig
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.CallRecordsUpdate
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.display.DisplayMode
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.MemberJoin
import com.evrebex.captain.fenranor.model.meeting.MemberLeave
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenSurfaceView
import com.evrebex.captain.fenranor.model.sharescreen.Sharer
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.synevel.logger.AppLogger
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All injected dependencies are passed to BaseVideoPresenter; this class reads only view mode,
 * display and menu info directly.
 */
class VideoPresenter constructor(

    private val mContext: Context,
    private val mViewModeInfo: ViewModeInfo,
    private val mVideoSDK: IMediaEngine,
    private val mMeetingInfo: MeetingInfo,
    private val mContactInfo: ContactsInfo,
    private val mMeetingConfig: MeetingConfig,
    private val mMediaConfig: MediaConfig,
    private val mTempPersistent: TempPersistent,
    private val mShareScreenInfo: ShareScreenInfo,
    private val mMenuInfo: MenuInfo,
    @MemberLeave private val mMemberLeaveObservable: Observable<MeetingMember>,
    @MemberJoin private val mMemberJoinObservable: Observable<MeetingMember>,
    private val mDisplayInfo: DisplayInfo,
    @MeetingUID private val mSelfUid: Provider<String>,
    private val mStateObservable: Observable<ShareScreenInfo.State>,
    @Sharer private val mSharerProvider: Provider<String>,
    @ShareScreenSurfaceView private val mShareScreenSurfaceViewProvider: Provider<SurfaceView>,
    @FunctionConfig private val mFunctionConfig: FunctionConfigModel,
    @CallRecordsUpdate private val mCallRecordUpdateObservable: Observable<CallRecordUpdateModel>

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

    override fun onBind(view: IVideoView) {
        super.onBind(view)
        //观察布局类型修改
        var layoutTypeObservable = Observable.combineLatest(
            mViewModeInfo.viewModeObservable,
            mViewModeInfo.isOpenCustomLayoutObservable,
            mDisplayInfo.isDoubleDisplayObservable,
            { _, _, _ ->
                getLayoutMode()
            }).distinctUntilChanged()

        // The combiner ignores the emitted values and recomputes getLayoutMode from current
        // fields, and distinctUntilChanged drops repeats; the first combined result is skipped, so
        // the view only switches on a later change, and observeOn keeps view calls on the Android
        // main thread.
        layoutTypeObservable = layoutTypeObservable.observeOn(AndroidSchedulers.mainThread()).skip(1)

        addBinder(layoutTypeObservable) {
            AppLogger.infoWithTag(tag(), "layoutTypeObservable: $it")
            view.switchLayoutMode(it)
            // switchLayoutMode has just built a new child that is not given custom layout info, so
            // for CUSTOM the info is pushed after the fixed item is cleared and the data source is
            // refreshed.
            if (it.type == LayoutType.CUSTOM) {
                mFixedVideoItem = null
                updateDataSource()
                view.updateCustomLayout(mViewModeInfo.customLayout)
            } else {
                updateDataSource()
            }
        }

        //观察双显状态修改
        var isDoubleDisplayChange = mDisplayInfo.isDoubleDisplayObservable.observeOn(AndroidSchedulers.mainThread()).skip(1)

        // Dual display is also an input to the layout stream, so one change can fire both
        // subscribers; for example, with a custom layout open, dual display turning true switches
        // CUSTOM to SPEAKER or GALLERY there and sends MAIN_SCREEN here.
        addBinder(isDoubleDisplayChange) {
            AppLogger.infoWithTag(tag(), "isDoubleDisplayChange = $it")
            view.onDisplayModeChanged(getDisplayMode())
            mFixedVideoItem = null
            updateDataSource()
        }

        var customLayoutObservable = mViewModeInfo.customLayoutObservable.observeOn(AndroidSchedulers.mainThread()).skip(1)

        addBinder(customLayoutObservable) {

            AppLogger.infoWithTag(
                tag(),
                "customLayoutObservable isOpenCustomLayout: ${mViewModeInfo.isOpenCustomLayout}, " +
                    "customLayoutId: ${mViewModeInfo.customLayout.id}, isDoubleDisplay: ${mDisplayInfo.isDoubleDisplay}"
            )

            // Mirrors getLayoutMode: the info is only pushed while a custom layout is shown and
            // its id is not empty.
            if (mViewModeInfo.isOpenCustomLayout && mViewModeInfo.customLayout.id.isNotEmpty() && !mDisplayInfo.isDoubleDisplay) {
                view.updateCustomLayout(mViewModeInfo.customLayout)
            }
        }

    }

    override fun getLayoutMode(): LayoutMode {
        // Example: a custom layout open on a single display gives CUSTOM; the same with dual
        // display falls through to the view mode, where GALLERY maps to GALLERY and any other type
        // to SPEAKER.
        return if (mViewModeInfo.isOpenCustomLayout && !mDisplayInfo.isDoubleDisplay) {
            LayoutMode(LayoutType.CUSTOM)
        } else {
            when (mViewModeInfo.viewMode.type) {
                ViewModeType.GALLERY -> LayoutMode(LayoutType.GALLERY)
                else -> LayoutMode(LayoutType.SPEAKER)
            }
        }

    }

    override fun getDisplayMode(): DisplayMode {
        // Dual display maps to MAIN_SCREEN and everything else to SINGLE; VideoLayout uses this to
        // stop or start auto-loop.
        return if (mDisplayInfo.isDoubleDisplay) {
            DisplayMode.MAIN_SCREEN
        } else {
            DisplayMode.SINGLE
        }
    }

    override fun hasWindowShow(): Boolean {
        return mMenuInfo.hasWindowShow()
    }

    override fun tag(): String {
        // Produces a tag such as [VideoPresenter:SINGLE], so logs show which display the presenter
        // serves.
        return "[$TAG:${getDisplayMode()}]"
    }

    companion object {

        private const val TAG = "VideoPresenter"
    }

    override fun pageChange(pageInfo: Pair<Int, Int>) {
        AppLogger.infoWithTag(tag(), "pageChange $pageInfo")
        // Only records the page in view mode info; nothing is sent to the view here.
        mViewModeInfo.pageInfo = pageInfo
    }

    override fun setToolMenuBarHide() {
        // Marks the tool menu bar inactive in the shared menu info.
        mMenuInfo.isToolMenuBarActive = false
    }
}
