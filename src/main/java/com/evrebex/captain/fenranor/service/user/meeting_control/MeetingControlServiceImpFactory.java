/*
 * Builds MeetingControlServiceImp from twenty-nine providers. The constructor and create() only
 * store them. get() resolves twenty-seven immediately and passes them, together with the two
 * WeakReference<Activity> providers themselves, to newInstance, which calls the service
 * constructor in the same order. Because the activity providers are forwarded unresolved, any
 * activity lookup happens inside the service rather than in this factory.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control;

import android.app.Activity;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;
import com.evrebex.captain.fenranor.model.mark.MarkConnectInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.pair.PairInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.call.ICallService;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;
import com.evrebex.captain.fenranor.service.user.extendtoken.IAutoExtendTokenService;
import com.evrebex.captain.fenranor.service.user.pair.IMcSendMessageService;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class MeetingControlServiceImpFactory implements Factory<MeetingControlServiceImp> {
  /**
   * Both executors share a type, and so do activityProvider and currentActivityProvider. That
   * makes four parameters in each list that could be swapped without a compile error, so every
   * list must keep the same order.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * The meeting and media engines are ninth and tenth in every argument list, and both are
   * resolved eagerly in get().
   */
  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<Context> appContextProvider;

  /**
   * TempPersistent and MediaConfig are also dependencies of MediaSettingService, and MediaConfig
   * of MediaService as well. Whether these services see one instance depends on how the providers
   * are scoped, not on this factory.
   */
  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<LogUploadInfo> logUploadInfoProvider;

  /**
   * This field is passed into the service as a Provider: get() passes the object itself rather
   * than its value, so each lookup inside the service calls the provider again.
   */
  private final Provider<WeakReference<Activity>> activityProvider;

  /**
   * Unlike the activity providers, this one is resolved in get(), so the service receives the
   * Observable<Boolean> itself. The matching newInstance parameter is still named
   * mIsAppActiveProvider even though it holds the resolved Observable.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;

  /**
   * This has the same type as activityProvider and sits two positions later, after the app-active
   * Observable. It is also forwarded unresolved, so the two must not be swapped in any argument
   * list.
   */
  private final Provider<WeakReference<Activity>> currentActivityProvider;

  /**
   * From here on the providers yield other services (calls, contacts, app config, message sending,
   * token extension) mixed with info objects. All of them are resolved eagerly in get().
   */
  private final Provider<ICallService> callServiceProvider;

  private final Provider<IContactsService> contactsServiceProvider;

  private final Provider<BenefitInfo> benefitInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<MarkConnectInfo> markConnectInfoProvider;

  private final Provider<IAppConfigService> appConfigServiceProvider;

  /**
   * This is the same IMcSendMessageService type that MediaServiceFactory injects. Whether both
   * services talk to one sender depends on the provider's scoping.
   */
  private final Provider<IMcSendMessageService> mcSendMessageServiceProvider;

  private final Provider<IAutoExtendTokenService> autoExtendTokenServiceProvider;

  private final Provider<PairInfo> pairInfoProvider;

  private final Provider<SettingConfigInfo> settingConfigProvider;

  private final Provider<WaitingRoomInfo> waitingRoomInfoProvider;

  /**
   * The constructor stores the providers without calling or null-checking them. A null provider
   * fails with NullPointerException only when get() dereferences it. The two activity providers
   * are the exception: get() passes them on unread, so a null there reaches the service as null.
   */
  public MeetingControlServiceImpFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<Context> mAppContextProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<IContactsService> mContactsServiceProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<MarkConnectInfo> mMarkConnectInfoProvider,
      Provider<IAppConfigService> mAppConfigServiceProvider,
      Provider<IMcSendMessageService> mMcSendMessageServiceProvider,
      Provider<IAutoExtendTokenService> mAutoExtendTokenServiceProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.deviceConfigInfoProvider = mDeviceConfigInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.appContextProvider = mAppContextProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.logUploadInfoProvider = mLogUploadInfoProvider;
    this.activityProvider = mActivityProvider;
    this.isAppActiveProvider = mIsAppActiveProvider;
    this.currentActivityProvider = mCurrentActivityProvider;
    this.callServiceProvider = mCallServiceProvider;
    this.contactsServiceProvider = mContactsServiceProvider;
    this.benefitInfoProvider = mBenefitInfoProvider;
    this.contactsInfoProvider = mContactsInfoProvider;
    this.markConnectInfoProvider = mMarkConnectInfoProvider;
    this.appConfigServiceProvider = mAppConfigServiceProvider;
    this.mcSendMessageServiceProvider = mMcSendMessageServiceProvider;
    this.autoExtendTokenServiceProvider = mAutoExtendTokenServiceProvider;
    this.pairInfoProvider = mPairInfoProvider;
    this.settingConfigProvider = mSettingConfigProvider;
    this.waitingRoomInfoProvider = mWaitingRoomInfoProvider;
  }

  @Override
  public MeetingControlServiceImp get() {
    // Twenty-seven provider calls run left to right, from serviceThreadProvider to
    // waitingRoomInfoProvider. activityProvider and currentActivityProvider appear without .get()
    // at positions sixteen and eighteen. If any call throws, no service is built, and values
    // already obtained in this call are simply dropped.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), appInfoProvider.get(), userInfoProvider.get(), deviceInfoProvider.get(), deviceConfigInfoProvider.get(), alertInfoProvider.get(), netInfoProvider.get(), meetingEngineProvider.get(), mediaEngineProvider.get(), serverInfoProvider.get(), appContextProvider.get(), tempPersistentProvider.get(), mediaConfigProvider.get(), logUploadInfoProvider.get(), activityProvider, isAppActiveProvider.get(), currentActivityProvider, callServiceProvider.get(), contactsServiceProvider.get(), benefitInfoProvider.get(), contactsInfoProvider.get(), markConnectInfoProvider.get(), appConfigServiceProvider.get(), mcSendMessageServiceProvider.get(), autoExtendTokenServiceProvider.get(), pairInfoProvider.get(), settingConfigProvider.get(), waitingRoomInfoProvider.get());
  }

  /**
   * Static wrapper over the constructor with the same twenty-nine parameters in the same order. It
   * adds no validation.
   */
  public static MeetingControlServiceImpFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<IMediaEngine> mMediaEngineProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<Context> mAppContextProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<LogUploadInfo> mLogUploadInfoProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<ICallService> mCallServiceProvider,
      Provider<IContactsService> mContactsServiceProvider,
      Provider<BenefitInfo> mBenefitInfoProvider,
      Provider<ContactsInfo> mContactsInfoProvider,
      Provider<MarkConnectInfo> mMarkConnectInfoProvider,
      Provider<IAppConfigService> mAppConfigServiceProvider,
      Provider<IMcSendMessageService> mMcSendMessageServiceProvider,
      Provider<IAutoExtendTokenService> mAutoExtendTokenServiceProvider,
      Provider<PairInfo> mPairInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider) {
    return new MeetingControlServiceImpFactory(serviceThreadProvider, workerThreadProvider, mAppInfoProvider, mUserInfoProvider, mDeviceInfoProvider, mDeviceConfigInfoProvider, mAlertInfoProvider, mNetInfoProvider, mMeetingEngineProvider, mMediaEngineProvider, mServerInfoProvider, mAppContextProvider, mTempPersistentProvider, mMediaConfigProvider, mLogUploadInfoProvider, mActivityProvider, mIsAppActiveProvider, mCurrentActivityProvider, mCallServiceProvider, mContactsServiceProvider, mBenefitInfoProvider, mContactsInfoProvider, mMarkConnectInfoProvider, mAppConfigServiceProvider, mMcSendMessageServiceProvider, mAutoExtendTokenServiceProvider, mPairInfoProvider, mSettingConfigProvider, mWaitingRoomInfoProvider);
  }

  /**
   * The parameters mix resolved values and providers. Positions sixteen and eighteen are
   * Provider<WeakReference<Activity>>, while position seventeen is an already resolved Observable.
   * A caller building the service by hand must therefore supply the activity providers, not
   * activities.
   */
  public static MeetingControlServiceImp newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, AppInfo mAppInfo, UserInfo mUserInfo,
      DeviceInfo mDeviceInfo, DeviceConfigInfo mDeviceConfigInfo, AlertInfo mAlertInfo,
      NetInfo mNetInfo, IMeetingEngine mMeetingEngine, IMediaEngine mMediaEngine,
      ServerInfo mServerInfo, Context mAppContext, TempPersistent mTempPersistent,
      MediaConfig mMediaConfig, LogUploadInfo mLogUploadInfo,
      Provider<WeakReference<Activity>> mActivityProvider,
      Observable<Boolean> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      ICallService mCallService, IContactsService mContactsService, BenefitInfo mBenefitInfo,
      ContactsInfo mContactsInfo, MarkConnectInfo mMarkConnectInfo,
      IAppConfigService mAppConfigService, IMcSendMessageService mMcSendMessageService,
      IAutoExtendTokenService mAutoExtendTokenService, PairInfo mPairInfo,
      SettingConfigInfo mSettingConfig, WaitingRoomInfo mWaitingRoomInfo) {
    // All twenty-nine arguments pass straight through in parameter order, so the
    // MeetingControlServiceImp constructor must match this list exactly. Adding a dependency means
    // editing the field, the constructor, get(), create() and this method together.
    return new MeetingControlServiceImp(serviceThread, workerThread, mAppInfo, mUserInfo, mDeviceInfo, mDeviceConfigInfo, mAlertInfo, mNetInfo, mMeetingEngine, mMediaEngine, mServerInfo, mAppContext, mTempPersistent, mMediaConfig, mLogUploadInfo, mActivityProvider, mIsAppActiveProvider, mCurrentActivityProvider, mCallService, mContactsService, mBenefitInfo, mContactsInfo, mMarkConnectInfo, mAppConfigService, mMcSendMessageService, mAutoExtendTokenService, mPairInfo, mSettingConfig, mWaitingRoomInfo);
  }
}
