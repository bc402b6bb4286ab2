/*
 * Builds AppWindowViewService objects through Dagger's Factory interface. The constructor or
 * create stores eight providers, and each get() call resolves seven of them and passes the results
 * to newInstance, which runs the AppWindowViewService constructor. The provider of the current
 * activity is forwarded unresolved, so the service can look up the activity whenever it needs one.
 * Unlike the executor-first factories nearby, this one takes the application context as its first
 * parameter, and every method here keeps that same order.
 */
package com.evrebex.captain.fenranor.service.app.window;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class AppWindowViewServiceFactory implements Factory<AppWindowViewService> {
  private final Provider<Context> appContextProvider;

  /**
   * The service-thread and worker-thread providers have the same type, ScheduledExecutorService,
   * so only argument position tells them apart. A swap compiles without error but gives the
   * service the wrong executor.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<AlertWindowController> alertWindowControllerProvider;

  /**
   * Kept and forwarded as a Provider, not resolved in get(), so AppWindowViewService can fetch a
   * WeakReference to whichever activity is current at the moment it asks. It does not have to keep
   * the activity that existed when the service was built.
   */
  private final Provider<WeakReference<Activity>> currentActivityProvider;

  private final Provider<Observable<Boolean>> isAppActiveObservableProvider;

  /**
   * Resolved once per get() call, so each new service receives whatever Observable this provider
   * supplies at that moment. Any sharing of that Observable between services depends on how the
   * provider is bound.
   */
  private final Provider<Observable<WeakReference<Activity>>> activityDestroyObservableProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  public AppWindowViewServiceFactory(Provider<Context> mAppContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AlertWindowController> mAlertWindowControllerProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<Observable<WeakReference<Activity>>> mActivityDestroyObservableProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
    this.appContextProvider = mAppContextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.alertWindowControllerProvider = mAlertWindowControllerProvider;
    this.currentActivityProvider = mCurrentActivityProvider;
    this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
    this.activityDestroyObservableProvider = mActivityDestroyObservableProvider;
    this.alertInfoProvider = mAlertInfoProvider;
  }

  @Override
  public AppWindowViewService get() {
    // Builds a new AppWindowViewService on every call. The arguments are resolved in field order,
    // except the current-activity provider, which is passed as is.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), alertWindowControllerProvider.get(), currentActivityProvider, isAppActiveObservableProvider.get(), activityDestroyObservableProvider.get(), alertInfoProvider.get());
  }

  public static AppWindowViewServiceFactory create(
      Provider<Context> mAppContextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AlertWindowController> mAlertWindowControllerProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<Observable<WeakReference<Activity>>> mActivityDestroyObservableProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
    return new AppWindowViewServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mAlertWindowControllerProvider, mCurrentActivityProvider, mIsAppActiveObservableProvider, mActivityDestroyObservableProvider, mAlertInfoProvider);
  }

  /**
   * Takes ready-made values for every dependency except the current activity, which stays a
   * Provider, and passes them in the same order to the AppWindowViewService constructor.
   */
  public static AppWindowViewService newInstance(Context mAppContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      AlertWindowController mAlertWindowController,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Observable<Boolean> mIsAppActiveObservable,
      Observable<WeakReference<Activity>> mActivityDestroyObservable, AlertInfo mAlertInfo) {
    return new AppWindowViewService(mAppContext, serviceThread, workerThread, mAlertWindowController, mCurrentActivityProvider, mIsAppActiveObservable, mActivityDestroyObservable, mAlertInfo);
  }
}
