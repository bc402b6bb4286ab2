package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetFetchingQRCodeObservableFactory implements c_2<Observable<NetworkState>> {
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
   * No caching here: every get() calls getFetchingQRCodeObservable again.
   */
  public static Observable<NetworkState> getFetchingQRCodeObservable(ContactsInfo instance) {
    return f_2.e(instance.getFetchingQRCodeObservable());
  }
}
