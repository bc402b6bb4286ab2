/*
 * Gives Dagger the Observable of Boolean that the held MarkConnectInfo module returns from
 * getMarkServiceConnectObservable. The module is fixed at construction and asked afresh on each
 * get(), while the static helper lets callers skip creating a factory.
 */
package com.evrebex.captain.fenranor.model.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MarkConnectInfo_GetMarkServiceConnectObservableFactory implements Factory<Observable<Boolean>> {
  private final MarkConnectInfo module;

  public MarkConnectInfo_GetMarkServiceConnectObservableFactory(MarkConnectInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getMarkServiceConnectObservable(module);
  }

  public static MarkConnectInfo_GetMarkServiceConnectObservableFactory create(MarkConnectInfo module) {
    return new MarkConnectInfo_GetMarkServiceConnectObservableFactory(module);
  }

  public static Observable<Boolean> getMarkServiceConnectObservable(MarkConnectInfo instance) {
    // Rejects a null Observable with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.getMarkServiceConnectObservable());
  }
}
