/*
 * Builds the home "More" menu and keeps the view's registration and new-version indicators
 * current. On bind, the presenter makes itself the view's delegate and pushes a menu list whose
 * entries depend on server mode and device config. It then moves two observables onto the main
 * thread and forwards each of their values to a view method. joinExperienceCentre is the delegate
 * call behind the experience centre entry, and it joins the same room code that decides whether
 * that entry appears.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemType

import io.reactivex.android.schedulers.AndroidSchedulers

class MorePresenter(private val mContext: Context,
                    private val mDeviceInfo: DeviceInfo,
                    private val mDeviceConfigInfo: DeviceConfigInfo,
                    private val mOTAInfo: OTAInfo,
                    private val mServerInfo: ServerInfo,
                    private val mMeetingControlService: IMeetingControlService): ReactivePresenter<IMoreView>(), IMoreDelegate {
    /**
     * Order matters: the delegate is set before the menu is pushed, so the view can already call
     * back when items are shown.
     */
    override fun onBind(view: IMoreView) {
        view.setDelegate(this)
        initMoreMenuItems(view)

        // Emissions go to the Android main thread because the callback updates the view.
        val isDeviceRegisteredObservable = mDeviceInfo.isDeviceRegisteredObservable.observeOn(AndroidSchedulers.mainThread())
        addBinder(isDeviceRegisteredObservable, {
            view.hasJoinedInCompany(it)
        })

        val hasNewVersionObservable = mOTAInfo.hasNewVersionObservable.observeOn(AndroidSchedulers.mainThread())
        addBinder(hasNewVersionObservable, {
            view.hasNewVersion(it)
        })
    }

    override fun onUnbind(view: IMoreView) {

    }

    /**
     * The list keeps this fixed order: LIVE, SYSTEM_SETTING, MEETING_SETTING, optional
     * EXPERIENCE_CENTRE, SERVICE, optional DOWNLOAD and FEEDBACK, ABOUT. For example, a privatized
     * server gives 5 items, and a public server with a room code gives 8.
     */
    private fun initMoreMenuItems(view: IMoreView) {
        val menuItems = ArrayList<MenuItemInfo>()
        menuItems.add(MenuItemInfo(MenuItemType.LIVE, mContext.getString(R.string.text_join_live), R.drawable.ic_home_menu_item_share))
        menuItems.add(MenuItemInfo(MenuItemType.SYSTEM_SETTING, mContext.getString(R.string.more_system_setting), R.drawable.ic_home_menu_item_sys_setting))
        menuItems.add(MenuItemInfo(MenuItemType.MEETING_SETTING, mContext.getString(R.string.more_meeting_setting), R.drawable.ic_home_menu_item_meeting_setting))
        // The entry needs both a public server and a non-empty room code, since
        // joinExperienceCentre has nothing to join without that code.
        if (!mServerInfo.isPrivatization && mDeviceConfigInfo.experienceRoomCode.isNotEmpty()) {
            menuItems.add(MenuItemInfo(MenuItemType.EXPERIENCE_CENTRE, mContext.getString(R.string.text_experience_centre), R.drawable.ic_experience_centre_menu_item))
        }
        menuItems.add(MenuItemInfo(MenuItemType.SERVICE, mContext.getString(R.string.text_service), R.drawable.ic_home_menu_item_service))
        if (!mServerInfo.isPrivatization) {
            menuItems.add(MenuItemInfo(MenuItemType.DOWNLOAD, mContext.getString(R.string.more_download_page_title), R.drawable.ic_home_menu_item_download))
            menuItems.add(MenuItemInfo(MenuItemType.FEEDBACK, mContext.getString(R.string.more_feedback), R.drawable.ic_home_menu_item_feedback))
        }
        menuItems.add(MenuItemInfo(MenuItemType.ABOUT, mContext.getString(R.string.more_about), R.drawable.ic_home_menu_item_about))

        view.initMoreMenuItems(menuItems)
    }

    override fun joinExperienceCentre() {
        // Audio and video start muted when joining the experience room.
        mMeetingControlService.join(mDeviceConfigInfo.experienceRoomCode, muteAudio = true, muteVideo = true, customName = "")
    }
}
