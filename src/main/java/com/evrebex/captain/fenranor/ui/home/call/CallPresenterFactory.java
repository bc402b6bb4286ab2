/*
 * Builds CallPresenter instances for Dagger from five dependency providers. The constructor and
 * create() only store the providers. get() pulls one value from each provider, in constructor
 * order, and hands them to newInstance, the one place that calls the CallPresenter constructor.
 * Each get() call returns a new presenter; whether the dependencies themselves are shared depends
 * on how their providers are scoped.
 */
package com.evrebex.captain.fenranor.ui.home.call;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.contacts.ContactsConfig;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.service.user.call.CallService;
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;

import javax.inject.Provider;

public final class CallPresenterFactory implements Factory<CallPresenter> {
  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ContactsConfig> contactsConfigProvider;

  private final Provider<IContactsService> contactsServiceProvider;

  /**
   * The concrete CallService type is requested here, unlike the ICallService interface in the
   * contact and history factories, so the graph needs a binding for this exact type.
   */
  private final Provider<CallService> callServiceProvider;

  public CallPresenterFactory(Provider<ContactsInfo> mContactsInfoProvider,
                              Provider<DeviceInfo> mDeviceInfoProvider,
                              Provider<ContactsConfig> mContactsConfigProvider,
                              Provider<IContactsService> mContactsServiceProvider,
                              Provider<CallService> mCallServiceProvider) {
    contactsInfoProvider = mContactsInfoProvider;
    deviceInfoProvider = mDeviceInfoProvider;
    contactsConfigProvider = mContactsConfigProvider;
    contactsServiceProvider = mContactsServiceProvider;
    callServiceProvider = mCallServiceProvider;
  }

  @Override
  public CallPresenter get() {
    // Providers are read left to right; if one throws, the later ones are never asked and no
    // presenter is built.
    return newInstance(contactsInfoProvider.get(), deviceInfoProvider.get(), contactsConfigProvider.get(), contactsServiceProvider.get(), callServiceProvider.get());
  }

  public static CallPresenterFactory create(Provider<ContactsInfo> mContactsInfoProvider,
                                            Provider<DeviceInfo> mDeviceInfoProvider,
                                            Provider<ContactsConfig> mContactsConfigProvider,
                                            Provider<IContactsService> mContactsServiceProvider,
                                            Provider<CallService> mCallServiceProvider) {
    return new CallPresenterFactory(mContactsInfoProvider, mDeviceInfoProvider, mContactsConfigProvider, mContactsServiceProvider, mCallServiceProvider);
  }

  /**
   * Static, so a caller that already holds the five values can build a presenter without any
   * providers; the argument order has to match CallPresenter's constructor.
   */
  public static CallPresenter newInstance(ContactsInfo mContactsInfo, DeviceInfo mDeviceInfo,
                                          ContactsConfig mContactsConfig, IContactsService mContactsService, CallService mCallService) {
    return new CallPresenter(mContactsInfo, mDeviceInfo, mContactsConfig, mContactsService, mCallService);
  }
}
