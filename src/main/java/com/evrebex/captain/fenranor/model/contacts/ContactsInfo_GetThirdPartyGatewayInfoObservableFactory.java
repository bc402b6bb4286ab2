/*
 * Supplies the contacts module's third-party gateway info stream to Dagger consumers. get()
 * forwards to the static method, which asks the ContactsInfo module stored at construction and
 * rejects a null result. Nothing is cached here, so each get() calls the module again.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.service.user.contacts.IContactsService;

import io.reactivex.Observable;

public final class ContactsInfo_GetThirdPartyGatewayInfoObservableFactory implements Factory<Observable<IContactsService.ThirdPartyGatewayInfo>> {
  private final ContactsInfo module;

  public ContactsInfo_GetThirdPartyGatewayInfoObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<IContactsService.ThirdPartyGatewayInfo> get() {
    // Delegating keeps a single code path for users of this factory and for callers of the static
    // method.
    return getThirdPartyGatewayInfoObservable(module);
  }

  public static ContactsInfo_GetThirdPartyGatewayInfoObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetThirdPartyGatewayInfoObservableFactory(module);
  }

  /**
   * Static entry point taking the module directly. The Observable goes through Preconditions.checkNotNullFromProvides first.
   */
  public static Observable<IContactsService.ThirdPartyGatewayInfo> getThirdPartyGatewayInfoObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getThirdPartyGatewayInfoObservable());
  }
}
