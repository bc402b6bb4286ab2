/*
 * Provides the Observable of Boolean for open-share enablement from a MeetingInfo module as a
 * Dagger Factory. get() delegates to the static method on every call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetOpenShareEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetOpenShareEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getOpenShareEnableObservable(module);
  }

  public static MeetingInfo_GetOpenShareEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetOpenShareEnableObservableFactory(module);
  }

  /**
   * A null Observable from the module fails here with NullPointerException. Otherwise the stream
   * is passed through unchanged.
   */
  public static Observable<Boolean> getOpenShareEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getOpenShareEnableObservable());
  }
}
