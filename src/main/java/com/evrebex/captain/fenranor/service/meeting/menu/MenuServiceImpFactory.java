/*
 * Supplies MenuServiceImp instances to Dagger. The constructor or create keeps the four providers
 * it is given. Each get call resolves all four once and passes the values to newInstance, which
 * invokes the MenuServiceImp constructor. No instance is kept, so each get returns a new service.
 */
package com.evrebex.captain.fenranor.service.meeting.menu;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class MenuServiceImpFactory implements Factory<MenuServiceImp> {
  /**
   * The service and worker executors have the same type, so the order of the first two arguments
   * in every method is what tells them apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * Supplies the meeting-state stream; the factory only forwards the Observable it returns and
   * never subscribes to it.
   */
  private final Provider<Observable<MeetingInfo.State>> meetingStateObservableProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  public MenuServiceImpFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<MenuInfo> mMenuInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.meetingStateObservableProvider = mMeetingStateObservableProvider;
    this.menuInfoProvider = mMenuInfoProvider;
  }

  @Override
  public MenuServiceImp get() {
    return newInstance(
        serviceThreadProvider.get(), workerThreadProvider.get(), meetingStateObservableProvider.get(), menuInfoProvider.get());
  }

  public static MenuServiceImpFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<MenuInfo> mMenuInfoProvider) {
    return new MenuServiceImpFactory(serviceThreadProvider, workerThreadProvider, mMeetingStateObservableProvider, mMenuInfoProvider);
  }

  /**
   * Static entry point for callers that already hold the four values and need no providers.
   */
  public static MenuServiceImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Observable<MeetingInfo.State> mMeetingStateObservable,
      MenuInfo mMenuInfo) {
    return new MenuServiceImp(serviceThread, workerThread, mMeetingStateObservable, mMenuInfo);
  }
}
