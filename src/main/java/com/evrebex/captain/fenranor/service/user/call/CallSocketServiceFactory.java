/*
 * Builds CallSocketService objects for Dagger's Factory interface. Eight providers are stored at
 * construction; each get() resolves them all once, left to right, and newInstance passes the
 * values to the service constructor. One dependency is a boxed Boolean that is unboxed on the way,
 * and another is an ICallService supplied through its own provider.
 */
package com.evrebex.captain.fenranor.service.user.call;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class CallSocketServiceFactory implements Factory<CallSocketService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  /**
   * Typed as a boxed Boolean, but newInstance takes a primitive boolean, so the value is unboxed
   * inside get(); a null from this provider throws NullPointerException there and no service is
   * built.
   */
  private final Provider<Boolean> backdoorEnableProvider;

  private final Provider<ConfigModel> configProvider;

  /**
   * Supplies an ICallService, so CallSocketService receives the call service through its
   * interface; it is resolved once per get().
   */
  private final Provider<ICallService> callServiceProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  public CallSocketServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.backdoorEnableProvider = mBackdoorEnableProvider;
    this.configProvider = mConfigProvider;
    this.callServiceProvider = mCallServiceProvider;
    this.contactsInfoProvider = mContactsInfoProvider;
    this.serverInfoProvider = mServerInfoProvider;
  }

  @Override
  public CallSocketService get() {
    // Provider calls happen in argument order, so backdoorEnableProvider is asked after the
    // executors and user info; any exception stops later providers from being asked.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), backdoorEnableProvider.get(), configProvider.get(), callServiceProvider.get(), contactsInfoProvider.get(), serverInfoProvider.get());
  }

  public static CallSocketServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<Boolean> mBackdoorEnableProvider,
      Provider<ConfigModel> mConfigProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    return
        new CallSocketServiceFactory(serviceThreadProvider, workerThreadProvider, mUserInfoProvider, mBackdoorEnableProvider, mConfigProvider, mCallServiceProvider, mContactsInfoProvider, mServerInfoProvider);
  }

  /**
   * Takes the flag as a primitive, so callers using newInstance directly cannot pass null; the
   * other arguments go to the constructor unchanged.
   */
  public static CallSocketService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo, boolean mBackdoorEnable,
      ConfigModel mConfig, ICallService mCallService, ContactsInfo mContactsInfo,
      ServerInfo mServerInfo) {
    return
        new CallSocketService(serviceThread, workerThread, mUserInfo, mBackdoorEnable, mConfig, mCallService, mContactsInfo, mServerInfo);
  }
}
