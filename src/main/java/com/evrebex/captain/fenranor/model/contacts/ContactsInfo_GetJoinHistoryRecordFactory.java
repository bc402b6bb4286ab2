/*
 * Supplies the ContactsInfo JoinHistoryRecord as a single value, reading it from the held module
 * on every get and throwing NullPointerException if it is null.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord;

@SuppressWarnings("all")
public final class ContactsInfo_GetJoinHistoryRecordFactory implements Factory<JoinHistoryRecord> {
  private final ContactsInfo module;

  public ContactsInfo_GetJoinHistoryRecordFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public JoinHistoryRecord get() {
    return getJoinHistoryRecord(module);
  }

  public static ContactsInfo_GetJoinHistoryRecordFactory create(ContactsInfo module) {
    return new ContactsInfo_GetJoinHistoryRecordFactory(module);
  }

  /**
   * Unlike the active CallRecord factory, this one does not allow null, so a missing record fails
   * at injection time.
   */
  public static JoinHistoryRecord getJoinHistoryRecord(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getJoinHistoryRecord());
  }
}
