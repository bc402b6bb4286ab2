/*
 * Shows a meeting presentation on a secondary presentation display and hides it again, based on
 * reactive inputs. In onResumed, the app-active, double-display and meeting-state streams are
 * combined into one boolean. True builds a MeetingDisplay and a FadeDisplay on the first
 * presentation display; false dismisses both and clears the reference held by EventHelper.
 * onPaused does the same teardown. On VX30 products, showing and hiding also insert or delete a
 * row, keyed by package name, in an external content provider.
 */
package com.evrebex.captain.fenranor.service.meeting.display

import android.content.ContentValues
import android.content.Context
import android.hardware.display.DisplayManager
import android.net.Uri
import android.view.SurfaceView
import android.view.WindowManager

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.config.FunctionConfig
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel
import com.evrebex.captain.fenranor.model.contacts.CallRecordsUpdate
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.display.DisplayInfo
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
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.meeting.video.display.DisplayPresenter
import com.evrebex.captain.fenranor.ui.meeting.video.display.FadeDisplay
import com.evrebex.captain.fenranor.ui.meeting.video.display.MeetingDisplay
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.EventHelper
import com.evrebex.captain.fenranor.utils.ProductUtil

import com.synevel.logger.AppLogger

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

import java.util.concurrent.ScheduledExecutorService

/**
 * 管理副屏的显示与隐藏
 *
 */
class MeetingDisplayService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mVideoSDK: IMediaEngine,
    private @MemberLeave val mMemberLeaveObservable: Observable<MeetingMember>,
    private @MemberJoin val mMemberJoinObservable: Observable<MeetingMember>,
    private val mStateObservable: Observable<ShareScreenInfo.State>,
    private val mUserInfo: UserInfo,
    private val mMeetingInfo: MeetingInfo,
    private val mTempPersistent: TempPersistent,
    private val mContactInfo: ContactsInfo,
    private val mMeetingConfig: MeetingConfig,
    private val mMediaConfig: MediaConfig,
    private val mShareScreenInfo: ShareScreenInfo,
    private val mViewModeInfo: ViewModeInfo,
    private val mMenuInfo: MenuInfo,
    private val mDisplayInfo: DisplayInfo,
    private @MeetingUID val mSelfUid: Provider<String>,
    @param:ShareScreenSurfaceView private val mShareScreenSurfaceViewProvider: Provider<SurfaceView>,
    private val mIsAppActiveProvider: Observable<Boolean>,
    @param:Sharer private val mSharerProvider: Provider<String>,
    @param:CallRecordsUpdate private val mCallRecordUpdateObservable: Observable<CallRecordUpdateModel>,
    @param:FunctionConfig private val mFunctionConfig: FunctionConfigModel
) : ReactiveService(serviceThread, workerThread) {
    /**
     * The presentation currently shown, or null when none is shown; showMultiScreen compares its
     * display with the current one to decide whether to reuse it.
     */
    private var mDisplay: MeetingDisplay? = null
    /**
     * A second window shown on the same display just before mDisplay, and always dismissed
     * together with it.
     */
    private var mFadeDisplay: FadeDisplay? = null

    override fun onResumed() {
        // combineLatest emits nothing until all three streams have emitted once. Example:
        // isDoubleDisplay true, app inactive and state ScreenShareStarter gives true, so the
        // secondary screen stays up while sharing from the background. distinctUntilChanged stops
        // repeated values from rebuilding or re-dismissing.
        Observable.combineLatest(mIsAppActiveProvider,
            mDisplayInfo.isDoubleDisplayObservable,
            mMeetingInfo.getMeetingStateObservable(),
            Function3 { isAppActive: Boolean, isDoubleDisplay: Boolean, state: MeetingInfo.State ->
                isDoubleDisplay && (isAppActive || state == MeetingInfo.State.ScreenShareStarter)
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .let { addBinder(it) { value: Boolean ->
                if (value) {
                    showMultiScreen()
                } else {
                    // This mirrors onPaused; the EventHelper reference is cleared before the
                    // windows are dismissed.
                    EventHelper.setMeetingDisplay(null)
                    mFadeDisplay?.dismiss()
                    mFadeDisplay = null

                    mDisplay?.dismiss()
                    mDisplay = null
                    if (ProductUtil.isVX30()) {
                        unregisterSubScreenUsed()
                    }
                }
            } }

        // This is a separate subscription: each time the app reports inactive during a meeting,
        // display focus is handed back through EventHelper.
        mIsAppActiveProvider
            .observeOn(AndroidSchedulers.mainThread())
            .let { addBinder(it) {
                if (!it && mUserInfo.isInMeeting) {
                    EventHelper.restoreDisplayFocus()
                }
            } }
    }

    /**
     * This is the same teardown as the false branch of the combined stream. Safe calls make a
     * repeat call with no displays a no-op, apart from the VX30 unregister, which runs every time.
     */
    override fun onPaused(exitCode: Int) {
        EventHelper.setMeetingDisplay(null)
        mFadeDisplay?.dismiss()
        mFadeDisplay = null

        mDisplay?.dismiss()
        mDisplay = null
        if (ProductUtil.isVX30()) {
            unregisterSubScreenUsed()
        }
    }

    private fun showMultiScreen() {
        val manager = mContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Only presentation-category displays are considered, and the first one is used. An empty
        // array leaves everything unchanged.
        val displays = manager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
        if (displays.isNotEmpty()) {
            val display = displays[0]
            // If the shown presentation belongs to a different display, it is dismissed and
            // rebuilt. If it is on the same display, it is kept and not shown again.
            if (mDisplay?.display != display) {
                mDisplay?.dismiss()
                mDisplay = null
            }
            if (mDisplay == null) {
                // Each rebuild creates a new DisplayPresenter, so presenter state does not survive
                // a display change.
                val displayPresenter =
                    DisplayPresenter(mContext, mVideoSDK, mMemberLeaveObservable, mMemberJoinObservable, mTempPersistent,
                        mMeetingInfo, mContactInfo, mShareScreenInfo, mMeetingConfig, mMediaConfig,
                        mViewModeInfo, mMenuInfo, mDisplayInfo, mSelfUid, mShareScreenSurfaceViewProvider,
                        mSharerProvider, mStateObservable, mCallRecordUpdateObservable, mFunctionConfig)
                mDisplay = MeetingDisplay(mContext, display, displayPresenter)
                EventHelper.setMeetingDisplay(mDisplay)
                // The window is given the system-alert type and made non-cancelable before show is
                // called.
                mDisplay?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                mDisplay?.setCancelable(false)
                mFadeDisplay = FadeDisplay(mContext, display)
                // The fade window is shown before the main display. On InvalidDisplayException,
                // mDisplay is reset to null so the next true emission rebuilds it. Any other
                // exception leaves mDisplay set, so the same display will not be rebuilt. In both
                // failure cases registration is skipped and mFadeDisplay is left as it is.
                try {
                    mFadeDisplay?.show()
                    mDisplay?.show()
                    if (ProductUtil.isVX30()) {
                        registerSubScreenUsed()
                    }
                } catch (e: WindowManager.InvalidDisplayException) {
                    mDisplay = null
                    AppLogger.errorWithTag(TAG, "display show exception: $e")
                    CrashReportUtil.generateCustomLog(e)
                } catch (e: Exception) {
                    AppLogger.errorWithTag(TAG, "display show exception: $e")
                    CrashReportUtil.generateCustomLog(e)
                }
            }
        }
    }

    /**
     * The package name is sent as the only column of the inserted row; a failure is only logged
     * and reported, never rethrown.
     */
    private fun registerSubScreenUsed() {
        try {
            val values = ContentValues()
            values.put("packageName", mContext.packageName)
            mContext.contentResolver.insert(ALL_URI, values)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "registerSubScreenUsed fail: $e")
            CrashReportUtil.generateCustomLog(e)
        }
    }

    private fun unregisterSubScreenUsed() {
        try {
            // The row path is ALL_URI plus "/" plus the package name, matching the value inserted
            // by registerSubScreenUsed.
            mContext.contentResolver.delete(Uri.parse("$ALL_URI/" + mContext.packageName), null, null)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "unregisterSubScreenUsed fail: $e")
            CrashReportUtil.generateCustomLog(e)
        }
    }

    companion object {
        private const val TAG = "MeetingDisplayService"

        /**
         * This is the external provider authority; ALL_URI points to its screen collection and is
         * used for both insert and delete.
         */
        const val AUTHORITY = "com.synevel.doublescreen.schedular.DoubleScreenContentProvider"
        val ALL_URI: Uri = Uri.parse("content://$AUTHORITY/screen")
    }
}
