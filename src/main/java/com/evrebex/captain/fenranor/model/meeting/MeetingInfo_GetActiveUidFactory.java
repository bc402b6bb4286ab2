/*
 * Supplies the active uid string from a MeetingInfo module for injection. Each get() reads the
 * module again, so a caller sees the value current at that moment.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetActiveUidFactory implements Factory<String> {
  private final MeetingInfo module;

  public MeetingInfo_GetActiveUidFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getActiveUid(module);
  }

  public static MeetingInfo_GetActiveUidFactory create(MeetingInfo module) {
    return new MeetingInfo_GetActiveUidFactory(module);
  }

  /**
   * If getActiveUid() returns null, checkNotNullFromProvides throws a NullPointerException instead
   * of injecting null.
   */
  public static String getActiveUid(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActiveUid());
  }
}
