/*
 * Provides the active received CallRecord from ContactsInfo; null is an allowed result, so neither
 * get nor the static method checks the value.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public final class ContactsInfo_GetActiveReceiveCallFactory implements Factory<CallRecord> {
  private final ContactsInfo module;

  public ContactsInfo_GetActiveReceiveCallFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  @Nullable public CallRecord get() {
    return getActiveReceiveCall(module);
  }

  public static ContactsInfo_GetActiveReceiveCallFactory create(ContactsInfo module) {
    return new ContactsInfo_GetActiveReceiveCallFactory(module);
  }

  /**
   * The module result is returned as is, without Preconditions.checkNotNullFromProvides, so callers must handle null.
   */
  @Nullable public static CallRecord getActiveReceiveCall(ContactsInfo instance) {
    return instance.getActiveReceiveCall();
  }
}
