/*
 * Provides the ContactsInfo NetworkState Observable for the QR code fetch, forwarding each get to
 * the stored module and refusing a null stream.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetFetchingQRCodeObservableFactory implements Factory<Observable<NetworkState>> {
  private final ContactsInfo module;

  public ContactsInfo_GetFetchingQRCodeObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchingQRCodeObservable(module);
  }

  public static ContactsInfo_GetFetchingQRCodeObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetFetchingQRCodeObservableFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on null, so the injected Observable is
   * never null.
   */
  public static Observable<NetworkState> getFetchingQRCodeObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchingQRCodeObservable());
  }
}
