/*
 * Supplies MainPresenter instances to Dagger from twelve providers. These cover device,
 * appointment, user, contact, OTA, network, eagle and setting models, plus a media engine,
 * temporary persistence and the meeting-control service. The providers are only stored when the
 * factory is made. get() resolves every one of them on each call, in declaration order, and passes
 * the results straight into a new MainPresenter. newMainPresenter is the same construction step
 * without providers, for callers that already have the values.
 */
package com.evrebex.captain.fenranor.ui.home.main;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.appointment.AppointmentInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.eagle.EagleInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Supplies AppointmentInfo. The field and parameter are named appointment rather than
   * appointmentInfo, and the value is passed in third position.
   */
  private final Provider<AppointmentInfo> appointmentProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * Supplies the IMediaEngine that reaches MainPresenter as its eighth argument, videoSDK. The
   * name differs from the type, but the type decides what is injected.
   */
  private final Provider<IMediaEngine> videoSDKProvider;

  private final Provider<EagleInfo> eagleInfoProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  private final Provider<SettingConfigInfo> settingConfigInfoProvider;

  public MainPresenterFactory(Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppointmentInfo> appointmentProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<OTAInfo> otaInfoProvider, Provider<NetInfo> netInfoProvider,
      Provider<IMediaEngine> videoSDKProvider,
      Provider<EagleInfo> eagleInfoProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<IMeetingControlService> meetingControlServiceProvider,
      Provider<SettingConfigInfo> settingConfigInfoProvider) {
    // Straight assignments with no null checks. A missing provider fails only when get()
    // dereferences it.
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appointmentProvider = appointmentProvider;
    this.userInfoProvider = userInfoProvider;
    this.contactsInfoProvider = contactsInfoProvider;
    this.otaInfoProvider = otaInfoProvider;
    this.netInfoProvider = netInfoProvider;
    this.videoSDKProvider = videoSDKProvider;
    this.eagleInfoProvider = eagleInfoProvider;
    this.tempPersistentProvider = tempPersistentProvider;
    this.meetingControlServiceProvider = meetingControlServiceProvider;
    this.settingConfigInfoProvider = settingConfigInfoProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call queries all twelve providers anew and returns a new MainPresenter. Calling get()
    // twice never returns the same presenter, although it may pass shared dependency instances if
    // their providers return them. A provider that throws stops the call before the presenter is
    // built.
    return newMainPresenter(contextProvider.get(), deviceInfoProvider.get(), appointmentProvider.get(), userInfoProvider.get(), contactsInfoProvider.get(), otaInfoProvider.get(), netInfoProvider.get(), videoSDKProvider.get(), eagleInfoProvider.get(), tempPersistentProvider.get(), meetingControlServiceProvider.get(), settingConfigInfoProvider.get());
  }

  public static MainPresenterFactory create(Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppointmentInfo> appointmentProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<OTAInfo> otaInfoProvider, Provider<NetInfo> netInfoProvider,
      Provider<IMediaEngine> videoSDKProvider,
      Provider<EagleInfo> eagleInfoProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<IMeetingControlService> meetingControlServiceProvider,
      Provider<SettingConfigInfo> settingConfigInfoProvider) {
    // Static form of the constructor, keeping the same twelve-parameter order.
    return new MainPresenterFactory(contextProvider, deviceInfoProvider, appointmentProvider, userInfoProvider, contactsInfoProvider, otaInfoProvider, netInfoProvider, videoSDKProvider, eagleInfoProvider, tempPersistentProvider, meetingControlServiceProvider, settingConfigInfoProvider);
  }

  public static MainPresenter newMainPresenter(Context context, DeviceInfo deviceInfo,
      AppointmentInfo appointment, UserInfo userInfo, ContactsInfo contactsInfo, OTAInfo otaInfo,
      NetInfo netInfo, IMediaEngine videoSDK, EagleInfo eagleInfo, TempPersistent tempPersistent,
      IMeetingControlService meetingControlService, SettingConfigInfo settingConfigInfo) {
    // Builds the presenter from already resolved values, bypassing the providers. The argument
    // order must match MainPresenter's constructor exactly. Any change there has to be mirrored
    // here, in get(), in the constructor and in create().
    return new MainPresenter(context, deviceInfo, appointment, userInfo, contactsInfo, otaInfo, netInfo, videoSDK, eagleInfo, tempPersistent, meetingControlService, settingConfigInfo);
  }
}
