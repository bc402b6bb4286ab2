/*
 * Supplies ChatInfo's Observable<ChatMessage> from onNewNotifyObservable through Dagger's Factory.
 * Every get() goes through the static helper, which asks the module anew.
 */
package com.evrebex.captain.fenranor.model.meeting.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ChatInfo_OnNewNotifyObservableFactory implements Factory<Observable<ChatMessage>> {
  private final ChatInfo module;

  public ChatInfo_OnNewNotifyObservableFactory(ChatInfo module) {
    this.module = module;
  }

  @Override
  public Observable<ChatMessage> get() {
    return onNewNotifyObservable(module);
  }

  public static ChatInfo_OnNewNotifyObservableFactory create(ChatInfo module) {
    return new ChatInfo_OnNewNotifyObservableFactory(module);
  }

  public static Observable<ChatMessage> onNewNotifyObservable(ChatInfo instance) {
    // If the module returns null, NullPointerException is raised here instead of handing a null
    // stream onward.
    return Preconditions.checkNotNullFromProvides(instance.onNewNotifyObservable());
  }
}
