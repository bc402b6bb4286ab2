package com.evrebex.captain.fenranor.model.waitingroom;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Supplies the meeting topic of one fixed WaitingRoomInfo instance.
 */
public final class WaitingRoomInfo_GetMeetingTopicFactory implements c_2<String> {
  private final WaitingRoomInfo module;

  public WaitingRoomInfo_GetMeetingTopicFactory(WaitingRoomInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Delegates on every call, and this class stores no result.
    return getMeetingTopic(module);
  }

  public static WaitingRoomInfo_GetMeetingTopicFactory create(WaitingRoomInfo module) {
    return new WaitingRoomInfo_GetMeetingTopicFactory(module);
  }

  public static String getMeetingTopic(WaitingRoomInfo instance) {
    return f_2.e(instance.getMeetingTopic());
  }
}
