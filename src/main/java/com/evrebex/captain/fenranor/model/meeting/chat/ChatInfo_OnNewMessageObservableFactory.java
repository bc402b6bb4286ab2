/*
 * Supplies ChatInfo's Observable<ChatMessage> of new messages through Dagger's Factory. get()
 * forwards the held module to the static helper, which calls onNewMessageObservable each time.
 */
package com.evrebex.captain.fenranor.model.meeting.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ChatInfo_OnNewMessageObservableFactory implements Factory<Observable<ChatMessage>> {
  private final ChatInfo module;

  public ChatInfo_OnNewMessageObservableFactory(ChatInfo module) {
    this.module = module;
  }

  @Override
  public Observable<ChatMessage> get() {
    return onNewMessageObservable(module);
  }

  public static ChatInfo_OnNewMessageObservableFactory create(ChatInfo module) {
    return new ChatInfo_OnNewMessageObservableFactory(module);
  }

  public static Observable<ChatMessage> onNewMessageObservable(ChatInfo instance) {
    // If the module returns no stream, NullPointerException is raised at this point.
    return Preconditions.checkNotNullFromProvides(instance.onNewMessageObservable());
  }
}
