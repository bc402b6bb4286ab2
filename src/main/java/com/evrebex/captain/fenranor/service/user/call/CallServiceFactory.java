/*
 * Builds CallService objects for Dagger's Factory interface from nine stored providers. Each get()
 * resolves every provider once, in field order, and then newInstance calls the CallService
 * constructor with those values, so each get() gives a distinct service. create is a static
 * wrapper over the constructor, and newInstance builds a service directly from resolved values.
 */
package com.evrebex.captain.fenranor.service.user.call;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.call.ICallEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.call.CallInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class CallServiceFactory implements Factory<CallService> {
  /**
   * Paired with workerThreadProvider below; both return ScheduledExecutorService, so mixing them
   * up in the constructor or in create is not a compile error.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<ICallEngine> callEngineProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<CallInfo> callInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * Declared last, this Context goes to the service's final constructor parameter; the provider
   * decides which Context is given, and this factory does no conversion.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Stores each provider as given, with no null checks; nothing is resolved until get() is called.
   */
  public CallServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<ICallEngine> mCallEngineProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<CallInfo> mCallInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Context> mAppContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.callEngineProvider = mCallEngineProvider;
    this.contactsInfoProvider = mContactsInfoProvider;
    this.callInfoProvider = mCallInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.appContextProvider = mAppContextProvider;
  }

  @Override
  public CallService get() {
    // The nine provider calls run left to right; an exception from any of them ends get() before
    // newInstance runs, leaving the later providers unasked.
    return
    newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), callEngineProvider.get(), contactsInfoProvider.get(), callInfoProvider.get(), alertInfoProvider.get(), tempPersistentProvider.get(), appContextProvider.get());
  }

  public static CallServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<ICallEngine> mCallEngineProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<CallInfo> mCallInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<Context> mAppContextProvider) {
    return new CallServiceFactory(serviceThreadProvider, workerThreadProvider, mUserInfoProvider, mCallEngineProvider, mContactsInfoProvider, mCallInfoProvider, mAlertInfoProvider, mTempPersistentProvider, mAppContextProvider);
  }

  /**
   * Forwards all nine arguments unchanged and in the same order to the CallService constructor,
   * creating a new object on every call.
   */
  public static CallService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo, ICallEngine mCallEngine,
      ContactsInfo mContactsInfo, CallInfo mCallInfo, AlertInfo mAlertInfo,
      TempPersistent mTempPersistent, Context mAppContext) {
    return new CallService(serviceThread, workerThread, mUserInfo, mCallEngine, mContactsInfo, mCallInfo, mAlertInfo, mTempPersistent, mAppContext);
  }
}
