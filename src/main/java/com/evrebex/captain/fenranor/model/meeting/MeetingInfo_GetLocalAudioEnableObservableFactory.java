/*
 * Provides MeetingInfo's Observable of local audio enable values, the streaming form of the
 * one-off Boolean factory for the same flag. Each get() asks the module again, so any sharing of
 * the stream is decided by MeetingInfo.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetLocalAudioEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetLocalAudioEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getLocalAudioEnableObservable(module);
  }

  public static MeetingInfo_GetLocalAudioEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetLocalAudioEnableObservableFactory(module);
  }

  /**
   * A null Observable from the module fails here with a NullPointerException.
   */
  public static Observable<Boolean> getLocalAudioEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getLocalAudioEnableObservable());
  }
}
