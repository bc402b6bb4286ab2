/*
 * Creates NavigationService objects for Dagger from nine providers stored by the constructor or by
 * create. On each get call, eight providers are resolved once, in argument order, while the
 * activity provider itself is passed on. The resulting values go to newInstance, which calls the
 * NavigationService constructor. A new service is built on every get call, since nothing is cached
 * here.
 */
package com.evrebex.captain.fenranor.service.meeting.nav;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class NavigationServiceFactory implements Factory<NavigationService> {
  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AppInfo> appInfoProvider;

  /**
   * The two executor providers share a type, so only their third and fourth positions in every
   * method keep the service and worker threads apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Observable<MeetingInfo.State>> meetingStateObservableProvider;

  /**
   * This provider is forwarded unresolved in get, so the service receives the Provider and not a
   * WeakReference, and fetching the activity reference is left to the service. Because the
   * reference is weak, the Activity it points to may already be collected when it is read.
   */
  private final Provider<WeakReference<Activity>> activityProvider;

  private final Provider<IMeetingPatternService> meetingPatternServiceProvider;

  /**
   * Despite its name, get passes the resolved Observable<Boolean>, not this provider, to the
   * service; the last parameter of newInstance likewise holds the stream itself.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;

  public NavigationServiceFactory(Provider<UserInfo> mUserInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider) {
    this.userInfoProvider = mUserInfoProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.applicationContextProvider = mApplicationContextProvider;
    this.meetingStateObservableProvider = mMeetingStateObservableProvider;
    this.activityProvider = mActivityProvider;
    this.meetingPatternServiceProvider = mMeetingPatternServiceProvider;
    this.isAppActiveProvider = mIsAppActiveProvider;
  }

  @Override
  public NavigationService get() {
    // Eight get calls happen here in argument order; activityProvider is the one argument passed
    // as it is.
    return newInstance(
        userInfoProvider.get(), appInfoProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), applicationContextProvider.get(), meetingStateObservableProvider.get(), activityProvider, meetingPatternServiceProvider.get(), isAppActiveProvider.get());
  }

  public static NavigationServiceFactory create(
      Provider<UserInfo> mUserInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mApplicationContextProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<IMeetingPatternService> mMeetingPatternServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider) {
    return new NavigationServiceFactory(mUserInfoProvider, mAppInfoProvider, serviceThreadProvider, workerThreadProvider, mApplicationContextProvider, mMeetingStateObservableProvider, mActivityProvider, mMeetingPatternServiceProvider, mIsAppActiveProvider);
  }

  /**
   * Callers with ready values can use this directly, but it still takes the activity as a
   * Provider, matching what the NavigationService constructor receives.
   */
  public static NavigationService newInstance(UserInfo mUserInfo, AppInfo mAppInfo,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Context mApplicationContext, Observable<MeetingInfo.State> mMeetingStateObservable,
      Provider<WeakReference<Activity>> mActivityProvider,
      IMeetingPatternService mMeetingPatternService, Observable<Boolean> mIsAppActiveProvider) {
    return new NavigationService(mUserInfo, mAppInfo, serviceThread, workerThread, mApplicationContext, mMeetingStateObservable, mActivityProvider, mMeetingPatternService, mIsAppActiveProvider);
  }
}
