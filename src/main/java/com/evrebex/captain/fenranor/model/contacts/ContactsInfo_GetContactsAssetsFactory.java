package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.c_2;
import dagger.internal.f_2;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public final class ContactsInfo_GetContactsAssetsFactory implements c_2<LinkedHashMap<String, CompanyAsset>> {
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
   * Re-read on each get().
   */
  public static LinkedHashMap<String, CompanyAsset> getContactsAssets(ContactsInfo instance) {
    return f_2.e(instance.getContactsAssets());
  }
}
