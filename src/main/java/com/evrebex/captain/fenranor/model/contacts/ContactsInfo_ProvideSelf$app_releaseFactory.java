/*
 * Makes the ContactsInfo module injectable as itself. Both get() and the static method ask the
 * module's provideSelf$app_release and pass the result through a non-null check, and nothing is
 * cached in this factory.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContactsInfo_ProvideSelf$app_releaseFactory implements Factory<ContactsInfo> {
  private final ContactsInfo module;

  public ContactsInfo_ProvideSelf$app_releaseFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public ContactsInfo get() {
    return provideSelf$app_release(module);
  }

  public static ContactsInfo_ProvideSelf$app_releaseFactory create(ContactsInfo module) {
    return new ContactsInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static ContactsInfo provideSelf$app_release(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
