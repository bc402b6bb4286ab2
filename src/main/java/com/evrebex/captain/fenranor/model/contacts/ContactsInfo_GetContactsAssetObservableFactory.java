/*
 * Provides the ContactsInfo Observable of String-keyed CompanyAsset maps; get hands off to the
 * static method, which rejects a null stream.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public final class ContactsInfo_GetContactsAssetObservableFactory implements Factory<Observable<LinkedHashMap<String, CompanyAsset>>> {
  private final ContactsInfo module;

  public ContactsInfo_GetContactsAssetObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<LinkedHashMap<String, CompanyAsset>> get() {
    return getContactsAssetObservable(module);
  }

  public static ContactsInfo_GetContactsAssetObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetContactsAssetObservableFactory(module);
  }

  /**
   * This method can be called on any ContactsInfo; checkNotNullFromProvides throws
   * NullPointerException when the module returns null.
   */
  public static Observable<LinkedHashMap<String, CompanyAsset>> getContactsAssetObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContactsAssetObservable());
  }
}
