/*
 * Hands Dagger the ContactsInfo NetworkState stream for the contact search book fetch; get
 * forwards the held module to the static method, which reads the Observable and throws
 * NullPointerException on null.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetFetchContactSearchBookStateObservableFactory implements Factory<Observable<NetworkState>> {
  private final ContactsInfo module;

  public ContactsInfo_GetFetchContactSearchBookStateObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchContactSearchBookStateObservable(module);
  }

  /**
   * create gives the same result as the public constructor; either way the module is stored for
   * every later get.
   */
  public static ContactsInfo_GetFetchContactSearchBookStateObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetFetchContactSearchBookStateObservableFactory(module);
  }

  public static Observable<NetworkState> getFetchContactSearchBookStateObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchContactSearchBookStateObservable());
  }
}
