/*
 * Provides MeetingInfo's session id String through a Dagger Factory. get() delegates to the static
 * method, so the module is read on each call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetSessionIdFactory implements Factory<String> {
  private final MeetingInfo module;

  public MeetingInfo_GetSessionIdFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getSessionId(module);
  }

  public static MeetingInfo_GetSessionIdFactory create(MeetingInfo module) {
    return new MeetingInfo_GetSessionIdFactory(module);
  }

  /**
   * A null session id from the module raises NullPointerException here.
   */
  public static String getSessionId(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getSessionId());
  }
}
