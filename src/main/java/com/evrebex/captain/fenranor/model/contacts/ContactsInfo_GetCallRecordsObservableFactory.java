/*
 * Exposes the ContactsInfo stream of call-record maps as a Dagger Factory; get hands the held
 * module to the static method, which reads getCallRecordsObservable and throws
 * NullPointerException if it is null.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

@SuppressWarnings("all")
public final class ContactsInfo_GetCallRecordsObservableFactory implements Factory<Observable<LinkedHashMap<String, CallRecord>>> {
  private final ContactsInfo module;

  public ContactsInfo_GetCallRecordsObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, and this factory keeps no stream of its own.
   */
  @Override
  public Observable<LinkedHashMap<String, CallRecord>> get() {
    return getCallRecordsObservable(module);
  }

  public static ContactsInfo_GetCallRecordsObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetCallRecordsObservableFactory(module);
  }

  public static Observable<LinkedHashMap<String, CallRecord>> getCallRecordsObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCallRecordsObservable());
  }
}
