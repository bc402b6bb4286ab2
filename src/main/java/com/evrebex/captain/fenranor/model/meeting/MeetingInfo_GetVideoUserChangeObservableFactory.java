/*
 * Provides the Observable of VideoUserChangeInfo from a MeetingInfo module as a Dagger Factory.
 * The constructor and create() only store the module, and every get() delegates to the static
 * method.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.model.app.VideoUserChangeInfo;

import io.reactivex.Observable;

public final class MeetingInfo_GetVideoUserChangeObservableFactory implements Factory<Observable<VideoUserChangeInfo>> {
  private final MeetingInfo module;

  public MeetingInfo_GetVideoUserChangeObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<VideoUserChangeInfo> get() {
    return getVideoUserChangeObservable(module);
  }

  public static MeetingInfo_GetVideoUserChangeObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetVideoUserChangeObservableFactory(module);
  }

  /**
   * Preconditions.checkNotNull makes a null Observable from the module fail here with
   * NullPointerException. A non-null stream is returned as is, with no operators added.
   */
  public static Observable<VideoUserChangeInfo> getVideoUserChangeObservable(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getVideoUserChangeObservable());
  }
}
