/*
 * Creates DeviceCheckService objects for Dagger from eight Providers: an Android Context, two
 * executors, a media engine, three model objects and an IContactsService. Each get() resolves
 * every provider in constructor order and passes the results to newInstance, which constructs the
 * service. The create method has the same effect as the constructor. The factory stores providers
 * only and keeps no built service.
 */
package com.evrebex.captain.fenranor.service.user.device;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class DeviceCheckServiceFactory implements Factory<DeviceCheckService> {
  private final Provider<Context> contextProvider;

  /**
   * Two providers share the ScheduledExecutorService type, so their relative order, service thread
   * first and worker thread second, is the only thing keeping them apart in every call below.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  /**
   * This dependency is resolved through its provider on every get(), before DeviceCheckService is
   * constructed. Whatever work that provider does is repeated per request.
   */
  private final Provider<IContactsService> contactsServiceProvider;

  public DeviceCheckServiceFactory(
      Provider<Context> contextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IMediaEngine> mediaEngineProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<IContactsService> contactsServiceProvider) {
    this.contextProvider = contextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mediaEngineProvider = mediaEngineProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.netInfoProvider = netInfoProvider;
    this.userInfoProvider = userInfoProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public DeviceCheckService get() {
    // Providers run left to right, starting with the Context. A throw from any of them aborts the
    // request before the constructor runs, and each successful call yields a new
    // DeviceCheckService.
    return newInstance(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), mediaEngineProvider.get(), deviceInfoProvider.get(), netInfoProvider.get(), userInfoProvider.get(), contactsServiceProvider.get());
  }

  public static DeviceCheckServiceFactory create(
      Provider<Context> contextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<IMediaEngine> mediaEngineProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<IContactsService> contactsServiceProvider) {
    // Returns a fresh factory holding the given providers; none of them is called here.
    return new DeviceCheckServiceFactory(contextProvider, serviceThreadProvider, workerThreadProvider, mediaEngineProvider, deviceInfoProvider, netInfoProvider, userInfoProvider, contactsServiceProvider);
  }

  public static DeviceCheckService newInstance(Context mContext, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IMediaEngine mMediaEngine, DeviceInfo mDeviceInfo, NetInfo mNetInfo, UserInfo mUserInfo, IContactsService mContactsService) {
    // Forwards the arguments unchanged, with no null checks, so callers holding ready dependencies
    // can bypass the providers.
    return new DeviceCheckService(mContext, serviceThread, workerThread, mMediaEngine, mDeviceInfo, mNetInfo, mUserInfo, mContactsService);
  }
}
