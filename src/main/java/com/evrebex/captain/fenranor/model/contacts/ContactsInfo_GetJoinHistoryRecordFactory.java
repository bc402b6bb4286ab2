package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord;

@SuppressWarnings("all")
public final class ContactsInfo_GetJoinHistoryRecordFactory implements c_2<JoinHistoryRecord> {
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
   * Re-read on each get().
   */
  public static JoinHistoryRecord getJoinHistoryRecord(ContactsInfo instance) {
    return f_2.e(instance.getJoinHistoryRecord());
  }
}
