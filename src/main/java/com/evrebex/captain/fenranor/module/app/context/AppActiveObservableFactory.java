/*
 * Hands Dagger the module's Boolean observable through get(), which delegates to the static
 * helper; only the module is stored, so every call asks it afresh.
 */
package com.evrebex.captain.fenranor.module.app.context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class AppActiveObservableFactory implements Factory<Observable<Boolean>> {
  private final ContextModule module;

  public AppActiveObservableFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return getAppActiveObservable(module);
  }

  public static AppActiveObservableFactory create(ContextModule module) {
    return new AppActiveObservableFactory(module);
  }

  /**
   * A null observable from the module raises NullPointerException.
   */
  public static Observable<Boolean> getAppActiveObservable(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppActiveObservable$app_release());
  }
}
