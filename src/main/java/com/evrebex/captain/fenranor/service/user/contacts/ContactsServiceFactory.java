/*
 * Builds ContactsService objects for Dagger from thirteen Providers, one for each constructor
 * parameter. The constructor and create only store the providers. Each get() resolves all thirteen
 * in constructor order and delegates to newInstance, which calls the service constructor. The
 * dependencies are two executors, TempPersistent, several model objects, four engine interfaces
 * and an RxJava Observable<Boolean>, and all of them are fetched fresh on each request.
 */
package com.evrebex.captain.fenranor.service.user.contacts;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.company.ICompanyEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.lib.server.IServerEngine;
import com.evrebex.captain.fenranor.lib.user.IUserEngine;
import com.evrebex.captain.fenranor.model.contacts.ContactsConfig;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class ContactsServiceFactory implements Factory<ContactsService> {
  /**
   * The service-thread and worker-thread providers share the type ScheduledExecutorService, so
   * only their position tells them apart. Swapping them in the constructor, get() or newInstance
   * would still compile but would give the service the wrong executor.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<ContactsConfig> contactsConfigProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<IUserEngine> userEngineProvider;

  private final Provider<ICompanyEngine> companyEngineProvider;

  private final Provider<IServerEngine> serverEngineProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  /**
   * The factory only calls get() on this provider and passes the Observable along without
   * subscribing to it. Any subscription is left to ContactsService.
   */
  private final Provider<Observable<Boolean>> networkAvailableObservableProvider;

  private final Provider<UserInfo> userInfoProvider;

  public ContactsServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<ContactsConfig> contactsConfigProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<IUserEngine> userEngineProvider,
      Provider<ICompanyEngine> companyEngineProvider,
      Provider<IServerEngine> serverEngineProvider,
      Provider<IMeetingEngine> meetingEngineProvider,
      Provider<Observable<Boolean>> networkAvailableObservableProvider,
      Provider<UserInfo> userInfoProvider) {
    // Assignment only: no provider is called until get(), so any failure in a dependency shows up
    // when a service is requested, not when the factory is built.
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.tempPersistentProvider = tempPersistentProvider;
    this.contactsInfoProvider = contactsInfoProvider;
    this.contactsConfigProvider = contactsConfigProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.netInfoProvider = netInfoProvider;
    this.userEngineProvider = userEngineProvider;
    this.companyEngineProvider = companyEngineProvider;
    this.serverEngineProvider = serverEngineProvider;
    this.meetingEngineProvider = meetingEngineProvider;
    this.networkAvailableObservableProvider = networkAvailableObservableProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public ContactsService get() {
    // Makes thirteen provider calls per request, evaluated left to right in the listed order. An
    // exception from any of them stops the rest and leaves no service. No instance is kept, so two
    // calls give two separate ContactsService objects unless the providers themselves return
    // shared values.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), tempPersistentProvider.get(), contactsInfoProvider.get(), contactsConfigProvider.get(), deviceInfoProvider.get(), netInfoProvider.get(), userEngineProvider.get(), companyEngineProvider.get(), serverEngineProvider.get(), meetingEngineProvider.get(), networkAvailableObservableProvider.get(), userInfoProvider.get());
  }

  public static ContactsServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<ContactsConfig> contactsConfigProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<IUserEngine> userEngineProvider,
      Provider<ICompanyEngine> companyEngineProvider,
      Provider<IServerEngine> serverEngineProvider,
      Provider<IMeetingEngine> meetingEngineProvider,
      Provider<Observable<Boolean>> networkAvailableObservableProvider,
      Provider<UserInfo> userInfoProvider) {
    // Each call returns a new factory over the same provider references and has the same effect as
    // calling the constructor.
    return new ContactsServiceFactory(serviceThreadProvider, workerThreadProvider, tempPersistentProvider, contactsInfoProvider, contactsConfigProvider, deviceInfoProvider, netInfoProvider, userEngineProvider, companyEngineProvider, serverEngineProvider, meetingEngineProvider, networkAvailableObservableProvider, userInfoProvider);
  }

  public static ContactsService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, TempPersistent mTempPersistent, ContactsInfo mContactsInfo, ContactsConfig mContactsConfig, DeviceInfo mDeviceInfo, NetInfo mNetInfo, IUserEngine mUserEngine, ICompanyEngine mCompanyEngine, IServerEngine mServerEngine, IMeetingEngine mMeetingEngine, Observable<Boolean> mNetworkAvailableObservable, UserInfo mUserInfo) {
    // Arguments are forwarded positionally and unchanged, null included, so the parameter order
    // here must track the ContactsService constructor.
    return new ContactsService(serviceThread, workerThread, mTempPersistent, mContactsInfo, mContactsConfig, mDeviceInfo, mNetInfo, mUserEngine, mCompanyEngine, mServerEngine, mMeetingEngine, mNetworkAvailableObservable, mUserInfo);
  }
}
