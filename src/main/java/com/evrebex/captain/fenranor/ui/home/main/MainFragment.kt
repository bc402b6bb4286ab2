/*
 * Runs the home screen of the meeting app. It builds a menu whose entries depend on the product
 * series, and it shows a clock that system time broadcasts keep current. It also shows either a
 * camera preview or a background image loaded on a background thread, along with appointment info,
 * a fixed-meeting-code popup and an HTML web view. Menu clicks go to the IMainDelegate for meeting
 * actions or to the host Callback for page navigation. If setMainDelegate or setCallback has not
 * been called, those clicks only log. The view tree is cached in mView and built only when it is
 * null. onDestroyView clears it and sets the flag that makes the next onResume restore menu focus.
 */
package com.evrebex.captain.fenranor.ui.home.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.appointment.AppointmentDisplayInfo
import com.evrebex.captain.fenranor.model.statistics.StatisticsHelper
import com.evrebex.captain.fenranor.ui.PresenterBaseFragment
import com.evrebex.captain.fenranor.ui.widgets.HomeMenuView
import com.evrebex.captain.fenranor.ui.widgets.ItemMenu
import com.evrebex.captain.fenranor.ui.widgets.LifecycleWebView
import com.evrebex.captain.fenranor.ui.widgets.dialogs.AlertDialog
import com.evrebex.captain.fenranor.ui.widgets.popupwindow.CommonPopupWindow
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 主界面
 */
class MainFragment : PresenterBaseFragment<IMainView>(), IMainView {
    companion object {
        private const val TAG = "MainFragment"
        const val KEY_RECOVER_FOCUS = "KEY_RECOVER_FOCUS"
        /**
         * Stores the flag in the arguments Bundle under KEY_RECOVER_FOCUS. No code shown here
         * reads it back.
         */
        fun newInstance(needRecoverFocus: Boolean): MainFragment =
            MainFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean(KEY_RECOVER_FOCUS, needRecoverFocus)
                }

                arguments = bundle
            }
    }

    /**
     * Starts false. onDestroyView sets it true, so every onResume after a view rebuild restores
     * focus to mFocusItemId.
     */
    private var mNeedRecoveryFocus: Boolean = false
    /**
     * Holds the background drawable after a load on the io thread. releaseBgCache recycles its
     * bitmap and clears it, and the next updateDefaultBgVisible(true) then reloads it.
     */
    private var mBgDrawableCache: Drawable? = null
    /**
     * Tracks the background load that is in flight. It is disposed before a new load starts and in
     * onStop, so an old load cannot deliver into a stopped page.
     */
    private var mCreateBgDrawableDisposable: Disposable? = null

    interface Callback {
        fun showCallPage()
        fun showJoinPage()
        fun showMorePage()
        fun showShareScreen()
    }

    /**
     * The pattern puts Chinese year, month and day markers, the full weekday name and 24-hour time
     * on one line. The zone is reset in onCreateView and on ACTION_TIMEZONE_CHANGED because a
     * SimpleDateFormat keeps the zone it was given.
     */
    private val mDateTimeFormatter = SimpleDateFormat("yyyy年MM月dd日  EEEE  HH:mm", Locale.getDefault())

    private var mCallback: Callback? = null
    private var mView: View? = null
    private var mAlertDialog: AlertDialog? = null
    /**
     * Rebuilt by initItemMenus and handed to HomeMenuView. It holds four or five entries depending
     * on the product series.
     */
    private var mItemMenus: ArrayList<ItemMenu> = arrayListOf()
    internal var mMainDelegate: IMainDelegate? = null
    /**
     * Holds the id of the last clicked menu item, starting at the create-meeting item. It is
     * restored after the view is rebuilt and on resume.
     */
    internal var mFocusItemId: Int = R.id.createMeetingLayout
    /**
     * Cached popup. It is reused only while it is showing, and showFixedMeetingCodeWindow drops it
     * otherwise.
     */
    internal var mFixedMeetingCodeWindow: CommonPopupWindow? = null
    /**
     * Set in onResume and compared in showFixedMeetingCodeWindow so that arrow clicks within 300
     * ms of a resume are ignored.
     */
    private var mFragmentResumeTime: Long = 0

    override fun getViewToAttach(): IMainView = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        AppLogger.verboseWithTag(TAG, "onCreateView")
        // 如果mView为空，认为是第一次加载界面，对控件进行初始化，界面常驻时不需要重复加载
        if (mView == null) {
            // The menu list must be filled before setUpMenuItems reads it a few lines below.
            initItemMenus()
            mView = inflater.inflate(R.layout.fragment_main_layout, container, false)
            mView?.findViewById<HomeMenuView>(R.id.homeMenuView)?.setUpMenuItems(mItemMenus)

            mView?.findViewById<HomeMenuView>(R.id.homeMenuView)?.setMenuItemClickListener {
                // The id is stored before dispatch so that the same item regains focus after a
                // rebuild or resume, even when the delegate or callback is null.
                mFocusItemId = it
                when (it) {
                    R.id.createMeetingLayout -> {
                        ActionLogger.i(TAG, "menu create meeting")
                        // Marks the coming meeting as created from the homepage before the
                        // delegate is asked to create it.
                        StatisticsHelper.meetingCreateJoinType = StatisticsHelper.MeetingCreateJoinType.HOMEPAGE_CREATE
                        StatisticsSDKProxy.postEvent("mh_homepage_startMeeting")
                        mMainDelegate?.createMeeting()
                    }
                    R.id.joinMeetingLayout -> {
                        ActionLogger.i(TAG, "menu join meeting")
                        StatisticsSDKProxy.postEvent("mh_homepage_joinMeeting_start")
                        mCallback?.showJoinPage()
                    }
                    R.id.callLayout -> {
                        ActionLogger.i(TAG, "menu call")
                        StatisticsSDKProxy.postEvent("mh_homepage_addressbookInvite")
                        mCallback?.showCallPage()
                    }
                    R.id.sharePPTLayout -> {
                        ActionLogger.i(TAG, "menu open screen share app")
                        mCallback?.showShareScreen()
                    }
                    R.id.moreLayout -> {
                        ActionLogger.i(TAG, "menu more")
                        StatisticsSDKProxy.postEvent("mh_homepage_more")
                        mCallback?.showMorePage()
                    }
                }
            }

            mView?.findViewById<HomeMenuView>(R.id.homeMenuView)
                ?.setMenuArrowClickListener { itemId, arrowAnchor ->
                    if (itemId == R.id.createMeetingLayout) {
                        // If there is no delegate, or it has no code or password, the popup is
                        // built with empty strings. The password is masked in the log below.
                        val fixedMeetingCode = mMainDelegate?.fixedMeetingCode ?: ""
                        val fixedMeetingPassword = mMainDelegate?.fixedMeetingPassword ?: ""
                        ActionLogger.i(
                            TAG, "click show fixed meeting code window",
                            "fixedMeetingCode:$fixedMeetingCode",
                            "password:***"
                        )

                        showFixedMeetingCodeWindow(
                            arrowAnchor,
                            fixedMeetingCode,
                            fixedMeetingPassword
                        )
                    }
                }
            initEagleWebView()
        }

        // The zone is reapplied on every view creation, and the clock is painted at once instead
        // of waiting up to a minute for the next ACTION_TIME_TICK.
        mDateTimeFormatter.timeZone = TimeZone.getDefault()
        refreshDateTime()

        // 重新选中之前选中的项
        mView?.findViewById<HomeMenuView>(R.id.homeMenuView)?.restoreFocusItem(mFocusItemId)

        // Set on every onCreateView call, so the appointment view always forwards joins to the
        // current delegate.
        mView?.findViewById<AppointmentView>(R.id.appointmentView)?.setJoinMeetingCallback { meetingCode, meetingPassword ->
            mMainDelegate?.joinAppointmentMeeting(meetingCode, meetingPassword)
        }
        // After onDestroyView this is a fresh tree, because mView was set to null there.
        return mView
    }

    /**
     * 根据设备初始化HomeMenu项
     */
    private fun initItemMenus() {
        // Clearing first keeps repeated calls from adding the same items twice.
        mItemMenus.clear()

        // 创建视频会议
        mItemMenus.add(ItemMenu(R.id.createMeetingLayout, R.drawable.icon_home_video, R.string.main_btn_create_meeting, true))

        // MS and TC series get an extra screen-share entry. For example, MS gives create, join,
        // call, share and more (five items), while other devices get four. Create is always first
        // and more is always last.
        if (ProductUtil.isSeriesMS() || ProductUtil.isSeriesTC()) {
            mItemMenus.add(ItemMenu(R.id.joinMeetingLayout, R.drawable.icon_home_share, R.string.main_btn_join_meeting))
            mItemMenus.add(ItemMenu(R.id.callLayout, R.drawable.icon_home_call, R.string.main_btn_call))
            mItemMenus.add(ItemMenu(R.id.sharePPTLayout, R.drawable.icon_home_screen_share, R.string.main_btn_open_screen_share))
        } else {
            mItemMenus.add(ItemMenu(R.id.joinMeetingLayout, R.drawable.icon_home_share, R.string.main_btn_join_meeting))
            mItemMenus.add(ItemMenu(R.id.callLayout, R.drawable.icon_home_call, R.string.main_btn_call))
        }

        mItemMenus.add(ItemMenu(R.id.moreLayout, R.drawable.icon_home_more, R.string.main_btn_more))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the clock keeps updating across view
        // rebuilds while the fragment lives. Both calls go through getContext, which throws if
        // there is no activity.
        registerReceiver()
        AppLogger.verboseWithTag(TAG, "onCreate")
    }

    override fun onResume() {
        super.onResume()
        // The resume time is recorded before anything else so the popup guard measures from this
        // moment.
        mFragmentResumeTime = System.currentTimeMillis()

        mView?.findViewById<HomeMenuView>(R.id.homeMenuView)?.showHomeMenuView()

        // False on the first resume, because onCreateView has already restored focus then.
        if (mNeedRecoveryFocus) {
            AppLogger.infoWithTag(TAG, "onResume restoreFocusItem")
            mView?.findViewById<HomeMenuView>(R.id.homeMenuView)?.restoreFocusItem(mFocusItemId)
        }
        // 检查Intent中是否包含Uri，进行对应处理
        activity?.intent?.let {
            it.data?.let { uri ->
                mMainDelegate?.handleIntentUri(uri)
                // The data is cleared after handling so the same Uri is not handled again on a
                // later resume.
                activity?.intent?.data = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate and uses the same activity context.
        context.unregisterReceiver(broadcastReceiver)
    }

    fun setCallback(callback: Callback) {
        mCallback = callback
    }

    private fun refreshDateTime() {
        // Each call formats the current time with the formatter's current zone. It does nothing
        // while mView is null.
        mView?.findViewById<AppCompatTextView>(R.id.dateTimeTextView)?.text = mDateTimeFormatter.format(Date())
    }

    private fun registerReceiver() {
        // Listens for date, time and zone changes plus the per-minute tick so the displayed minute
        // stays correct.
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
        }
        context.registerReceiver(broadcastReceiver, intentFilter)
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let {
                when (it) {
                    Intent.ACTION_DATE_CHANGED,
                    Intent.ACTION_TIME_CHANGED -> refreshDateTime()
                    Intent.ACTION_TIME_TICK -> refreshDateTime()
                    // A zone change needs the formatter updated before redrawing. Otherwise the
                    // old offset would still be applied.
                    Intent.ACTION_TIMEZONE_CHANGED -> {
                        // 时区变化时，重新更新时区设置
                        mDateTimeFormatter.timeZone = TimeZone.getDefault()
                        refreshDateTime()
                    }
                }
            }
        }
    }

    override fun setMainDelegate(delegate: IMainDelegate) {
        this.mMainDelegate = delegate
    }

    override fun getContext(): Context {
        // Returns the hosting activity and throws if the fragment is detached. Receiver
        // registration, popup creation and the Glide load all go through this.
        return activity ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

    override fun showMoreItemRedDot(show: Boolean) {
        AppLogger.verboseWithTag(TAG, " showMoreItemRedDot show: $show ")
        // Requires an existing view because of view!!.
        view!!.findViewById<HomeMenuView>(R.id.homeMenuView).showMoreMenuRedDot(R.id.moreLayout, show)
    }

    override fun showLocalPreview(isShowLocalPreview: Boolean, surfaceView: SurfaceView?) {
        // Showing the preview hides and releases the background and adds the surface full-size to
        // the container. Hiding the preview brings back the background, which may start a load,
        // and empties the container.
        if (isShowLocalPreview) {
            updateDefaultBgVisible(false)
            view!!.findViewById<RelativeLayout>(R.id.previewContainer).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.previewContainer).addView(
                surfaceView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            updateDefaultBgVisible(true)
            view!!.findViewById<RelativeLayout>(R.id.previewContainer).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.previewContainer).removeAllViews()
        }
    }

    /**
     * 主动调用释放Bitmap
     */
    fun releaseBgCache() {
        // Only a BitmapDrawable whose bitmap is not yet recycled gets recycled. The cache
        // reference is cleared in every case, so the next show reloads the image.
        mBgDrawableCache?.let {
            val bitmap = (it as? BitmapDrawable)?.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
                AppLogger.verboseWithTag(TAG, "bg cache recycle")
            }
            mBgDrawableCache = null
        }
    }

    private fun updateDefaultBgVisible(show: Boolean) {
        AppLogger.verboseWithTag(TAG, "updateDefaultBgVisible:$show")
        // The show path with an empty cache loads the image on an io thread, and with a full cache
        // it reuses the drawable. The hide path drops the ImageView's reference to the image.
        if (show) {
            // 缓存为空时在后台线程加载背景图
            if (mBgDrawableCache == null) {
                // Cancels any earlier load so that only the newest one can write the drawable into
                // the view.
                mCreateBgDrawableDisposable?.dispose()
                mCreateBgDrawableDisposable = Single.create<Boolean> {
                    mBgDrawableCache = try {
                        // Glide's submit().get() blocks the io thread until decoding finishes.
                        // skipMemoryCache keeps the bitmap out of Glide's memory cache, so
                        // mBgDrawableCache holds it.
                        Glide.with(context.applicationContext)
                            .load(R.drawable.ic_bg_main_group)
                            .skipMemoryCache(true)
                            .submit()
                            .get()
                    } catch (e: InterruptedException) {
                        // disposed while it waits (the page stopped): nobody takes the error
                        it.tryOnError(e)
                        return@create
                    }

                    // Errors from get() other than interruption are thrown out of the create
                    // block, and Single.create routes them to the error consumer below.
                    it.onSuccess(true)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread after the load and needs the view to still
                        // exist.
                        view!!.findViewById<AppCompatImageView>(R.id.defaultBg).setImageDrawable(mBgDrawableCache)
                    }, {
                        // On failure the image is cleared and the error is only logged, so the
                        // background stays empty.
                        view!!.findViewById<AppCompatImageView>(R.id.defaultBg).setImageDrawable(null)
                        AppLogger.debugWithTag(TAG, it.toString())
                    })
            } else {
                view!!.findViewById<AppCompatImageView>(R.id.defaultBg).setImageDrawable(mBgDrawableCache)
            }
        } else {
            // 释放图片引用
            view!!.findViewById<AppCompatImageView>(R.id.defaultBg).setImageDrawable(null)
        }

        // Visibility changes right away, while the image may arrive later from the io thread.
        view!!.findViewById<View>(R.id.defaultBg).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun removeLocalPreview() {
        view!!.findViewById<RelativeLayout>(R.id.previewContainer).removeAllViews()
    }

    override fun updateAppointmentInfo(displayInfo: AppointmentDisplayInfo) {
        // The appointment area is hidden when there is no first entry, and the second entry is
        // only pushed when a first one exists.
        view!!.findViewById<AppointmentView>(R.id.appointmentView).visibility =
            if (displayInfo.firstInfo == null) View.GONE else View.VISIBLE
        if (displayInfo.firstInfo != null) {
            view!!.findViewById<AppointmentView>(R.id.appointmentView).updateFirstInfo(displayInfo.firstInfo)
            view!!.findViewById<AppointmentView>(R.id.appointmentView).updateSecondInfo(displayInfo.secondInfo)
        }
    }

    override fun showPasswordDialog(meetingId: String, errorCode: Int, hasEnterPassword: Boolean) {
        view!!.findViewById<AppointmentView>(R.id.appointmentView).showPasswordDialog(meetingId, errorCode, hasEnterPassword)
    }

    override fun dismissAllDialog() {
        view!!.findViewById<AppointmentView>(R.id.appointmentView).dismissAllDialog()
        // Closes the fixed-code popup together with the appointment dialogs.
        mFixedMeetingCodeWindow?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.verboseWithTag(TAG, "onDestroyView")
        // 设置界面恢复焦点标志
        mNeedRecoveryFocus = true

        // The list is emptied and replaced, and mView is dropped, so the next onCreateView
        // rebuilds the menu and view tree.
        mItemMenus.clear()
        mItemMenus = arrayListOf()
        mView = null
    }

    override fun onStop() {
        super.onStop()
        AppLogger.verboseWithTag(TAG, "onStop")
        // The load is stopped before hiding the background so that a late result does not set an
        // image after the stop.
        mCreateBgDrawableDisposable?.dispose()
        mCreateBgDrawableDisposable = null
        updateDefaultBgVisible(false)
        // 移除菜单中的子视图
        mView?.findViewById<HomeMenuView>(R.id.homeMenuView)?.removeAllViews()
    }

    /**
     * Ignores arrow clicks that come too soon after resume or while the popup is open. Otherwise
     * it builds a new popup and drops it below the arrow.
     */
    private fun showFixedMeetingCodeWindow(arrowAnchor: View, fixedMeetingCode: String, fixedMeetingPassword: String) {
        val passTime = System.currentTimeMillis() - mFragmentResumeTime
        // Example: a click 120 ms after onResume is logged and ignored, while one at 300 ms or
        // later goes through.
        if ( passTime < 300) {
            AppLogger.infoWithTag(TAG, "showFixedMeetingCodeWindow time=${passTime}ms show too fast")
            return
        }

        AppLogger.infoWithTag(TAG, "showFixedMeetingCodeWindow meetingCode=$fixedMeetingCode password=*** time=${passTime}ms")
        if (mFixedMeetingCodeWindow?.isShowing == true) {
            AppLogger.verboseWithTag(TAG, "showFixedMeetingCodeWindow isShowing")
            return
        }
        // Any stored window reaching this point is not showing. Dropping it makes
        // getFixedMeetingCodeWindow build one with the current code and password.
        mFixedMeetingCodeWindow = null

        // The negative x31 and y35 offsets shift the popup left and up from the anchor's
        // bottom-left corner.
        getFixedMeetingCodeWindow(fixedMeetingCode, fixedMeetingPassword).showAsDropDown(
            arrowAnchor,
            -dimen(context, R.dimen.x31), -dimen(context, R.dimen.y35))
    }

    private fun getFixedMeetingCodeWindow(fixedMeetingCode: String, fixedMeetingPassword: String): CommonPopupWindow {
        // A window that is not showing is dropped before this call, so a new one is built with
        // the current code and password in its view and in the create listener.
        if (mFixedMeetingCodeWindow != null) {
            AppLogger.infoWithTag(TAG, "getFixedMeetingCodeWindow old object")
            return mFixedMeetingCodeWindow!!
        }
        AppLogger.infoWithTag(TAG, "getFixedMeetingCodeWindow new object")

        val view = FixedMeetingCodeView(context)
        view.setFixedMeetingCode(fixedMeetingCode)
        view.setEnterMeetingPassword(fixedMeetingPassword)
        // The listener keeps the code and password from this call. It closes the popup, puts focus
        // back on the create item, asks the delegate to create the fixed meeting, and records
        // create as the focused item.
        view.setCreateMeetingClickListener {
            ActionLogger.i(TAG, "click create fixed meeting",
                "meetingCode:$fixedMeetingCode",
                "password:***"
            )
            mFixedMeetingCodeWindow?.dismiss()
            this@MainFragment.view!!.findViewById<HomeMenuView>(R.id.homeMenuView).restoreFocusItem(R.id.createMeetingLayout)

            mMainDelegate?.createFixedMeeting(fixedMeetingCode, fixedMeetingPassword)
            mFocusItemId = R.id.createMeetingLayout
        }

        // Dismissing only closes the popup and returns focus to the create item without starting a
        // meeting.
        view.setDismissListener {
            mFixedMeetingCodeWindow?.dismiss()
            this@MainFragment.view!!.findViewById<HomeMenuView>(R.id.homeMenuView).restoreFocusItem(R.id.createMeetingLayout)
        }

        // The new window is stored before it is returned, so the caller's isShowing check sees it
        // on the next arrow click.
        mFixedMeetingCodeWindow = CommonPopupWindow(context)
        mFixedMeetingCodeWindow?.setContentView(view)
        return mFixedMeetingCodeWindow!!
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initEagleWebView() {
        // Ties the web view to this fragment's lifecycle and makes it visible once, when the view
        // is first built.
        mView?.findViewById<LifecycleWebView>(R.id.leftBottomEagleView)?.setLifecycleOwner(this)
        mView?.findViewById<LifecycleWebView>(R.id.leftBottomEagleView)?.showWebView = true
    }

    override fun showLeftBottomEagle(show: Boolean, leftBottomContent: String) {
        // The visibility flag is set first, and content is loaded only when shown, as HTML with a
        // null base URL in UTF-8.
        mView?.findViewById<LifecycleWebView>(R.id.leftBottomEagleView)?.showWebView = show
        if (show) {
            mView?.findViewById<LifecycleWebView>(R.id.leftBottomEagleView)
                ?.loadDataWithBaseURL(null, leftBottomContent, "text/html", "UTF-8", null)
        }
    }

    override fun sendKeyEvent(keycode: Int) {
        super.sendKeyEvent(keycode)
    }
}
