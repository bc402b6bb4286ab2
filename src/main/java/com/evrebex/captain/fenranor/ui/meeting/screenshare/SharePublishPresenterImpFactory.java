package com.evrebex.captain.fenranor.ui.meeting.screenshare;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.service.desktopshare.IDesktopShareService;
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;

import d.a.a_2;

import io.reactivex.Observable;

/**
 * Creates a new SharePublishPresenterImp on every get(). Nothing is cached, so a caller that needs
 * one shared presenter must keep the instance itself.
 */
public final class SharePublishPresenterImpFactory implements
        c_2<SharePublishPresenterImp> {

    private final a_2<Observable<ShareScreenInfo.State>> stateObservableProvider;
    private final a_2<IMeetingPatternService> meetingPatternServiceProvider;
    private final a_2<IShareScreenService> shareScreenServiceProvider;
    private final a_2<IDesktopShareService> desktopShareServiceProvider;
    private final a_2<ShareScreenInfo> shareScreenInfoProvider;
    private final a_2<AppInfo> appInfoProvider;
    private final a_2<MeetingInfo> meetingInfoProvider;
    private final a_2<Context> applicationContextProvider;

    public SharePublishPresenterImpFactory(
            a_2<Observable<ShareScreenInfo.State>> stateObservableProvider, a_2<IMeetingPatternService> mMeetingPatternServiceProvider, a_2<IShareScreenService> mShareScreenServiceProvider, a_2<IDesktopShareService> mDesktopShareServiceProvider, a_2<ShareScreenInfo> mShareScreenInfoProvider, a_2<AppInfo> mAppInfoProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<Context> mApplicationContextProvider) {
        this.stateObservableProvider = stateObservableProvider;
        meetingPatternServiceProvider = mMeetingPatternServiceProvider;
        shareScreenServiceProvider = mShareScreenServiceProvider;
        desktopShareServiceProvider = mDesktopShareServiceProvider;
        shareScreenInfoProvider = mShareScreenInfoProvider;
        appInfoProvider = mAppInfoProvider;
        meetingInfoProvider = mMeetingInfoProvider;
        applicationContextProvider = mApplicationContextProvider;
    }

    @Override
    public SharePublishPresenterImp get() {
        // Resolves all eight providers once per call, in the presenter constructor's parameter
        // order. Each provider's get() therefore runs once for every presenter built.
        return newInstance(stateObservableProvider.get(), meetingPatternServiceProvider.get(),
                shareScreenServiceProvider.get(), desktopShareServiceProvider.get(), shareScreenInfoProvider.get(),
                appInfoProvider.get(), meetingInfoProvider.get(), applicationContextProvider.get());
    }

    public static SharePublishPresenterImpFactory create(
            a_2<Observable<ShareScreenInfo.State>> stateObservableProvider, a_2<IMeetingPatternService> mMeetingPatternServiceProvider, a_2<IShareScreenService> mShareScreenServiceProvider, a_2<IDesktopShareService> mDesktopShareServiceProvider, a_2<ShareScreenInfo> mShareScreenInfoProvider, a_2<AppInfo> mAppInfoProvider, a_2<MeetingInfo> mMeetingInfoProvider, a_2<Context> mApplicationContextProvider) {
        return new SharePublishPresenterImpFactory(stateObservableProvider, mMeetingPatternServiceProvider,
                mShareScreenServiceProvider, mDesktopShareServiceProvider, mShareScreenInfoProvider, mAppInfoProvider, mMeetingInfoProvider, mApplicationContextProvider);
    }

    /**
     * The Context comes last here, unlike the network quality factories, where it comes first. The
     * argument order must track the SharePublishPresenterImp constructor, and no argument is
     * checked for null.
     */
    public static SharePublishPresenterImp newInstance(
            Observable<ShareScreenInfo.State> stateObservable, IMeetingPatternService mMeetingPatternService, IShareScreenService mShareScreenService, IDesktopShareService mDesktopShareService, ShareScreenInfo mShareScreenInfo, AppInfo mAppInfo, MeetingInfo mMeetingInfo, Context mApplicationContext) {
        return new SharePublishPresenterImp(stateObservable, mMeetingPatternService,
                mShareScreenService, mDesktopShareService, mShareScreenInfo, mAppInfo, mMeetingInfo, mApplicationContext);
    }
}
