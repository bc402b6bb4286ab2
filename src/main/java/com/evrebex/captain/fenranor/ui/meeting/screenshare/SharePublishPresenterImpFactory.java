/*
 * Builds SharePublishPresenterImp from eight providers: the share-screen state stream; the meeting
 * pattern, share-screen and desktop-share services; the share-screen, app and meeting info; and an
 * application context. The constructor and create store the providers untouched. Only get()
 * resolves them, one value each, and passes the results to newInstance, which calls the presenter
 * constructor. Every dependency is passed by position, so the parameter order in the constructor,
 * create, get and newInstance must stay identical.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;
import com.evrebex.captain.fenranor.service.desktopshare.IDesktopShareService;
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class SharePublishPresenterImpFactory implements
        Factory<SharePublishPresenterImp> {

    /**
     * Resolved once per get() into the Observable handed over as the presenter's first argument.
     */
    private final Provider<Observable<ShareScreenInfo.State>> stateObservableProvider;
    private final Provider<IMeetingPatternService> meetingPatternServiceProvider;
    private final Provider<IShareScreenService> shareScreenServiceProvider;
    private final Provider<IDesktopShareService> desktopShareServiceProvider;
    private final Provider<ShareScreenInfo> shareScreenInfoProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<MeetingInfo> meetingInfoProvider;
    /**
     * The only provider of a Context here; it is passed last, after the model objects, in every
     * signature.
     */
    private final Provider<Context> applicationContextProvider;

    public SharePublishPresenterImpFactory(
            Provider<Observable<ShareScreenInfo.State>> stateObservableProvider, Provider<IMeetingPatternService> mMeetingPatternServiceProvider, Provider<IShareScreenService> mShareScreenServiceProvider, Provider<IDesktopShareService> mDesktopShareServiceProvider, Provider<ShareScreenInfo> mShareScreenInfoProvider, Provider<AppInfo> mAppInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<Context> mApplicationContextProvider) {
        this.stateObservableProvider = stateObservableProvider;
        meetingPatternServiceProvider = mMeetingPatternServiceProvider;
        shareScreenServiceProvider = mShareScreenServiceProvider;
        desktopShareServiceProvider = mDesktopShareServiceProvider;
        shareScreenInfoProvider = mShareScreenInfoProvider;
        appInfoProvider = mAppInfoProvider;
        meetingInfoProvider = mMeetingInfoProvider;
        applicationContextProvider = mApplicationContextProvider;
    }

    /**
     * Resolves the eight providers in declaration order on every call, so each call yields a new
     * presenter; services or info objects are shared between presenters only if their providers
     * return the same instance.
     */
    @Override
    public SharePublishPresenterImp get() {
        return newInstance(stateObservableProvider.get(), meetingPatternServiceProvider.get(),
                shareScreenServiceProvider.get(), desktopShareServiceProvider.get(), shareScreenInfoProvider.get(),
                appInfoProvider.get(), meetingInfoProvider.get(), applicationContextProvider.get());
    }

    public static SharePublishPresenterImpFactory create(
            Provider<Observable<ShareScreenInfo.State>> stateObservableProvider, Provider<IMeetingPatternService> mMeetingPatternServiceProvider, Provider<IShareScreenService> mShareScreenServiceProvider, Provider<IDesktopShareService> mDesktopShareServiceProvider, Provider<ShareScreenInfo> mShareScreenInfoProvider, Provider<AppInfo> mAppInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<Context> mApplicationContextProvider) {
        return new SharePublishPresenterImpFactory(stateObservableProvider, mMeetingPatternServiceProvider,
                mShareScreenServiceProvider, mDesktopShareServiceProvider, mShareScreenInfoProvider, mAppInfoProvider, mMeetingInfoProvider, mApplicationContextProvider);
    }

    /**
     * IShareScreenService and IDesktopShareService sit side by side with similar names, but they
     * are distinct interfaces, so swapping them at a call site fails to compile rather than
     * passing the wrong service.
     */
    public static SharePublishPresenterImp newInstance(
            Observable<ShareScreenInfo.State> stateObservable, IMeetingPatternService mMeetingPatternService, IShareScreenService mShareScreenService, IDesktopShareService mDesktopShareService, ShareScreenInfo mShareScreenInfo, AppInfo mAppInfo, MeetingInfo mMeetingInfo, Context mApplicationContext) {
        return new SharePublishPresenterImp(stateObservable, mMeetingPatternService,
                mShareScreenService, mDesktopShareService, mShareScreenInfo, mAppInfo, mMeetingInfo, mApplicationContext);
    }
}
