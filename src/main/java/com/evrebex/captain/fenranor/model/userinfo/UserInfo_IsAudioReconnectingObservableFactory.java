package com.evrebex.captain.fenranor.model.userinfo;

import dagger.internal.c_2;
import dagger.internal.f_2;

import io.reactivex.Observable;

/**
 * No stream is cached: each get() asks the module for isAudioReconnectingObservable again and
 * passes it through f_2.e before returning.
 */
public final class UserInfo_IsAudioReconnectingObservableFactory implements c_2<Observable<Boolean>> {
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
    return f_2.e(instance.isAudioReconnectingObservable());
  }
}
