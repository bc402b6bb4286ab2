/*
 * Supplies the ContactsInfo call-record map, keyed by String, to Dagger; each get is forwarded to
 * the module and a null map throws.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public final class ContactsInfo_GetCallRecordsFactory implements Factory<LinkedHashMap<String, CallRecord>> {
  private final ContactsInfo module;

  public ContactsInfo_GetCallRecordsFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public LinkedHashMap<String, CallRecord> get() {
    return getCallRecords(module);
  }

  public static ContactsInfo_GetCallRecordsFactory create(ContactsInfo module) {
    return new ContactsInfo_GetCallRecordsFactory(module);
  }

  /**
   * No copy is made here, so changes to the returned LinkedHashMap act on whatever object the
   * module handed out.
   */
  public static LinkedHashMap<String, CallRecord> getCallRecords(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCallRecords());
  }
}
