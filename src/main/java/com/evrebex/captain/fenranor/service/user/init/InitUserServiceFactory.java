/*
 * Builds InitUserService objects for Dagger from eleven providers: two executors; the call, user,
 * room, waiting-room, server and company engines; ServerInfo and AppInfo; and an
 * IHandlerErrorService. The constructor only stores the providers. get() resolves all of them on
 * each call and passes the values to newInstance, which invokes the InitUserService constructor.
 * create() wraps the factory constructor as a static method.
 */
package com.evrebex.captain.fenranor.service.user.init;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.call.ICallEngine;
import com.evrebex.captain.fenranor.lib.company.ICompanyEngine;
import com.evrebex.captain.fenranor.lib.room.IRoomEngine;
import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.lib.user.IUserEngine;
import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.app.handlererror.IHandlerErrorService;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class InitUserServiceFactory implements Factory<InitUserService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * Filled from the mCallSDKProvider parameter; the parameter and the field have different names
   * but hold the same provider.
   */
  private final Provider<ICallEngine> callEngineProvider;

  private final Provider<IUserEngine> userEngineProvider;

  private final Provider<IRoomEngine> roomEngineProvider;

  private final Provider<IWaitingRoomEngine> waitingRoomEngineProvider;

  private final Provider<IServerEngine> serverEngineProvider;

  private final Provider<ICompanyEngine> companyEngineProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<IHandlerErrorService> handlerErrorServiceProvider;

  /**
   * Stores each provider without resolving it or checking for null, so a missing binding shows up
   * only as a failure inside get(). The argument order matches newInstance and the InitUserService
   * constructor. The two executor providers share a type, so exchanging them still compiles.
   */
  public InitUserServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ICallEngine> mCallSDKProvider, Provider<IUserEngine> mUserEngineProvider,
      Provider<IRoomEngine> mRoomEngineProvider,
      Provider<IWaitingRoomEngine> mWaitingRoomEngineProvider,
      Provider<IServerEngine> mServerEngineProvider,
      Provider<ICompanyEngine> mCompanyEngineProvider, Provider<ServerInfo> mServerInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IHandlerErrorService> mHandlerErrorServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.callEngineProvider = mCallSDKProvider;
    this.userEngineProvider = mUserEngineProvider;
    this.roomEngineProvider = mRoomEngineProvider;
    this.waitingRoomEngineProvider = mWaitingRoomEngineProvider;
    this.serverEngineProvider = mServerEngineProvider;
    this.companyEngineProvider = mCompanyEngineProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.handlerErrorServiceProvider = mHandlerErrorServiceProvider;
  }

  @Override
  public InitUserService get() {
    // Resolves the eleven providers left to right, following Java's argument evaluation, and
    // creates a new InitUserService each time. A provider that throws aborts the call before the
    // constructor runs, so no partly built service results.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), callEngineProvider.get(), userEngineProvider.get(), roomEngineProvider.get(), waitingRoomEngineProvider.get(), serverEngineProvider.get(), companyEngineProvider.get(), serverInfoProvider.get(), appInfoProvider.get(), handlerErrorServiceProvider.get());
  }

  public static InitUserServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<ICallEngine> mCallSDKProvider, Provider<IUserEngine> mUserEngineProvider,
      Provider<IRoomEngine> mRoomEngineProvider,
      Provider<IWaitingRoomEngine> mWaitingRoomEngineProvider,
      Provider<IServerEngine> mServerEngineProvider,
      Provider<ICompanyEngine> mCompanyEngineProvider, Provider<ServerInfo> mServerInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IHandlerErrorService> mHandlerErrorServiceProvider) {
    // Equivalent to calling the constructor directly, with no caching, so each create() call
    // yields an independent factory.
    return new InitUserServiceFactory(serviceThreadProvider, workerThreadProvider, mCallSDKProvider, mUserEngineProvider, mRoomEngineProvider, mWaitingRoomEngineProvider, mServerEngineProvider, mCompanyEngineProvider, mServerInfoProvider, mAppInfoProvider, mHandlerErrorServiceProvider);
  }

  public static InitUserService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, ICallEngine mCallSDK, IUserEngine mUserEngine,
      IRoomEngine mRoomEngine, IWaitingRoomEngine mWaitingRoomEngine, IServerEngine mServerEngine,
      ICompanyEngine mCompanyEngine, ServerInfo mServerInfo, AppInfo mAppInfo,
      IHandlerErrorService mHandlerErrorService) {
    // Passes the eleven values through in the order they were received, with no null checks.
    return new InitUserService(serviceThread, workerThread, mCallSDK, mUserEngine, mRoomEngine, mWaitingRoomEngine, mServerEngine, mCompanyEngine, mServerInfo, mAppInfo, mHandlerErrorService);
  }
}
