/*
 * Supplies the meeting topic string from a WaitingRoomInfo to Dagger; get() calls the static
 * getMeetingTopic, which reads the module on every request rather than keeping a value.
 */
package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingRoomInfo_GetMeetingTopicFactory implements Factory<String> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetMeetingTopicFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getMeetingTopic(module);
  }

  public static WaitingRoomInfo_GetMeetingTopicFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetMeetingTopicFactory(module);
  }

  public static String getMeetingTopic(WaitingRoomInfo instance) {
    // A null topic fails here with NullPointerException, so injected code never receives null.
    return Preconditions.checkNotNullFromProvides(instance.getMeetingTopic());
  }
}
