/*
 * Supplies the ControlInfo module's meeting-state Boolean stream. get() forwards to the static
 * method, which asks the module on each call rather than reusing an earlier result.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_IsInMeetingObservableFactory implements Factory<Observable<Boolean>> {
  private final ControlInfo module;

  public ControlInfo_IsInMeetingObservableFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isInMeetingObservable(module);
  }

  public static ControlInfo_IsInMeetingObservableFactory create(ControlInfo module) {
    return new ControlInfo_IsInMeetingObservableFactory(module);
  }

  public static Observable<Boolean> isInMeetingObservable(ControlInfo instance) {
    // A null Observable from the module raises NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.isInMeetingObservable());
  }
}
