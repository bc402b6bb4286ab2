package com.evrebex.captain.fenranor.module.app.context;

import android.app.Activity;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * Holds only the module; each get() asks it again for the observable.
 */
public final class ActivityDestroyObservableFactory implements c_2<Observable<WeakReference<Activity>>> {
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
   * Emits weak references, so a subscriber may find the activity already collected and get()
   * returning null.
   */
  public static Observable<WeakReference<Activity>> getActivityDestroyObservable(ContextModule instance) {
    return f_2.e(instance.provideActivityDestroyObservable$app_release());
  }
}
