package com.evrebex.captain.fenranor.module.app.context;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * Holds only the module; nothing is cached, so each get() queries the module again.
 */
public final class AppActiveObservableFactory implements c_2<Observable<Boolean>> {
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
   * Static so callers can fetch the observable without building a factory.
   */
  public static Observable<Boolean> getAppActiveObservable(ContextModule instance) {
    return f_2.e(instance.provideAppActiveObservable$app_release());
  }
}
