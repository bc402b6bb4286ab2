/*
 * Supplies Dagger with the module's observable of weak activity references. create() wraps the
 * module, and get() routes through the static helper, so each request reaches the module again
 * with nothing cached here.
 */
package com.evrebex.captain.fenranor.module.app.context;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public final class ActivityDestroyObservableFactory implements Factory<Observable<WeakReference<Activity>>> {
  private final ContextModule module;

  public ActivityDestroyObservableFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Observable<WeakReference<Activity>> get() {
    return getActivityDestroyObservable(module);
  }

  public static ActivityDestroyObservableFactory create(ContextModule module) {
    return new ActivityDestroyObservableFactory(module);
  }

  /**
   * A null return from the module fails here with NullPointerException instead of reaching
   * subscribers.
   */
  public static Observable<WeakReference<Activity>> getActivityDestroyObservable(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDestroyObservable$app_release());
  }
}
