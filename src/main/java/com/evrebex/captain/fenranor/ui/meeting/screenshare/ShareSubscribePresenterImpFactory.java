package com.evrebex.captain.fenranor.ui.meeting.screenshare;

import android.view.SurfaceView;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.mark.MarkInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.service.app.sidebar.ISidebarService;
import com.evrebex.captain.fenranor.service.app.systemwriteboard.ISystemWriteboardService;
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService;

import d.a.a_2;

import io.reactivex.Observable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates a new ShareSubscribePresenterImp on every get(), with no caching. The member list
 * arrives as the CopyOnWriteArrayList the provider returns, so iterating it sees a snapshot even
 * while other threads change the list.
 */
public final class ShareSubscribePresenterImpFactory implements c_2<ShareSubscribePresenterImp> {

    private final a_2<Observable<ShareScreenInfo.State>> stateObservableProvider;
    private final a_2<String> sharerProvider;
    private final a_2<SurfaceView> shareScreenSurfaceViewProvider;
    private final a_2<CopyOnWriteArrayList<MeetingMember>> memberListProvider;
    private final a_2<MenuInfo> menuInfoProvider;
    private final a_2<MarkInfo> markInfoProvider;
    private final a_2<ISidebarService> sidebarServiceProvider;
    private final a_2<ISystemWriteboardService> systemWriteboardServiceProvider;
    private final a_2<ShareScreenInfo> shareScreenInfoProvider;
    private final a_2<MeetingInfo> meetingInfoProvider;
    private final a_2<IWhiteboardService> whiteboardServiceProvider;
    private final a_2<DeviceInfo> deviceInfoProvider;

    public ShareSubscribePresenterImpFactory(a_2<Observable<ShareScreenInfo.State>> stateObservableProvider, a_2<String> mSharerProvider, a_2<SurfaceView> mShareScreenSurfaceViewProvider, a_2<CopyOnWriteArrayList<MeetingMember>> mMemberListProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<MarkInfo> mMarkInfoProvider, a_2<ISidebarService> mSidebarServiceProvider, a_2<ISystemWriteboardService> mSystemWriteboardServiceProvider, a_2<ShareScreenInfo> mShareScreenInfoProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<IWhiteboardService> mWhiteboardServiceProvider, a_2<DeviceInfo> mDeviceInfoProvider) {
        this.stateObservableProvider = stateObservableProvider;
        sharerProvider = mSharerProvider;
        shareScreenSurfaceViewProvider = mShareScreenSurfaceViewProvider;
        memberListProvider = mMemberListProvider;
        menuInfoProvider = mMenuInfoProvider;
        markInfoProvider = mMarkInfoProvider;
        sidebarServiceProvider = mSidebarServiceProvider;
        systemWriteboardServiceProvider = mSystemWriteboardServiceProvider;
        shareScreenInfoProvider = mShareScreenInfoProvider;
        meetingInfoProvider = mMeetingInfoProvider;
        whiteboardServiceProvider = mWhiteboardServiceProvider;
        deviceInfoProvider = mDeviceInfoProvider;
    }

    @Override
    public ShareSubscribePresenterImp get() {
        // Ten providers are resolved here. The sharer and surface view providers are passed on
        // unresolved, so neither value is fetched while the presenter is being built. Keep those
        // two as providers unless the presenter constructor changes.
        return newInstance(stateObservableProvider.get(), sharerProvider, shareScreenSurfaceViewProvider, memberListProvider.get(), menuInfoProvider.get(), markInfoProvider.get(), sidebarServiceProvider.get(), systemWriteboardServiceProvider.get(), shareScreenInfoProvider.get(), meetingInfoProvider.get(), whiteboardServiceProvider.get(), deviceInfoProvider.get());
    }

    public static ShareSubscribePresenterImpFactory create(a_2<Observable<ShareScreenInfo.State>> stateObservableProvider, a_2<String> mSharerProvider, a_2<SurfaceView> mShareScreenSurfaceViewProvider, a_2<CopyOnWriteArrayList<MeetingMember>> mMemberListProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<MarkInfo> mMarkInfoProvider, a_2<ISidebarService> mSidebarServiceProvider, a_2<ISystemWriteboardService> mSystemWriteboardServiceProvider, a_2<ShareScreenInfo> mShareScreenInfoProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<IWhiteboardService> mWhiteboardServiceProvider, a_2<DeviceInfo> mDeviceInfoProvider) {
        return new ShareSubscribePresenterImpFactory(stateObservableProvider, mSharerProvider, mShareScreenSurfaceViewProvider, mMemberListProvider, mMenuInfoProvider, mMarkInfoProvider, mSidebarServiceProvider, mSystemWriteboardServiceProvider, mShareScreenInfoProvider, mMeetingInfoProvider, mWhiteboardServiceProvider, mDeviceInfoProvider);
    }

    /**
     * Takes the sharer and surface view as providers rather than values, so direct callers must
     * supply holders for those two. All other arguments are plain values in the constructor's
     * order, and none is checked for null.
     */
    public static ShareSubscribePresenterImp newInstance(Observable<ShareScreenInfo.State> stateObservable, a_2<String> mSharerProvider, a_2<SurfaceView> mShareScreenSurfaceViewProvider, CopyOnWriteArrayList<MeetingMember> mMemberList, MenuInfo mMenuInfo, MarkInfo mMarkInfo, ISidebarService mSidebarService, ISystemWriteboardService mSystemWriteboardService, ShareScreenInfo mShareScreenInfo, MeetingInfo mMeetingInfo, IWhiteboardService mWhiteboardService, DeviceInfo mDeviceInfo) {
        return new ShareSubscribePresenterImp(stateObservable, mSharerProvider, mShareScreenSurfaceViewProvider, mMemberList, mMenuInfo, mMarkInfo, mSidebarService, mSystemWriteboardService, mShareScreenInfo, mMeetingInfo, mWhiteboardService, mDeviceInfo);
    }
}
