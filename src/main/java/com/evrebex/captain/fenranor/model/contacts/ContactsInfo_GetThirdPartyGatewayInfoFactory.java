package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;

/**
 * Supplies the third-party gateway info held by a ContactsInfo module. This factory caches
 * nothing, so every get() asks the module again.
 */
public final class ContactsInfo_GetThirdPartyGatewayInfoFactory implements Factory<IContactsService.ThirdPartyGatewayInfo> {
  private final ContactsInfo module;

  public ContactsInfo_GetThirdPartyGatewayInfoFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public IContactsService.ThirdPartyGatewayInfo get() {
    return getThirdPartyGatewayInfo(module);
  }

  public static ContactsInfo_GetThirdPartyGatewayInfoFactory create(ContactsInfo module) {
    return new ContactsInfo_GetThirdPartyGatewayInfoFactory(module);
  }

  /**
   * Static so callers can obtain the value without building a factory. The module's result goes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static IContactsService.ThirdPartyGatewayInfo getThirdPartyGatewayInfo(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getThirdPartyGatewayInfo());
  }
}
