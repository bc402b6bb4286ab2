package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * No stream is cached: each get() asks the module for isAudioReconnectingObservable again and
 * passes it through Preconditions.checkNotNullFromProvides before returning.
 */
public final class UserInfo_IsAudioReconnectingObservableFactory implements Factory<Observable<Boolean>> {
  private final UserInfo module;

  public UserInfo_IsAudioReconnectingObservableFactory(UserInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isAudioReconnectingObservable(module);
  }

  public static UserInfo_IsAudioReconnectingObservableFactory create(UserInfo module) {
    return new UserInfo_IsAudioReconnectingObservableFactory(module);
  }

  public static Observable<Boolean> isAudioReconnectingObservable(UserInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.isAudioReconnectingObservable());
  }
}
