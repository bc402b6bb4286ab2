/*
 * Builds CallHistoryPresenter instances for Dagger the same way the contact factory does: it
 * stores the providers at construction, resolves all of them on each get(), and builds through
 * newInstance. It needs eleven of the contact factory's fourteen dependencies, leaving out the
 * contacts service, the contacts config and the join-company service. Its order differs from the
 * contact factory's, with CallInfo fourth, right after NetInfo. That order is kept across the
 * fields, the constructor, create(), get() and newInstance.
 */
package com.evrebex.captain.fenranor.ui.home.call.history;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.call.CallInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.call.ICallService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class CallHistoryPresenterFactory implements Factory<CallHistoryPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * CallInfo is fourth here but tenth in the contact factory, so code copied between the two must
   * be reordered to match each constructor.
   */
  private final Provider<CallInfo> callInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  /**
   * Typed as the ICallService interface, as in the contact factory.
   */
  private final Provider<ICallService> callServiceProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  /**
   * Same Observable<Boolean> type as in the contact factory; whether both presenters get one
   * shared stream depends on how that binding is scoped.
   */
  private final Provider<Observable<Boolean>> networkAvailableObservableProvider;

  /**
   * Stores providers only; no dependency is created until get(), and a null provider surfaces as a
   * NullPointerException there.
   */
  public CallHistoryPresenterFactory(Provider<Context> mContextProvider,
                                     Provider<DeviceInfo> mDeviceInfoProvider,
                                     Provider<NetInfo> mNetInfoProvider,
                                     Provider<CallInfo> mCallInfoProvider,
                                     Provider<UserInfo> mUserInfoProvider,
                                     Provider<ContactsInfo> mContactsInfoProvider,
                                     Provider<ICallService> mCallServiceProvider,
                                     Provider<IMeetingControlService> mMeetingControlServiceProvider,
                                     Provider<ServerInfo> mServerInfoProvider,
                                     Provider<TempPersistent> mTempPersistentProvider,
                                     Provider<Observable<Boolean>> mNetworkAvailableObservableProvider) {
    contextProvider = mContextProvider;
    deviceInfoProvider = mDeviceInfoProvider;
    netInfoProvider = mNetInfoProvider;
    callInfoProvider = mCallInfoProvider;
    userInfoProvider = mUserInfoProvider;
    contactsInfoProvider = mContactsInfoProvider;
    callServiceProvider = mCallServiceProvider;
    meetingControlServiceProvider = mMeetingControlServiceProvider;
    serverInfoProvider = mServerInfoProvider;
    tempPersistentProvider = mTempPersistentProvider;
    networkAvailableObservableProvider = mNetworkAvailableObservableProvider;
  }

  @Override
  public CallHistoryPresenter get() {
    // Arguments are evaluated left to right, so CallInfo is requested before UserInfo here; a
    // provider that throws stops the build and no presenter is returned.
    return newInstance(contextProvider.get(), deviceInfoProvider.get(), netInfoProvider.get(), callInfoProvider.get(), userInfoProvider.get(), contactsInfoProvider.get(), callServiceProvider.get(), meetingControlServiceProvider.get(), serverInfoProvider.get(), tempPersistentProvider.get(), networkAvailableObservableProvider.get());
  }

  /**
   * Equivalent to the constructor, with no extra checks or caching.
   */
  public static CallHistoryPresenterFactory create(Provider<Context> mContextProvider,
                                                   Provider<DeviceInfo> mDeviceInfoProvider,
                                                   Provider<NetInfo> mNetInfoProvider,
                                                   Provider<CallInfo> mCallInfoProvider,
                                                   Provider<UserInfo> mUserInfoProvider,
                                                   Provider<ContactsInfo> mContactsInfoProvider,
                                                   Provider<ICallService> mCallServiceProvider,
                                                   Provider<IMeetingControlService> mMeetingControlServiceProvider,
                                                   Provider<ServerInfo> mServerInfoProvider,
                                                   Provider<TempPersistent> mTempPersistentProvider,
                                                   Provider<Observable<Boolean>> mNetworkAvailableObservableProvider) {
    return new CallHistoryPresenterFactory(mContextProvider, mDeviceInfoProvider, mNetInfoProvider, mCallInfoProvider, mUserInfoProvider, mContactsInfoProvider, mCallServiceProvider, mMeetingControlServiceProvider, mServerInfoProvider, mTempPersistentProvider, mNetworkAvailableObservableProvider);
  }

  /**
   * Builds a presenter from values already in hand without any providers; this parameter list must
   * change together with CallHistoryPresenter's constructor and the call in get().
   */
  public static CallHistoryPresenter newInstance(Context mContext, DeviceInfo mDeviceInfo,
                                                 NetInfo mNetInfo, CallInfo mCallInfo,
                                                 UserInfo mUserInfo, ContactsInfo mContactsInfo,
                                                 ICallService mCallService,
                                                 IMeetingControlService mMeetingControlService,
                                                 ServerInfo mServerInfo,
                                                 TempPersistent mTempPersistent,
                                                 Observable<Boolean> mNetworkAvailableObservable) {
    // Each call makes a new presenter; nothing is cached in this factory.
    return new CallHistoryPresenter(mContext, mDeviceInfo, mNetInfo, mCallInfo, mUserInfo, mContactsInfo, mCallService, mMeetingControlService, mServerInfo, mTempPersistent, mNetworkAvailableObservable);
  }
}
