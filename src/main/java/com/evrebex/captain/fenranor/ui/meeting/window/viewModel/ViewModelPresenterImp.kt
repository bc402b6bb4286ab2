/*
 * Presenter for the view-mode window. On bind it pushes the saved camera-only and auto-loop flags
 * and the config switches into the view, registers itself as the view's delegate, and binds
 * meeting streams that force speaker mode when another venue is main. User actions come back
 * through the IViewModeDelegate methods, which write to the shared ViewModeInfo and MenuInfo or
 * show toasts. changeViewMode first runs canChangeViewModel to decide whether the change is
 * allowed.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.ViewMode
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.model.config.FunctionConfig
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast

import com.synevel.logger.AppLogger

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ViewModelPresenterImp (private val mContext: Context,
                             private val mMeetingInfo: MeetingInfo,
                             @MeetingUID private val mSelfUid: Provider<String>,
                             private val mMenuInfo: MenuInfo,
                             @FunctionConfig private val mFunctionConfigModel: FunctionConfigModel,
                             private val mMeetingMemberListObservable: Observable<List<MeetingMember>>,
                             private val mViewModeInfo: ViewModeInfo,
                             private val mDisplayInfo: DisplayInfo
) : ReactivePresenter<IViewModelView>(),IViewModeDelegate {

    /**
     * Held after onBind so the stream callbacks and the delegate methods can reach the view;
     * onUnbind leaves it set.
     */
    private var mView: IViewModelView? = null

    companion object {
        private const val TAG = "ViewModelPresenterImp"
    }
    override fun onBind(view: IViewModelView) {
        AppLogger.verboseWithTag(TAG,"ViewModelPresenterImp onBind")
        mView = view
        mView?.switchOnlyShowCameraOpen(mViewModeInfo.isOnlyShowCameraOpen)
        mView?.switchAutoLoopVideo(mViewModeInfo.isAutoLoopVideo)
        // Registers this presenter so the view's user actions come back through the
        // IViewModeDelegate methods below.
        mView?.setDelegate(this)
        // Empty main-venue uids only clear the host flag in doOnNext and are then filtered out, so
        // the block below runs only while some venue is main.
        addBinder(mMeetingInfo.getMainVenueUidObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { if (!isNonEmptyUid(it)) mViewModeInfo.isHostSettingViewModeHadChanged = false }
            .filter { isNonEmptyUid(it) })
        {
            AppLogger.verboseWithTag(TAG,"ViewModelPresenterImp mainVenueUidObservable " + "VenueUid: ${mMeetingInfo.mainVenueUid} " +
                    "mIsInMainVenueMode: ${mMeetingInfo.mIsInMainVenueMode } " +
                    "isHostViewModeHadChanged："+ mViewModeInfo.isHostSettingViewModeHadChanged +"}")
            if (it.isEmpty()) {
                mViewModeInfo.isHostSettingViewModeHadChanged = false
            }
            // Reads the stored mainVenueUid rather than the emitted value; nothing happens when
            // this device is itself the main venue.
            if (mMeetingInfo.mainVenueUid != mSelfUid.get()) {
                if (mMeetingInfo.selfIsHost) {
                    // A host is switched to speaker mode once per main-venue period. For example,
                    // uids A then B switch only on A, but A, empty, B switch on both, because the
                    // empty value resets the flag. A non-host is switched on every emission.
                    if (!mViewModeInfo.isHostSettingViewModeHadChanged) {
                        mViewModeInfo.isHostSettingViewModeHadChanged = true
                        mView?.switchViewMode(ViewMode(ViewModeType.SPEAKER))
                    }
                } else {
                    mView?.switchViewMode(ViewMode(ViewModeType.SPEAKER))
                }
            }
        }

        addBinder(mViewModeInfo.isOnlyShowCameraOpenObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.switchOnlyShowCameraOpen(it)
        }

        addBinder(mViewModeInfo.isAutoLoopVideoObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.switchAutoLoopVideo(it)
        }

        addBinder(mViewModeInfo.viewModeObservable.observeOn(AndroidSchedulers.mainThread())){
            view.updateViewMode(it)
        }

        // Losing the host role while another venue is main forces speaker mode, matching what
        // non-hosts get from the main-venue binding.
        addBinder(mMeetingInfo.getSelfIsHostObservable().observeOn(AndroidSchedulers.mainThread())){
            if (!it && mMeetingInfo.mainVenueUid.isNotEmpty()){
                if (mMeetingInfo.mainVenueUid != mSelfUid.get()){
                    mView?.switchViewMode(ViewMode(ViewModeType.SPEAKER))
                }
            }
        }

        addBinder(mMeetingMemberListObservable.observeOn(AndroidSchedulers.mainThread())) { list ->
            val meetingMember = list.firstOrNull { mSelfUid.get() == it.uid } ?: return@addBinder
            mView?.setUserRole(mSelfUid.get(), meetingMember.role.type)
        }

        // The config decides which of the two modes the view may offer.
        view.enableGalleryViewMode(mFunctionConfigModel.configuration.enable_gallery_view_mode)
        view.enableSpeakerViewMode(mFunctionConfigModel.configuration.enable_speaker_view_mode)
    }

    private fun isNonEmptyUid(uid: String): Boolean {
        return uid.isNotEmpty()
    }

    override fun onUnbind(view: IViewModelView) {

    }

    override fun onCloseWindow() {
        mMenuInfo.isViewModelWindowShow = false
    }

    override fun isCustomLayoutLimit(): Boolean {
        // Limited only when custom layout is on and there is a single display; with two displays,
        // mode changes stay allowed.
        return mViewModeInfo.isOpenCustomLayout && !mDisplayInfo.isDoubleDisplay
    }

    override fun setIsOnlyShowCameraOpen(isOpen: Boolean) {
        // The value is stored even under custom layout; the toast only informs the user.
        mViewModeInfo.isOnlyShowCameraOpen = isOpen
        if (mViewModeInfo.isOpenCustomLayout) {
            CustomToast.show(mContext, mContext.getString(R.string.tip_only_show_camera_open_custom_layout))
        }
    }

    override fun setAutoLoopVideo(isOpen: Boolean) {
        AppLogger.infoWithTag(TAG,"setAutoLoopVideo isOpen: $isOpen")
        mViewModeInfo.isAutoLoopVideo = isOpen
    }

    override fun changeViewMode(viewMode: ViewMode) {
        // Only code 0 stores the mode; -1 and -2 leave it unchanged and show a toast.
        when(canChangeViewModel()) {
            0 -> mViewModeInfo.viewMode = viewMode
            -1 -> CustomToast.showWithIcon(mContext, mContext.getString(R.string.can_not_chagne_gallery_view_text), R.drawable.icon_go)
            -2 -> CustomToast.showWithIcon(mContext, mContext.getString(R.string.tip_open_custom_layout_viewmode_disable))
        }
    }

    /**
     * 返回0表示可以切换，-1表示主会场不是自己，-2表示自定义布局限制
     */
    private fun canChangeViewModel(): Int {
        val mainVenueUid = mMeetingInfo.mainVenueUid
        AppLogger.infoWithTag(TAG,"canChangeViewModel mainVenueUid: $mainVenueUid uid: ${mSelfUid.get().toString()} ")
        // Checked first, so even a host gets -2 while custom layout is limited.
        if (isCustomLayoutLimit()) {
            // 自定义布局限制，不可切换
            return -2
        }

        if(mMeetingInfo.selfIsHost){
            // 是主持人
            return 0
        }

        // A non-host may change only when it is the main venue or no main venue is set; for
        // example, self A with main venue B gives -1.
        if (!mMeetingInfo.selfIsHost && (mSelfUid.get() == mainVenueUid || mainVenueUid.isEmpty())) {
            return 0
        }

        return -1
    }
}
