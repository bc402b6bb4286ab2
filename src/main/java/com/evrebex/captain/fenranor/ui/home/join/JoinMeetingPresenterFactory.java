/*
 * Supplies JoinMeetingPresenter instances to Dagger from twelve providers. They cover the alert,
 * network, user, contact, device, device-config and setting models, temporary persistence, and the
 * contacts, meeting-control and app-config services. Construction and create() only store the
 * providers. Each get() then pulls one value from every provider and passes all twelve, in a fixed
 * order, to a fresh presenter. The same order must be kept in the fields, both provider-taking
 * signatures and newJoinMeetingPresenter, so the twelve positions line up across all four.
 */
package com.evrebex.captain.fenranor.ui.home.join;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

/**
 * Holds no state other than the twelve providers, all final and set once in the constructor.
 */
public final class JoinMeetingPresenterFactory implements Factory<JoinMeetingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * TempPersistent is injected like any other dependency. This factory adds no lifetime rule of
   * its own for it; each presenter gets whatever the provider returns at get() time.
   */
  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<IContactsService> contactsServiceProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<IAppConfigService> appConfigServiceProvider;

  private final Provider<SettingConfigInfo> settingConfigInfoProvider;

  public JoinMeetingPresenterFactory(Provider<Context> contextProvider,
      Provider<AlertInfo> alertInfoProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<IContactsService> contactsServiceProvider,
      Provider<IMeetingControlService> meetingControlServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DeviceConfigInfo> deviceConfigInfoProvider,
      Provider<IAppConfigService> appConfigServiceProvider,
      Provider<SettingConfigInfo> settingConfigInfoProvider) {
    // Assignments only, with no validation. A null provider is not detected here and fails later,
    // when get() calls its get().
    this.contextProvider = contextProvider;
    this.alertInfoProvider = alertInfoProvider;
    this.netInfoProvider = netInfoProvider;
    this.tempPersistentProvider = tempPersistentProvider;
    this.userInfoProvider = userInfoProvider;
    this.contactsInfoProvider = contactsInfoProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.meetingControlServiceProvider = meetingControlServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.deviceConfigInfoProvider = deviceConfigInfoProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.settingConfigInfoProvider = settingConfigInfoProvider;
  }

  @Override
  public JoinMeetingPresenter get() {
    // Resolves the providers in argument order, from context through settingConfigInfo, on every
    // call. So two calls return two separate presenters, each with freshly requested dependencies.
    // If one provider throws, the later ones are not queried and no presenter is created.
    return newJoinMeetingPresenter(contextProvider.get(), alertInfoProvider.get(), netInfoProvider.get(), tempPersistentProvider.get(), userInfoProvider.get(), contactsInfoProvider.get(), contactsServiceProvider.get(), meetingControlServiceProvider.get(), deviceInfoProvider.get(), deviceConfigInfoProvider.get(), appConfigServiceProvider.get(), settingConfigInfoProvider.get());
  }

  public static JoinMeetingPresenterFactory create(Provider<Context> contextProvider,
      Provider<AlertInfo> alertInfoProvider,
      Provider<NetInfo> netInfoProvider,
      Provider<TempPersistent> tempPersistentProvider,
      Provider<UserInfo> userInfoProvider,
      Provider<ContactsInfo> contactsInfoProvider,
      Provider<IContactsService> contactsServiceProvider,
      Provider<IMeetingControlService> meetingControlServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DeviceConfigInfo> deviceConfigInfoProvider,
      Provider<IAppConfigService> appConfigServiceProvider,
      Provider<SettingConfigInfo> settingConfigInfoProvider) {
    // Static entry point that forwards its twelve providers unchanged to the constructor, in the
    // same positions.
    return new JoinMeetingPresenterFactory(contextProvider, alertInfoProvider, netInfoProvider, tempPersistentProvider, userInfoProvider, contactsInfoProvider, contactsServiceProvider, meetingControlServiceProvider, deviceInfoProvider, deviceConfigInfoProvider, appConfigServiceProvider, settingConfigInfoProvider);
  }

  public static JoinMeetingPresenter newJoinMeetingPresenter(Context context, AlertInfo alertInfo,
      NetInfo netInfo, TempPersistent tempPersistent, UserInfo userInfo, ContactsInfo contactsInfo,
      IContactsService contactsService, IMeetingControlService meetingControlService,
      DeviceInfo deviceInfo, DeviceConfigInfo deviceConfigInfo, IAppConfigService appConfigService,
      SettingConfigInfo settingConfigInfo) {
    // Direct construction path that takes resolved values instead of providers, so it can be
    // called without any Dagger graph. Its parameter list mirrors JoinMeetingPresenter's
    // constructor one-to-one. A change to that constructor has to be repeated here, in get(), in
    // the constructor and in create().
    return new JoinMeetingPresenter(context, alertInfo, netInfo, tempPersistent, userInfo, contactsInfo, contactsService, meetingControlService, deviceInfo, deviceConfigInfo, appConfigService, settingConfigInfo);
  }
}
