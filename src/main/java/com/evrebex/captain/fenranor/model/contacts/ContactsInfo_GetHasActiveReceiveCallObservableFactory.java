/*
 * Supplies the ContactsInfo Observable of Integer for active received calls; get hands off to the
 * static method, which reads the module and rejects null.
 */
package com.evrebex.captain.fenranor.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class ContactsInfo_GetHasActiveReceiveCallObservableFactory implements Factory<Observable<Integer>> {
  private final ContactsInfo module;

  public ContactsInfo_GetHasActiveReceiveCallObservableFactory(ContactsInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return getHasActiveReceiveCallObservable(module);
  }

  public static ContactsInfo_GetHasActiveReceiveCallObservableFactory create(ContactsInfo module) {
    return new ContactsInfo_GetHasActiveReceiveCallObservableFactory(module);
  }

  /**
   * Only the stream reference is checked for null; the Integer values it emits pass through
   * unchecked.
   */
  public static Observable<Integer> getHasActiveReceiveCallObservable(ContactsInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getHasActiveReceiveCallObservable());
  }
}
