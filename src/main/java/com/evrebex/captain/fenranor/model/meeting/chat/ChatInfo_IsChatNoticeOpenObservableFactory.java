/*
 * Supplies the Observable<Boolean> from ChatInfo's isChatNoticeOpenObservable through Dagger's
 * Factory interface. The held module is queried on every get(); the stream is not cached here.
 */
package com.evrebex.captain.fenranor.model.meeting.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ChatInfo_IsChatNoticeOpenObservableFactory implements Factory<Observable<Boolean>> {
  private final ChatInfo module;

  public ChatInfo_IsChatNoticeOpenObservableFactory(ChatInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isChatNoticeOpenObservable(module);
  }

  public static ChatInfo_IsChatNoticeOpenObservableFactory create(ChatInfo module) {
    return new ChatInfo_IsChatNoticeOpenObservableFactory(module);
  }

  public static Observable<Boolean> isChatNoticeOpenObservable(ChatInfo instance) {
    // Fails with NullPointerException if the module returns null rather than a stream.
    return Preconditions.checkNotNullFromProvides(instance.isChatNoticeOpenObservable());
  }
}
