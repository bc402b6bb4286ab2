/*
 * Builds ShareSubscribePresenterImp from twelve providers. They cover the share-screen state
 * stream, the sharer string, a SurfaceView and the member list; the menu, mark, share-screen,
 * meeting and device info; and the sidebar, system writeboard and whiteboard services. get()
 * resolves ten of them on the spot but forwards the sharer and SurfaceView providers unresolved,
 * so the presenter can read those two values when it needs them rather than at construction.
 * newInstance is the single point that calls the presenter constructor, and all four signatures
 * keep one positional order.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare;

import android.view.SurfaceView;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.mark.MarkInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingMember;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.service.app.sidebar.ISidebarService;
import com.evrebex.captain.fenranor.service.app.systemwriteboard.ISystemWriteboardService;
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ShareSubscribePresenterImpFactory implements Factory<ShareSubscribePresenterImp> {

    private final Provider<Observable<ShareScreenInfo.State>> stateObservableProvider;
    /**
     * Kept as a Provider and passed through as-is; each call of get on it by the presenter goes
     * back to this provider, so the presenter is not tied to the value present when it was built.
     */
    private final Provider<String> sharerProvider;
    /**
     * Also forwarded unresolved, so no SurfaceView is obtained while the presenter is being built.
     */
    private final Provider<SurfaceView> shareScreenSurfaceViewProvider;
    /**
     * Resolved to one CopyOnWriteArrayList per presenter; that list type lets readers iterate
     * while other threads add or remove members without a ConcurrentModificationException.
     */
    private final Provider<CopyOnWriteArrayList<MeetingMember>> memberListProvider;
    private final Provider<MenuInfo> menuInfoProvider;
    private final Provider<MarkInfo> markInfoProvider;
    private final Provider<ISidebarService> sidebarServiceProvider;
    private final Provider<ISystemWriteboardService> systemWriteboardServiceProvider;
    private final Provider<ShareScreenInfo> shareScreenInfoProvider;
    private final Provider<MeetingInfo> meetingInfoProvider;
    private final Provider<IWhiteboardService> whiteboardServiceProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    public ShareSubscribePresenterImpFactory(Provider<Observable<ShareScreenInfo.State>> stateObservableProvider, Provider<String> mSharerProvider, Provider<SurfaceView> mShareScreenSurfaceViewProvider, Provider<CopyOnWriteArrayList<MeetingMember>> mMemberListProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MarkInfo> mMarkInfoProvider, Provider<ISidebarService> mSidebarServiceProvider, Provider<ISystemWriteboardService> mSystemWriteboardServiceProvider, Provider<ShareScreenInfo> mShareScreenInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<IWhiteboardService> mWhiteboardServiceProvider, Provider<DeviceInfo> mDeviceInfoProvider) {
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
        // The second and third arguments are the provider fields themselves, not their get
        // results; the other ten are resolved here in parameter order, once per call.
        return newInstance(stateObservableProvider.get(), sharerProvider, shareScreenSurfaceViewProvider, memberListProvider.get(), menuInfoProvider.get(), markInfoProvider.get(), sidebarServiceProvider.get(), systemWriteboardServiceProvider.get(), shareScreenInfoProvider.get(), meetingInfoProvider.get(), whiteboardServiceProvider.get(), deviceInfoProvider.get());
    }

    /**
     * Stores the twelve providers without resolving any, including the two that get() later
     * forwards unchanged.
     */
    public static ShareSubscribePresenterImpFactory create(Provider<Observable<ShareScreenInfo.State>> stateObservableProvider, Provider<String> mSharerProvider, Provider<SurfaceView> mShareScreenSurfaceViewProvider, Provider<CopyOnWriteArrayList<MeetingMember>> mMemberListProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MarkInfo> mMarkInfoProvider, Provider<ISidebarService> mSidebarServiceProvider, Provider<ISystemWriteboardService> mSystemWriteboardServiceProvider, Provider<ShareScreenInfo> mShareScreenInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<IWhiteboardService> mWhiteboardServiceProvider, Provider<DeviceInfo> mDeviceInfoProvider) {
        return new ShareSubscribePresenterImpFactory(stateObservableProvider, mSharerProvider, mShareScreenSurfaceViewProvider, mMemberListProvider, mMenuInfoProvider, mMarkInfoProvider, mSidebarServiceProvider, mSystemWriteboardServiceProvider, mShareScreenInfoProvider, mMeetingInfoProvider, mWhiteboardServiceProvider, mDeviceInfoProvider);
    }

    /**
     * Mixes plain values with two Provider parameters; the Provider<String> and
     * Provider<SurfaceView> slots must receive providers, so a caller building the presenter by
     * hand has to supply suppliers for them rather than values.
     */
    public static ShareSubscribePresenterImp newInstance(Observable<ShareScreenInfo.State> stateObservable, Provider<String> mSharerProvider, Provider<SurfaceView> mShareScreenSurfaceViewProvider, CopyOnWriteArrayList<MeetingMember> mMemberList, MenuInfo mMenuInfo, MarkInfo mMarkInfo, ISidebarService mSidebarService, ISystemWriteboardService mSystemWriteboardService, ShareScreenInfo mShareScreenInfo, MeetingInfo mMeetingInfo, IWhiteboardService mWhiteboardService, DeviceInfo mDeviceInfo) {
        return new ShareSubscribePresenterImp(stateObservable, mSharerProvider, mShareScreenSurfaceViewProvider, mMemberList, mMenuInfo, mMarkInfo, mSidebarService, mSystemWriteboardService, mShareScreenInfo, mMeetingInfo, mWhiteboardService, mDeviceInfo);
    }
}
