/*
 * Unlike the sibling control factories, which carry Boolean streams, this one provides an
 * Observable of String. It reads that Observable fresh from the ControlInfo module on each get()
 * call.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import io.reactivex.Observable;

public final class ControlInfo_GetMControlInputTextObservableFactory implements Factory<Observable<String>> {
  private final ControlInfo module;

  public ControlInfo_GetMControlInputTextObservableFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Observable<String> get() {
    return getMControlInputTextObservable(module);
  }

  public static ControlInfo_GetMControlInputTextObservableFactory create(ControlInfo module) {
    return new ControlInfo_GetMControlInputTextObservableFactory(module);
  }

  public static Observable<String> getMControlInputTextObservable(ControlInfo instance) {
    // The non-null check covers only the Observable itself. Values the stream emits later are not
    // checked here.
    return Preconditions.checkNotNullFromProvides(instance.getMControlInputTextObservable());
  }
}
