package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Each get() calls isJoiningObservable on the module again and runs the result through Preconditions.checkNotNullFromProvides; no
 * stream is cached.
 */
public final class UserInfo_IsJoiningObservableFactory implements Factory<Observable<Boolean>> {
  private final UserInfo module;

  public UserInfo_IsJoiningObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isJoiningObservable(module);
  }

  public static UserInfo_IsJoiningObservableFactory create(UserInfo module) {
    return new UserInfo_IsJoiningObservableFactory(module);
  }

  public static Observable<Boolean> isJoiningObservable(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.isJoiningObservable());
  }
}
