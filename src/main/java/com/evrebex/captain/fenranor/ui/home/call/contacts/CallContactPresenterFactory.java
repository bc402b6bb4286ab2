/*
 * Builds CallContactPresenter instances for Dagger from fourteen dependency providers, including
 * device, network, user, contacts, server and call state and four services: contacts, call,
 * meeting control and join company. The constructor and create() only store the providers, so
 * nothing is resolved until get(). get() reads every provider once and passes the results to
 * newInstance, the single place that calls the presenter's constructor. Every get() therefore
 * yields a fresh presenter. The fourteen dependencies keep one order across the fields, the
 * constructor, create(), get() and newInstance.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.call.CallInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsConfig;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.call.ICallService;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class CallContactPresenterFactory implements Factory<CallContactPresenter> {
  /**
   * The Context comes from the graph like any other dependency; which Context is bound is decided
   * where the binding is declared, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<IContactsService> contactsServiceProvider;

  /**
   * Typed as the ICallService interface, whereas CallPresenterFactory takes the concrete
   * CallService.
   */
  private final Provider<ICallService> callServiceProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<CallInfo> callInfoProvider;

  private final Provider<ContactsConfig> contactsConfigProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * Of the three presenter factories here, only this one requests the join-company service.
   */
  private final Provider<IJoinCompanyService> joinCompanyServiceProvider;

  /**
   * Holds a provider of the stream itself, so each get() receives whatever Observable the binding
   * supplies rather than a single Boolean value.
   */
  private final Provider<Observable<Boolean>> networkAvailableObservableProvider;

  /**
   * Takes providers rather than values, so building the factory never creates any dependency; a
   * null provider is stored and fails only when get() dereferences it.
   */
  public CallContactPresenterFactory(Provider<Context> mContextProvider,
                                     Provider<DeviceInfo> mDeviceInfoProvider,
                                     Provider<NetInfo> mNetInfoProvider,
                                     Provider<UserInfo> mUserInfoProvider,
                                     Provider<ContactsInfo> mContactsInfoProvider,
                                     Provider<IContactsService> mContactsServiceProvider,
                                     Provider<ICallService> mCallServiceProvider,
                                     Provider<IMeetingControlService> mMeetingControlServiceProvider,
                                     Provider<ServerInfo> mServerInfoProvider,
                                     Provider<CallInfo> mCallInfoProvider,
                                     Provider<ContactsConfig> mContactsConfigProvider,
                                     Provider<TempPersistent> mTempPersistentProvider,
                                     Provider<IJoinCompanyService> mJoinCompanyServiceProvider,
                                     Provider<Observable<Boolean>> mNetworkAvailableObservableProvider) {
    // Plain assignments only: the factory keeps no other state, so one instance can serve every
    // request for this presenter type.
    contextProvider = mContextProvider;
    deviceInfoProvider = mDeviceInfoProvider;
    netInfoProvider = mNetInfoProvider;
    userInfoProvider = mUserInfoProvider;
    contactsInfoProvider = mContactsInfoProvider;
    contactsServiceProvider = mContactsServiceProvider;
    callServiceProvider = mCallServiceProvider;
    meetingControlServiceProvider = mMeetingControlServiceProvider;
    serverInfoProvider = mServerInfoProvider;
    callInfoProvider = mCallInfoProvider;
    contactsConfigProvider = mContactsConfigProvider;
    tempPersistentProvider = mTempPersistentProvider;
    joinCompanyServiceProvider = mJoinCompanyServiceProvider;
    networkAvailableObservableProvider = mNetworkAvailableObservableProvider;
  }

  @Override
  public CallContactPresenter get() {
    // For example, two calls to get() return two distinct presenters, and each call invokes all
    // fourteen providers again, so an unscoped binding such as the Observable may differ between
    // them while scoped ones are shared.
    return newInstance(contextProvider.get(), deviceInfoProvider.get(), netInfoProvider.get(), userInfoProvider.get(), contactsInfoProvider.get(), contactsServiceProvider.get(), callServiceProvider.get(), meetingControlServiceProvider.get(), serverInfoProvider.get(), callInfoProvider.get(), contactsConfigProvider.get(), tempPersistentProvider.get(), joinCompanyServiceProvider.get(), networkAvailableObservableProvider.get());
  }

  /**
   * Static entry that is equivalent to the constructor; it adds no checks, caching or scoping.
   */
  public static CallContactPresenterFactory create(Provider<Context> mContextProvider,
                                                   Provider<DeviceInfo> mDeviceInfoProvider,
                                                   Provider<NetInfo> mNetInfoProvider,
                                                   Provider<UserInfo> mUserInfoProvider,
                                                   Provider<ContactsInfo> mContactsInfoProvider,
                                                   Provider<IContactsService> mContactsServiceProvider,
                                                   Provider<ICallService> mCallServiceProvider,
                                                   Provider<IMeetingControlService> mMeetingControlServiceProvider,
                                                   Provider<ServerInfo> mServerInfoProvider,
                                                   Provider<CallInfo> mCallInfoProvider,
                                                   Provider<ContactsConfig> mContactsConfigProvider,
                                                   Provider<TempPersistent> mTempPersistentProvider,
                                                   Provider<IJoinCompanyService> mJoinCompanyServiceProvider,
                                                   Provider<Observable<Boolean>> mNetworkAvailableObservableProvider) {
    return new CallContactPresenterFactory(mContextProvider, mDeviceInfoProvider, mNetInfoProvider, mUserInfoProvider, mContactsInfoProvider, mContactsServiceProvider, mCallServiceProvider, mMeetingControlServiceProvider, mServerInfoProvider, mCallInfoProvider, mContactsConfigProvider, mTempPersistentProvider, mJoinCompanyServiceProvider, mNetworkAvailableObservableProvider);
  }

  /**
   * Constructs the presenter from values already in hand, with no providers involved; this
   * argument list must change together with CallContactPresenter's constructor and the call in
   * get().
   */
  public static CallContactPresenter newInstance(Context mContext, DeviceInfo mDeviceInfo,
                                                 NetInfo mNetInfo, UserInfo mUserInfo,
                                                 ContactsInfo mContactsInfo,
                                                 IContactsService mContactsService,
                                                 ICallService mCallService,
                                                 IMeetingControlService mMeetingControlService,
                                                 ServerInfo mServerInfo, CallInfo mCallInfo,
                                                 ContactsConfig mContactsConfig,
                                                 TempPersistent mTempPersistent,
                                                 IJoinCompanyService mJoinCompanyService,
                                                 Observable<Boolean> mNetworkAvailableObservable) {
    // Arguments are passed straight through, so any null reaches the constructor unchanged.
    return new CallContactPresenter(mContext, mDeviceInfo, mNetInfo, mUserInfo, mContactsInfo, mContactsService, mCallService, mMeetingControlService, mServerInfo, mCallInfo, mContactsConfig, mTempPersistent, mJoinCompanyService, mNetworkAvailableObservable);
  }
}
