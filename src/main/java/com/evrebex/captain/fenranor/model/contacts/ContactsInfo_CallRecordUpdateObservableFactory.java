/*
 * Exposes the ContactsInfo Observable of CallRecordUpdateModel as a Dagger Factory; get passes the
 * held module to the static method, which calls callRecordUpdateObservable and rejects null.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_CallRecordUpdateObservableFactory implements Factory<Observable<CallRecordUpdateModel>> {
  private final ContactsInfo module;

  public ContactsInfo_CallRecordUpdateObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each get asks the module again.
   */
  @Override
  public Observable<CallRecordUpdateModel> get() {
    return callRecordUpdateObservable(module);
  }

  public static ContactsInfo_CallRecordUpdateObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_CallRecordUpdateObservableFactory(module);
  }

  public static Observable<CallRecordUpdateModel> callRecordUpdateObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.callRecordUpdateObservable());
  }
}
