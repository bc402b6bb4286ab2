package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Each get() asks the module for its join-error stream again and runs the result through Preconditions.checkNotNullFromProvides;
 * nothing is kept.
 */
public final class UserInfo_GetJoinErrorObservableFactory implements Factory<Observable<Integer>> {
  private final UserInfo module;

  public UserInfo_GetJoinErrorObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return getJoinErrorObservable(module);
  }

  public static UserInfo_GetJoinErrorObservableFactory create(UserInfo module) {
    return new UserInfo_GetJoinErrorObservableFactory(module);
  }

  public static Observable<Integer> getJoinErrorObservable(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getJoinErrorObservable());
  }
}
