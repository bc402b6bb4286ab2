package com.evrebex.captain.fenranor.model.call;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.lib.call.ICallEngine;

import io.reactivex.Observable;

@SuppressWarnings("all")
public final class CallInfo_GetCallLimitObservableFactory implements c_2<Observable<ICallEngine.CallLimitResult>> {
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

  /**
   * Each get() asks the module again, so whether subscribers share one Observable depends on
   * CallInfo.
   */
  public static Observable<ICallEngine.CallLimitResult> getCallLimitObservable(CallInfo instance) {
    return f_2.e(instance.getCallLimitObservable());
  }
}
