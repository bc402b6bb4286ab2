/*
 * Supplies the CompanyAsset map from ContactsInfo as a plain value, while
 * getContactsAssetObservable gives the stream form; a null map throws NullPointerException.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public final class ContactsInfo_GetContactsAssetsFactory implements Factory<LinkedHashMap<String, CompanyAsset>> {
  private final ContactsInfo module;

  public ContactsInfo_GetContactsAssetsFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public LinkedHashMap<String, CompanyAsset> get() {
    return getContactsAssets(module);
  }

  public static ContactsInfo_GetContactsAssetsFactory create(ContactsInfo module) {
    return new ContactsInfo_GetContactsAssetsFactory(module);
  }

  /**
   * No copy is made here, so the caller gets the module's own map object.
   */
  public static LinkedHashMap<String, CompanyAsset> getContactsAssets(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContactsAssets());
  }
}
