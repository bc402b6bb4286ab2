/*
 * Provides MeetingInfo's Observable<Boolean> for the mark enable flag. get() delegates to the
 * static accessor, which reads the module and hands back its stream unchanged unless that stream
 * is null.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMarkEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMarkEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMarkEnableObservable(module);
  }

  public static MeetingInfo_GetMarkEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMarkEnableObservableFactory(module);
  }

  /**
   * If getMarkEnableObservable() returns null, checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static Observable<Boolean> getMarkEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMarkEnableObservable());
  }
}
