/*
 * Provides ContactsConfig to Dagger by forwarding get to the held module's provideSelf$app_release
 * through a static method that checks for null.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ContactsConfig_ProvideSelf$app_releaseFactory implements Factory<ContactsConfig> {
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
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so get
   * never yields null.
   */
  public static ContactsConfig provideSelf$app_release(ContactsConfig instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
