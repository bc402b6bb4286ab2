/*
 * Builds CallWindowService objects for Dagger's Factory interface from ten stored providers. On
 * each get(), nine providers are resolved once, left to right, while the activity provider is
 * passed on unresolved, so the service obtains its WeakReference to an Activity whenever it asks
 * rather than at construction. newInstance then calls the CallWindowService constructor, giving a
 * new service per get(), and create wraps the factory constructor.
 */
package com.evrebex.captain.fenranor.service.user.call;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;
import com.evrebex.captain.fenranor.service.app.device.IDeviceHALService;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class CallWindowServiceFactory implements Factory<CallWindowService> {
  /**
   * Shares its type with workerThreadProvider; only argument position tells the two executors
   * apart, so swapping them still compiles.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<ICallService> callServiceProvider;

  /**
   * Supplies an Observable of Booleans that the service receives as a stream, not as a one-time
   * value.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;

  /**
   * This factory never calls get() on this provider; the provider object itself reaches the
   * service, so each lookup the service makes goes through it, and the WeakReference it returns
   * may hold no Activity.
   */
  private final Provider<WeakReference<Activity>> activityProvider;

  private final Provider<IDeviceHALService> deviceHALServiceProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<WaitingRoomInfo> waitingRoomInfoProvider;

  public CallWindowServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<IDeviceHALService> mDeviceHALServiceProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.contactsInfoProvider = mContactsInfoProvider;
    this.callServiceProvider = mCallServiceProvider;
    this.isAppActiveProvider = mIsAppActiveProvider;
    this.activityProvider = mActivityProvider;
    this.deviceHALServiceProvider = mDeviceHALServiceProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.waitingRoomInfoProvider = mWaitingRoomInfoProvider;
  }

  @Override
  public CallWindowService get() {
    // activityProvider appears without .get(), unlike every other argument; resolving it here
    // would hand the service a single reference fixed at build time and would no longer match
    // newInstance's Provider parameter.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), contactsInfoProvider.get(), callServiceProvider.get(), isAppActiveProvider.get(), activityProvider, deviceHALServiceProvider.get(), userInfoProvider.get(), waitingRoomInfoProvider.get());
  }

  public static CallWindowServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<IDeviceHALService> mDeviceHALServiceProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider) {
    return
        new CallWindowServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mContactsInfoProvider, mCallServiceProvider, mIsAppActiveProvider, mActivityProvider, mDeviceHALServiceProvider, mUserInfoProvider, mWaitingRoomInfoProvider);
  }

  /**
   * Despite its name, mIsAppActiveProvider holds an already resolved Observable, while
   * mActivityProvider is a real Provider; both are forwarded in this order to the constructor.
   */
  public static CallWindowService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, ContactsInfo mContactsInfo,
      ICallService mCallService, Observable<Boolean> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      IDeviceHALService mDeviceHALService, UserInfo mUserInfo,
      WaitingRoomInfo mWaitingRoomInfo) {
    return
        new CallWindowService(serviceThread, workerThread, mContext, mContactsInfo, mCallService, mIsAppActiveProvider, mActivityProvider, mDeviceHALService, mUserInfo, mWaitingRoomInfo);
  }
}
