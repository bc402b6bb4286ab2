/*
 * Provides MeetingInfo's Observable<Boolean> for the mark set-option enable flag. Each get()
 * queries the module again and the factory keeps no state besides the module, so what subscribers
 * receive depends entirely on the module's stream.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingInfo_GetMarkSetOptionEnableObservableFactory implements Factory<Observable<Boolean>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMarkSetOptionEnableObservableFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMarkSetOptionEnableObservable(module);
  }

  public static MeetingInfo_GetMarkSetOptionEnableObservableFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMarkSetOptionEnableObservableFactory(module);
  }

  /**
   * A null Observable from the module is rejected here with a NullPointerException.
   */
  public static Observable<Boolean> getMarkSetOptionEnableObservable(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMarkSetOptionEnableObservable());
  }
}
