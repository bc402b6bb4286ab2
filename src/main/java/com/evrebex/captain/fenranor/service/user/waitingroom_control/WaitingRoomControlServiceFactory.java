/*
 * Builds WaitingRoomControlService instances for Dagger from nine providers. get() resolves eight
 * of them at call time, including the meeting control service. It passes them to newInstance
 * together with one provider left unresolved, and newInstance forwards all nine to the
 * constructor. The unresolved one supplies a weak reference to the current Activity, so the
 * service can ask for it later instead of receiving a single reference fixed at construction.
 * create() only wraps the constructor.
 */
package com.evrebex.captain.fenranor.service.user.waitingroom_control;

import android.app.Activity;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class WaitingRoomControlServiceFactory implements Factory<WaitingRoomControlService> {
  /**
   * This provider shares its type with workerThreadProvider. In every parameter list the first
   * executor argument is the service executor and the second the worker executor, and only
   * position keeps them apart.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<PairInfo> pairInfoProvider;

  private final Provider<IWaitingRoomEngine> waitingRoomEngineProvider;

  /**
   * Held as a Provider and passed on unchanged; this factory never calls get() on it.
   */
  private final Provider<WeakReference<Activity>> currentActivityProvider;

  private final Provider<WaitingRoomInfo> waitingRoomInfoProvider;

  /**
   * Resolved on every get(), so a binding for IMeetingControlService must be obtainable whenever a
   * waiting room control service is built.
   */
  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  public WaitingRoomControlServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<IWaitingRoomEngine> mWaitingRoomEngineProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.pairInfoProvider = mPairInfoProvider;
    this.waitingRoomEngineProvider = mWaitingRoomEngineProvider;
    this.currentActivityProvider = mCurrentActivityProvider;
    this.waitingRoomInfoProvider = mWaitingRoomInfoProvider;
    this.meetingControlServiceProvider = mMeetingControlServiceProvider;
  }

  @Override
  public WaitingRoomControlService get() {
    // currentActivityProvider is passed without .get(). Resolving it here would fix one
    // WeakReference at construction time, while passing the provider lets the service resolve it
    // whenever it chooses.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), userInfoProvider.get(), pairInfoProvider.get(), waitingRoomEngineProvider.get(), currentActivityProvider, waitingRoomInfoProvider.get(), meetingControlServiceProvider.get());
  }

  public static WaitingRoomControlServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<IWaitingRoomEngine> mWaitingRoomEngineProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider) {
    return new WaitingRoomControlServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mUserInfoProvider, mPairInfoProvider, mWaitingRoomEngineProvider, mCurrentActivityProvider, mWaitingRoomInfoProvider, mMeetingControlServiceProvider);
  }

  /**
   * Unlike the other eight parameters, the activity argument is still a Provider. Direct callers
   * must therefore supply a provider rather than a WeakReference.
   */
  public static WaitingRoomControlService newInstance(
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Context mContext, UserInfo mUserInfo, PairInfo mPairInfo,
      IWaitingRoomEngine mWaitingRoomEngine, Provider<WeakReference<Activity>> mCurrentActivityProvider,
      WaitingRoomInfo mWaitingRoomInfo, IMeetingControlService mMeetingControlService) {
    return new WaitingRoomControlService(serviceThread, workerThread, mContext, mUserInfo, mPairInfo, mWaitingRoomEngine, mCurrentActivityProvider, mWaitingRoomInfo, mMeetingControlService);
  }
}
