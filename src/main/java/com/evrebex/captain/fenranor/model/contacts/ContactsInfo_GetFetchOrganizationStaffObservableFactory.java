/*
 * Provides the ContactsInfo NetworkState Observable for the organization staff fetch, calling the
 * held module on every get and rejecting a null result.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetFetchOrganizationStaffObservableFactory implements Factory<Observable<NetworkState>> {
  private final ContactsInfo module;

  /**
   * The module is stored without a check, so a null module shows up only as a NullPointerException
   * on the first get.
   */
  public ContactsInfo_GetFetchOrganizationStaffObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchOrganizationStaffObservable(module);
  }

  public static ContactsInfo_GetFetchOrganizationStaffObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetFetchOrganizationStaffObservableFactory(module);
  }

  /**
   * This method is static, so it serves any ContactsInfo, not just the stored one.
   */
  public static Observable<NetworkState> getFetchOrganizationStaffObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchOrganizationStaffObservable());
  }
}
