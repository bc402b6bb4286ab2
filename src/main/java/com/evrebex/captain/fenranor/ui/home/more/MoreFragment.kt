/*
 * Shows the "more" menu as a grid and routes each tap to another screen through the
 * activity-scoped AFContactViewModel, to a settings app through ApkHelper, or to the delegate. A
 * lazily resolved presenter is attached in onResume and detached in onPause. While attached it
 * pushes the items through initMoreMenuItems and the red-dot state through hasJoinedInCompany and
 * hasNewVersion. Those two update the MenuItemInfo objects the adapter also holds, then rebind one
 * position. The type of the last tapped entry is kept so that the next menu build restores focus
 * to it.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.AFContactViewModel
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType
import com.evrebex.captain.fenranor.ui.widgets.AutoFocusRecyclerView
import com.evrebex.captain.fenranor.utils.ApkHelper
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmField

/**
 * 更多界面
 */
class MoreFragment : BaseFragment(), IMoreView {
    companion object {
        private const val TAG = "MoreFragment"
    }

    private var mContentView: View? = null
    private var mDelegate: IMoreDelegate? = null
    /**
     * Column count: 5 by default, lowered to the item count when there are fewer items, so 3 items
     * give 3 columns and 8 items give rows of 5 and 3.
     */
    private var mSpanCount: Int = 5
    private var mMoreMenuAdapter: MoreMenuAdapter? = null
    private var mMoreMenuItems: ArrayList<MenuItemInfo> = arrayListOf()
    private var mDisposable: CompositeDisposable? = null
    /**
     * Set on each tap except EXPERIENCE_CENTRE, handed to the adapter as its initial focus target
     * at the next initMoreMenuItems, then cleared.
     */
    private var mLastItemType: MenuItemType? = null
    private var mAFContactViewModel: AFContactViewModel? = null

    @JvmField
    var mPresenter: Lazy<IPresenter<IMoreView>>? = null

    /**
     * Looked up on every access; view!! throws if read before onCreateView has returned a view or
     * after onDestroyView.
     */
    private val moreMenuRecyclerView: AutoFocusRecyclerView
        get() = view!!.findViewById(R.id.moreMenuRecyclerView)

    private val suggestJoinCompanyToastLayout: RelativeLayout
        get() = view!!.findViewById(R.id.suggestJoinCompanyToastLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setDelegate(delegate: IMoreDelegate) {
        mDelegate = delegate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mContentView = inflater.inflate(R.layout.layout_more_fragment, container, false)
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to the hosting activity, so every user of that activity's
        // provider gets this same AFContactViewModel instance.
        activity?.run {
            mAFContactViewModel = ViewModelProvider(this).get(AFContactViewModel::class.java)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching here and reattaching in onResume means presenter pushes only reach the
        // fragment while it is resumed.
        mPresenter?.get()?.onDetach(this)
        mDisposable?.dispose()
        mDisposable = null
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.get()?.onAttach(this)
    }

    /**
     * Must run once the view exists, because moreMenuRecyclerView dereferences view!!.
     */
    override fun initMoreMenuItems(menuItems: ArrayList<MenuItemInfo>) {
        // The list is kept by reference and given to the adapter, so later red-dot changes to its
        // elements show on rebind.
        mMoreMenuItems = menuItems
        if (menuItems.size < 5) {
            mSpanCount = mMoreMenuItems.size
        }

        val layoutManager = GridLayoutManager(context, mSpanCount, RecyclerView.VERTICAL, false)
        moreMenuRecyclerView.layoutManager = layoutManager
        mMoreMenuAdapter = MoreMenuAdapter(mMoreMenuItems)
        // Null here makes the adapter focus position 0 instead of a remembered entry.
        mMoreMenuAdapter?.setInitFocusItem(mLastItemType)
        // Combined with getItemId returning the position, each item's id is its index.
        mMoreMenuAdapter?.setHasStableIds(true)

        mMoreMenuAdapter?.setOnMenuItemClickListener(object : OnMenuItemClickListener {
            override fun onItemClicked(item: MenuItemInfo) {
                AppLogger.verboseWithTag(TAG, "onItemClicked = ${item.type}")
                when (item.type) {
                    MenuItemType.ABOUT -> {
                        mLastItemType = MenuItemType.ABOUT
                        mAFContactViewModel?.showFragment("MoreAboutFragment")
                        StatisticsSDKProxy.postEvent("mh_homepage_more_about")
                    }

                    MenuItemType.DOWNLOAD -> {
                        mLastItemType = MenuItemType.DOWNLOAD
                        mAFContactViewModel?.showFragment("MoreDownloadFragment")
                        StatisticsSDKProxy.postEvent("mh_homepage_more_downloadApp")
                    }

                    MenuItemType.FEEDBACK -> {
                        mLastItemType = MenuItemType.FEEDBACK
                        mAFContactViewModel?.showFragment("MoreFeedbackFragment")
                        StatisticsSDKProxy.postEvent("mh_homepage_more_feedback")
                    }

                    MenuItemType.SYSTEM_SETTING -> {
                        mLastItemType = MenuItemType.SYSTEM_SETTING
                        // Falls back to openSystemSetting only when openSynevelSettings returns
                        // false.
                        if (!ApkHelper.openSynevelSettings(context)) {
                            ApkHelper.openSystemSetting(context)
                        }
                    }

                    MenuItemType.MEETING_SETTING -> {
                        mLastItemType = MenuItemType.MEETING_SETTING
                        mAFContactViewModel?.showFragment("MoreMeetingSettingFragment")
                        StatisticsSDKProxy.postEvent("mh_homepage_more_setup")
                    }

                    MenuItemType.LIVE -> {
                        mLastItemType = MenuItemType.LIVE
                        mAFContactViewModel?.showFragment("MoreJoinLiveFragment")
                        StatisticsSDKProxy.postEvent("mh_homepage_more_livebroadcast")
                    }

                    MenuItemType.SERVICE -> {
                        mLastItemType = MenuItemType.SERVICE
                        mAFContactViewModel?.showFragment("MoreServiceSettingFragment")
                        StatisticsSDKProxy.postEvent("mh_homepage_service")
                    }

                    MenuItemType.EXPERIENCE_CENTRE -> {
                        // Does not record mLastItemType, so a rebuilt menu will not restore focus
                        // to this entry.
                        mDelegate?.joinExperienceCentre()
                    }

                    else -> {
                    }
                }
            }
        })

        moreMenuRecyclerView.adapter = mMoreMenuAdapter!!
        // With no animator, notifyItemChanged redraws a red dot immediately instead of
        // cross-fading it.
        moreMenuRecyclerView.itemAnimator = null

        // Cleared after the adapter has taken it, so a rebuild with no tap in between focuses
        // position 0.
        mLastItemType = null
    }

    /**
     * Shows the SERVICE red dot while not joined. The scan keeps the last SERVICE match. With
     * none, the index stays 0, position 0 is rebound and the suggestion toast is hidden.
     */
    override fun hasJoinedInCompany(hasJoined: Boolean) {
        var serverMenuItem: MenuItemInfo? = null
        var servicePosition: Int = 0
        mMoreMenuItems.forEachIndexed { index, menuItemInfo ->
            if (menuItemInfo.type == MenuItemType.SERVICE) {
                serverMenuItem = menuItemInfo
                servicePosition = index
            }
        }
        serverMenuItem?.also {
            it.isShowRedDot = !hasJoined
        }
        mMoreMenuAdapter?.notifyItemChanged(servicePosition)

        initSuggestJoinCompanyToastLayout(hasJoined, serverMenuItem, servicePosition)
    }

    private fun initSuggestJoinCompanyToastLayout(
        hasJoined: Boolean,
        serverMenuItem: MenuItemInfo?,
        servicePosition: Int
    ) {
        if (!hasJoined && serverMenuItem != null && servicePosition >= 0) {
            val firstVisibleItemIndex =
                (moreMenuRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            // RecyclerView children are only the laid-out views, counted from the first visible
            // item. With service at 7 and first visible at 5, the child is 2. An index outside the
            // children gives null, which hides the toast.
            val visibleChildPosition = servicePosition - firstVisibleItemIndex
            val serverItemView = moreMenuRecyclerView.getChildAt(visibleChildPosition)

            if (null != serverItemView) {
                // Centres the toast over the item. With list x 100, item x 300, item width 200 and
                // toast width 160, x = 100 + 300 + 100 - 80 = 420.
                suggestJoinCompanyToastLayout.x =
                    moreMenuRecyclerView.x + serverItemView.x + serverItemView.width / 2 - suggestJoinCompanyToastLayout.width / 2
                // Puts the toast's bottom edge at the top of the item's icon container: list y
                // plus item y plus container y, minus toast height.
                suggestJoinCompanyToastLayout.y =
                    moreMenuRecyclerView.y - suggestJoinCompanyToastLayout.height + serverItemView.y +
                        serverItemView.findViewById<RelativeLayout>(R.id.menuImageContainer).y
                suggestJoinCompanyToastLayout.visibility = View.VISIBLE
            } else {
                suggestJoinCompanyToastLayout.visibility = View.INVISIBLE
            }
        } else {
            suggestJoinCompanyToastLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Same scan-and-rebind pattern as hasJoinedInCompany, but for the last ABOUT entry, and the
     * red dot follows the flag directly.
     */
    override fun hasNewVersion(hasNewVersion: Boolean) {
        var aboutMenuItem: MenuItemInfo? = null
        var servicePosition: Int = 0
        mMoreMenuItems.forEachIndexed { index, menuItemInfo ->
            if (menuItemInfo.type == MenuItemType.ABOUT) {
                aboutMenuItem = menuItemInfo
                servicePosition = index
            }
        }
        aboutMenuItem?.also {
            it.isShowRedDot = hasNewVersion
        }
        mMoreMenuAdapter?.notifyItemChanged(servicePosition)
    }

    /**
     * Returns the non-null type, so the cast throws while no activity is attached. The click
     * handler passes this to ApkHelper.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the inflated view so the fragment does not hold it after the view is destroyed.
        mContentView = null
    }
}
