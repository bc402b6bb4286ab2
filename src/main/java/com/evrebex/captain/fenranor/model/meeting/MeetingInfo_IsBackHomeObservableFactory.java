/*
 * Provides the Observable of Boolean for the back-home flag from a MeetingInfo module as a Dagger
 * Factory. get() delegates to the static method on every call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_IsBackHomeObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_IsBackHomeObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isBackHomeObservable(module);
  }

  public static MeetingInfo_IsBackHomeObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_IsBackHomeObservableFactory(module);
  }

  /**
   * A null Observable from the module raises NullPointerException through
   * Preconditions.checkNotNull. Otherwise it is returned unchanged.
   */
  public static Observable<Boolean> isBackHomeObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.isBackHomeObservable());
  }
}
