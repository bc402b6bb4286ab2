package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetJoinHistoryRecordObservableFactory implements c_2<Observable<JoinHistoryRecord>> {
  private final ContactsInfo module;

  public ContactsInfo_GetJoinHistoryRecordObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<JoinHistoryRecord> get() {
    return getJoinHistoryRecordObservable(module);
  }

  public static ContactsInfo_GetJoinHistoryRecordObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetJoinHistoryRecordObservableFactory(module);
  }

  /**
   * Passes the result through f_2.e, as the snapshot factory does.
   */
  public static Observable<JoinHistoryRecord> getJoinHistoryRecordObservable(ContactsInfo instance) {
    return f_2.e(instance.getJoinHistoryRecordObservable());
  }
}
