package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.c_2;
import dagger.internal.f_2;

@SuppressWarnings("all")
public final class ContactsConfig_ProvideSelf$app_releaseFactory implements c_2<ContactsConfig> {
  private final ContactsConfig module;

  public ContactsConfig_ProvideSelf$app_releaseFactory(ContactsConfig module) {
    this.module = module;
  }

  @Override
  public ContactsConfig get() {
    return provideSelf$app_release(module);
  }

  public static ContactsConfig_ProvideSelf$app_releaseFactory create(ContactsConfig module) {
    return new ContactsConfig_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * Called anew on every get().
   */
  public static ContactsConfig provideSelf$app_release(ContactsConfig instance) {
    return f_2.e(instance.provideSelf$app_release());
  }
}
