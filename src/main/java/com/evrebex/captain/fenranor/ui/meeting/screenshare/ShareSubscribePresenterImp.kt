/*
 * Drives the subscriber side of a remote screen share by reacting to the base presenter's state
 * callbacks: idle, initial, sharing and pause. Depending on the state, it shows a loading message,
 * a render surface with an optional watermark, or a pause notice naming the sharer. Mark support
 * is steered through the shared MarkInfo flags: showMarkTrigger decides whether a MarkView should
 * exist, and shareReady records that one was already attached. While marking is active the sidebar
 * mark entry and the system writeboard are disabled, and onUnbind turns them back on. onBind
 * stores the view that the mark and name-change paths use, and it subscribes to view-setting,
 * frame-size and sharer-change streams.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare

import android.app.Activity
import android.view.SurfaceView
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenSurfaceView
import com.evrebex.captain.fenranor.model.sharescreen.Sharer
import com.evrebex.captain.fenranor.service.app.sidebar.ISidebarService
import com.evrebex.captain.fenranor.service.app.systemwriteboard.ISystemWriteboardService
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.isPlatformCanMark
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.MarkEngine
import com.synevel.remoteboard.ui.MarkView
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoRenderer

/**
 * The providers are read on every call, so each lookup sees the current sharer uid and surface
 * rather than values captured at construction.
 */
class ShareSubscribePresenterImp(
        stateObservable: Observable<ShareScreenInfo.State>,
        @Sharer private val mSharerProvider: Provider<String>,
        @ShareScreenSurfaceView private val mShareScreenSurfaceViewProvider: Provider<SurfaceView>,
        private val mMemberList: CopyOnWriteArrayList<MeetingMember>,
        private val mMenuInfo: MenuInfo,
        private val mMarkInfo: MarkInfo,
        private val mSidebarService: ISidebarService,
        private val mSystemWriteboardService: ISystemWriteboardService,
        private val mShareScreenInfo: ShareScreenInfo,
        private val mMeetingInfo: MeetingInfo,
        private val mWhiteboardService: IWhiteboardService,
        private val mDeviceInfo: DeviceInfo
) : ShareScreenBasePresenter<IShareSubscribeView>(mMeetingInfo, mShareScreenInfo, stateObservable), IShareSubscribeDelegate {

    companion object {
        private const val TAG = "ShareSubscribePresenter"
    }

    /**
     * Set only in onBind; methods without a view parameter reach the UI through it and do nothing
     * while it is null.
     */
    private var mView: IShareSubscribeView? = null

    /**
     * Filled in onSharing; updateWatermark targets it, so watermark changes before the surface
     * exists have no effect.
     */
    private var mSurfaceView: SurfaceView? = null

    /**
     * Created only when the mark trigger is shown and shareReady was still false.
     */
    private var mMarkView: MarkView? = null

    /**
     * Holds the current sharer's name subscription; listenMember replaces it and clearDisposable
     * drops it on each state change.
     */
    private var mDisposable: CompositeDisposable? = null

    /**
     * Dropping the mark view reference here means the next share that needs marking creates a
     * fresh one.
     */
    override fun onIdle(view: IShareSubscribeView) {
        view.hideLoading()
        mMarkView?.let {
            view.stopMarkView(it)
            mMarkView = null
        }
        clearDisposable()
    }

    override fun onInitial(view: IShareSubscribeView) {
        // Show loading, and allow to show message
        val name = findName(mSharerProvider.get())
        view.showLoadingMessage(name)
        clearDisposable()
    }

    override fun onSharing(view: IShareSubscribeView) {
        super.onSharing(view)

        val state = mMeetingInfo.state
        AppLogger.verboseWithTag(TAG, "onSharing state = $state")
        // Only a subscriber meeting state gets a render surface; any other state just clears the
        // name listener below.
        if (state == MeetingInfo.State.ScreenShareSubscriber) {
            // Posted to the main thread because it touches views, so it runs after the
            // clearDisposable call that follows it.
            AndroidSchedulers.mainThread().scheduleDirect {
                mSurfaceView = mShareScreenSurfaceViewProvider.get()
                val name = findName(mSharerProvider.get())
                view.showRenderSurfaceView(mSurfaceView!!, name)
                // Must come after mSurfaceView is assigned, since updateWatermark reads that
                // field.
                updateWatermark(mMeetingInfo.meetingViewSetting.enableWatermark)

                updateMarkViewVisible()
            }
        }

        clearDisposable()
    }

    /**
     * Works as a table over showMarkTrigger and shareReady. With trigger true and ready false, it
     * attaches a new MarkView, sets ready and disables the sidebar mark entry and system
     * writeboard. With trigger true and ready true, it only notifies the whiteboard service. With
     * trigger false, any attached view is removed, ready is reset and the toolbar is forced to
     * NONE.
     */
    private fun updateMarkViewVisible() {
        // show mark trigger control
        val member = findMember(mSharerProvider.get())
        // If the sharer is not in the member list, showMarkTrigger keeps its previous value.
        member?.let { mMarkInfo.showMarkTrigger = isPlatformCanMark(it) }
        AppLogger.infoWithTag(TAG, "initMarkView showMarkTrigger:${mMarkInfo.showMarkTrigger}, shareReady:${mMarkInfo.shareReady}, markToolbar state:${mMarkInfo.showMarkToolbar.name}")

        if (mMarkInfo.showMarkTrigger) {
            if (mMarkInfo.shareReady) {
                mWhiteboardService.shareReady()
            } else {
                mMarkView = MarkEngine.INSTANCE.getMarkView()
                mView?.showMarkView(mMarkView!!)

                mMarkInfo.shareReady = true
                mSidebarService.showMarkInSidebar(false)
                mSystemWriteboardService.enable(false)
            }
        } else {
            if (mMarkInfo.shareReady) {
                mMarkView?.let {
                    mView?.removeMarkViewWhenUnbind(it)
                    mMarkView = null
                }
                mMarkInfo.shareReady = false
            }
            mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
        }
    }

    /**
     * Pausing hides the mark toolbar. The trigger is shown only while not paused and the platform
     * can mark, so pause=true always yields showMarkTrigger false once the member is found.
     */
    override fun onSharePause(view: IShareSubscribeView, pause: Boolean) {
        AppLogger.infoWithTag(TAG, "onSharePause pause: $pause")
        if (pause && mMarkInfo.showMarkToolbar != MarkInfo.MarkSide.NONE) {
            mMarkInfo.showMarkToolbar =MarkInfo.MarkSide.NONE
        }

        // find member
        val member = findMember(mSharerProvider.get())
        member?.let {
            mMarkInfo.showMarkTrigger = !pause && isPlatformCanMark(it)

            // listen member name change
            listenMember(it)
        }

        AppLogger.infoWithTag(TAG, "shareReady:${mMarkInfo.shareReady}, showMarkTrigger:${mMarkInfo.showMarkTrigger}")

        // An unknown sharer produces an empty name in the pause notice.
        view.onSharePause(member?.name ?: "", pause)
    }

    /**
     * Takes the first member whose uid matches; an empty string covers both a missing member and a
     * null name.
     */
    private fun findName(uid: String): String {
        return mMemberList.firstOrNull { member -> member.uid == uid }?.name ?: ""
    }

    private fun findMember(uid: String): MeetingMember? {
        return mMemberList.firstOrNull { member -> member.uid == uid }
    }

    override fun onBind(view: IShareSubscribeView) {
        super.onBind(view)
        mView = view
        view.setDelegate(this)

        // Only settings for the Desktop view state reach the watermark update.
        addBinder(mMeetingInfo.getMeetingViewSettingObservable()
                .filter { it.viewState == IMeetingEngine.MeetingState.Desktop }
                .observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "meeting view setting update : $it")

            // Add watermark
            updateWatermark(it.enableWatermark)
        })

        // Zero-sized frames are dropped, and each size is forwarded 800 ms later. The whiteboard
        // hears about it only if its mark view is already attached to a parent.
        addBinder(mShareScreenInfo.activeDesktopFrameSizeObservable
                .filter { size -> size.width != 0 && size.height != 0 }
                .delay(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()), { size ->
            val isMarkViewAddedToParent = mWhiteboardService.isMarkViewAddedToParent()
            AppLogger.infoWithTag(TAG, "activeDesktopFrameSizeObservable size:$size, isMarkViewAddedToParent:$isMarkViewAddedToParent")
            if (isMarkViewAddedToParent) {
                mWhiteboardService.onFrameSizeChanged(size.width, size.height)
            }
        })

        // A new sharer may differ in mark support, so visibility is re-evaluated; a share left in
        // PAUSE is then moved to RESUME.
        addBinder(mShareScreenInfo.sharerChangeObservable.observeOn(AndroidSchedulers.mainThread()), {
            AppLogger.infoWithTag(TAG, "sharerChangeObservable it:$it, shareScreenInfoState:${mShareScreenInfo.state}")

            updateMarkViewVisible()

            if (mShareScreenInfo.state == ShareScreenInfo.State.PAUSE) {
                mShareScreenInfo.state = ShareScreenInfo.State.RESUME
            }
        })
    }

    override fun onUnbind(view: IShareSubscribeView) {
        mSurfaceView?.let {
            view.stopRenderSurfaceView(it)
            mSurfaceView = null
        }
        mMarkView?.let {
            view.removeMarkViewWhenUnbind(it)
        }
        // Resetting shareReady lets the next share go through the create branch of
        // updateMarkViewVisible again.
        mMarkInfo.shareReady = false
        mSidebarService.showMarkInSidebar(true)
        mSystemWriteboardService.enable(true)

        clearDisposable()
    }

    override fun stopMarkView(markView: MarkView) {
        mWhiteboardService.stopMarkView(markView)
    }

    private fun updateWatermark(enableWatermark: Boolean) {
        AppLogger.infoWithTag(TAG, "updateWaterMark enableWatermark: $enableWatermark")

        if (enableWatermark) {
            // The label is the terminal name passed through StringUtil.splitText with 16, then
            // "-", then the terminal number.
            val info = StringUtil.splitText(mDeviceInfo.terminateName, 16) + "-" + mDeviceInfo.terminalNumber
            addWatermark(mSurfaceView, info)
        } else {
            removeWatermark(mSurfaceView)
        }
    }

    /**
     * Only a SurfaceViewRenderer supports watermarks; any other SurfaceView, or null, is ignored.
     */
    private fun addWatermark(render: SurfaceView?, waterText: String) {
        (render as? SurfaceViewRenderer)?.let { surfaceViewRenderer ->
            val info = VideoRenderer.TextInfo()
            info.A = 26
            info.R = 51
            info.G = 51
            info.B = 51
            info.FontSize = 16
            info.Text = waterText

            // The renderer's hashCode serves as the watermark id, which removeWatermark reuses to
            // close the same watermark.
            surfaceViewRenderer.addWatermark(surfaceViewRenderer.hashCode(), info)

            AppLogger.infoWithTag(TAG, "addWaterMark tag: ${surfaceViewRenderer.hashCode()}  info.text: ${info.Text}")
        }
    }

    private fun removeWatermark(render: SurfaceView?) {
        (render as? SurfaceViewRenderer)?.let { surfaceViewRenderer ->
            surfaceViewRenderer.closeWatermark(surfaceViewRenderer.hashCode())
            AppLogger.infoWithTag(TAG, "closeWatermark tag: ${surfaceViewRenderer.hashCode()} ")
        }
    }

    /**
     * While the share is paused, a rename of this member re-sends the pause notice so the shown
     * name stays current.
     */
    private fun listenMember(member: MeetingMember) {
        // clear last disposable
        mDisposable?.dispose()

        mDisposable = CompositeDisposable()
        val nameDisposable = member.nameObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (mShareScreenInfo.state == ShareScreenInfo.State.PAUSE) {
                // Check is sharer
                if (mShareScreenInfo.getSharer() == member.uid) {
                    mView?.onSharePause(member.name ?: "", true)
                }
            }

        }, {
            // An error is logged and reported, and it ends this subscription.
            AppLogger.debugWithTag(TAG, it.toString())
            CrashReportUtil.generateCustomLog(it)
        })

        mDisposable?.apply {
            add(nameDisposable)
        }
    }

    override fun initMarkProgressDialog(activity: Activity?) {
        mWhiteboardService.initMarkProgressDialog(activity)
    }

    /**
     * Disposing and nulling together means a later listenMember starts from an empty slot.
     */
    private fun clearDisposable() {
        mDisposable?.dispose()
        mDisposable = null
    }

}
