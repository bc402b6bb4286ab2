/*
 * Exposes the ContactsInfo fetching-contacts NetworkState stream to Dagger; get hands the held
 * module to the static method, which calls getFetchingContactsObservable and throws on null.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetFetchingContactsObservableFactory implements Factory<Observable<NetworkState>> {
  private final ContactsInfo module;

  public ContactsInfo_GetFetchingContactsObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so whether subscribers share one stream depends on what ContactsInfo
   * returns.
   */
  @Override
  public Observable<NetworkState> get() {
    return getFetchingContactsObservable(module);
  }

  public static ContactsInfo_GetFetchingContactsObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetFetchingContactsObservableFactory(module);
  }

  public static Observable<NetworkState> getFetchingContactsObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchingContactsObservable());
  }
}
