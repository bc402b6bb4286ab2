package com.evrebex.captain.fenranor.service.app.window;

import android.app.Activity;
import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController;

import d.a.a_2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new AppWindowViewService on each get(). Context comes first here, unlike the sibling
 * factories, where the executors lead.
 */
public final class AppWindowViewServiceFactory implements c_2<AppWindowViewService> {
  private final a_2<Context> appContextProvider;

  /**
   * The service and worker executors have the same type. Their position in each parameter list is
   * the only thing that separates them.
   */
  private final a_2<ScheduledExecutorService> serviceThreadProvider;

  private final a_2<ScheduledExecutorService> workerThreadProvider;

  private final a_2<AlertWindowController> alertWindowControllerProvider;

  private final a_2<WeakReference<Activity>> currentActivityProvider;

  private final a_2<Observable<Boolean>> isAppActiveObservableProvider;

  private final a_2<Observable<WeakReference<Activity>>> activityDestroyObservableProvider;

  private final a_2<AlertInfo> alertInfoProvider;

  /**
   * Parameter order must match create, get and newInstance. Several arguments share a type, so a
   * reorder would not fail to compile.
   */
  public AppWindowViewServiceFactory(a_2<Context> mAppContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<AlertWindowController> mAlertWindowControllerProvider,
      a_2<WeakReference<Activity>> mCurrentActivityProvider,
      a_2<Observable<Boolean>> mIsAppActiveObservableProvider,
      a_2<Observable<WeakReference<Activity>>> mActivityDestroyObservableProvider,
      a_2<AlertInfo> mAlertInfoProvider) {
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
    // currentActivityProvider is handed over unread, so the service can fetch the current
    // WeakReference each time it needs one. The destroy and app-active observables are resolved
    // once here and stay fixed for the service's lifetime.
    return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), alertWindowControllerProvider.get(), currentActivityProvider, isAppActiveObservableProvider.get(), activityDestroyObservableProvider.get(), alertInfoProvider.get());
  }

  public static AppWindowViewServiceFactory create(
      a_2<Context> mAppContextProvider,
      a_2<ScheduledExecutorService> serviceThreadProvider,
      a_2<ScheduledExecutorService> workerThreadProvider,
      a_2<AlertWindowController> mAlertWindowControllerProvider,
      a_2<WeakReference<Activity>> mCurrentActivityProvider,
      a_2<Observable<Boolean>> mIsAppActiveObservableProvider,
      a_2<Observable<WeakReference<Activity>>> mActivityDestroyObservableProvider,
      a_2<AlertInfo> mAlertInfoProvider) {
    return new AppWindowViewServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mAlertWindowControllerProvider, mCurrentActivityProvider, mIsAppActiveObservableProvider, mActivityDestroyObservableProvider, mAlertInfoProvider);
  }

  /**
   * Takes resolved values, except the current-activity supplier, which stays a supplier so the
   * activity can still be looked up later.
   */
  public static AppWindowViewService newInstance(Context mAppContext,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      AlertWindowController mAlertWindowController,
      a_2<WeakReference<Activity>> mCurrentActivityProvider,
      Observable<Boolean> mIsAppActiveObservable,
      Observable<WeakReference<Activity>> mActivityDestroyObservable, AlertInfo mAlertInfo) {
    return new AppWindowViewService(mAppContext, serviceThread, workerThread, mAlertWindowController, mCurrentActivityProvider, mIsAppActiveObservable, mActivityDestroyObservable, mAlertInfo);
  }
}
