/*
 * Exposes the call module's call-limit stream as a Dagger Factory: get forwards to the static
 * getCallLimitObservable, which asks the held CallInfo for its Observable and throws on null.
 */
package com.evrebex.captain.fenranor.model.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.lib.call.ICallEngine;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetCallLimitObservableFactory implements Factory<Observable<ICallEngine.CallLimitResult>> {
  private final CallInfo module;

  public CallInfo_GetCallLimitObservableFactory(CallInfo module) {
    this.module = module;
  }

  @Override
  public Observable<ICallEngine.CallLimitResult> get() {
    return getCallLimitObservable(module);
  }

  public static CallInfo_GetCallLimitObservableFactory create(CallInfo module) {
    return new CallInfo_GetCallLimitObservableFactory(module);
  }

  public static Observable<ICallEngine.CallLimitResult> getCallLimitObservable(CallInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCallLimitObservable());
  }
}
