/*
 * Wraps the ContactsInfo NetworkState stream for the staff department fetch as a Dagger Factory,
 * forwarding each get to the module through one static method.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.netinfo.NetworkState;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetFetchContactStaffDepartmentStateObservableFactory implements Factory<Observable<NetworkState>> {
  private final ContactsInfo module;

  public ContactsInfo_GetFetchContactStaffDepartmentStateObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<NetworkState> get() {
    return getFetchContactStaffDepartmentStateObservable(module);
  }

  public static ContactsInfo_GetFetchContactStaffDepartmentStateObservableFactory create(
      ContactsInfo module) {
    return new ContactsInfo_GetFetchContactStaffDepartmentStateObservableFactory(module);
  }

  /**
   * The module's result goes through checkNotNullFromProvides, so a null stream throws
   * NullPointerException rather than being injected.
   */
  public static Observable<NetworkState> getFetchContactStaffDepartmentStateObservable(
      ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFetchContactStaffDepartmentStateObservable());
  }
}
