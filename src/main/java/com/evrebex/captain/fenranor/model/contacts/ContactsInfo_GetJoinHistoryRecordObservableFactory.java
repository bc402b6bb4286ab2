/*
 * Exposes the ContactsInfo Observable of JoinHistoryRecord as a Dagger Factory; get forwards the
 * held module to the static method, which calls getJoinHistoryRecordObservable and applies the
 * null check.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.meeting.JoinHistoryRecord;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetJoinHistoryRecordObservableFactory implements Factory<Observable<JoinHistoryRecord>> {
  /**
   * Set once in the constructor and read on each get; the factory holds no other state.
   */
  private final ContactsInfo module;

  public ContactsInfo_GetJoinHistoryRecordObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<JoinHistoryRecord> get() {
    // Asks the module again on every call rather than reusing an earlier stream.
    return getJoinHistoryRecordObservable(module);
  }

  public static ContactsInfo_GetJoinHistoryRecordObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetJoinHistoryRecordObservableFactory(module);
  }

  /**
   * Passes the result through Preconditions.checkNotNullFromProvides, as the snapshot factory does.
   */
  public static Observable<JoinHistoryRecord> getJoinHistoryRecordObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getJoinHistoryRecordObservable());
  }
}
