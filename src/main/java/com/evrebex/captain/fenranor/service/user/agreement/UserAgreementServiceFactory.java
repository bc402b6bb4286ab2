/*
 * Builds UserAgreementService objects for Dagger's Factory interface. The six providers passed in
 * are stored unchanged, and each get() resolves every provider once and hands the values to
 * newInstance, which calls the service constructor. The static create method wraps the
 * constructor, and newInstance can be called directly when the values are already at hand.
 */
package com.evrebex.captain.fenranor.service.user.agreement;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.company.ICompanyEngine;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class UserAgreementServiceFactory implements Factory<UserAgreementService> {
  /**
   * Both executor providers share one type, so only their position separates the service thread
   * from the worker thread; a swap in the constructor or in create would still compile.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<ICompanyEngine> companyEngineProvider;

  private final Provider<Observable<Boolean>> netAvailableProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  public UserAgreementServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ICompanyEngine> mCompanyEngineProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.companyEngineProvider = mCompanyEngineProvider;
    this.netAvailableProvider = mNetAvailableProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
  }

  @Override
  public UserAgreementService get() {
    // Arguments are evaluated left to right, so the providers are asked in field order and a
    // throwing provider stops the rest; every call returns a fresh service from newInstance.
    return
    newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), companyEngineProvider.get(), netAvailableProvider.get(), serverInfoProvider.get(), userInfoProvider.get())
        ;
  }

  public static UserAgreementServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ICompanyEngine> mCompanyEngineProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<UserInfo> mUserInfoProvider) {
    return
        new UserAgreementServiceFactory(serviceThreadProvider, workerThreadProvider, mCompanyEngineProvider, mNetAvailableProvider, mServerInfoProvider, mUserInfoProvider);
  }

  /**
   * Parameter order must match the UserAgreementService constructor, as the two executors are told
   * apart only by position.
   */
  public static UserAgreementService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, ICompanyEngine mCompanyEngine,
      Observable<Boolean> mNetAvailable, ServerInfo mServerInfo, UserInfo mUserInfo) {
    return
        new UserAgreementService(serviceThread, workerThread, mCompanyEngine, mNetAvailable, mServerInfo, mUserInfo);
  }
}
