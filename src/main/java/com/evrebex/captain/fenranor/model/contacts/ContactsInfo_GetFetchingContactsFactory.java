/*
 * Supplies the ContactsInfo fetching-contacts NetworkState as a single value, read from the module
 * on each get, alongside the stream form from getFetchingContactsObservable.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

@SuppressWarnings("all")
public final class ContactsInfo_GetFetchingContactsFactory implements Factory<NetworkState> {
  private final ContactsInfo module;

  public ContactsInfo_GetFetchingContactsFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public NetworkState get() {
    return getFetchingContacts(module);
  }

  public static ContactsInfo_GetFetchingContactsFactory create(ContactsInfo module) {
    return new ContactsInfo_GetFetchingContactsFactory(module);
  }

  /**
   * A null NetworkState from the module throws NullPointerException here.
   */
  public static NetworkState getFetchingContacts(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchingContacts());
  }
}
