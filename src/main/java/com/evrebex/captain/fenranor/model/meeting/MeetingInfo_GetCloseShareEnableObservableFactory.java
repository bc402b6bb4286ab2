/*
 * Provides MeetingInfo's Observable<Boolean> for the close-share enable flag to injected
 * consumers. Every get() reads the module again through the static accessor, so the factory holds
 * no stream of its own and adds only the null check.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetCloseShareEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetCloseShareEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getCloseShareEnableObservable(module);
  }

  public static MeetingInfo_GetCloseShareEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetCloseShareEnableObservableFactory(module);
  }

  /**
   * A null Observable from getCloseShareEnableObservable() is turned into a NullPointerException
   * here.
   */
  public static Observable<Boolean> getCloseShareEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCloseShareEnableObservable());
  }
}
