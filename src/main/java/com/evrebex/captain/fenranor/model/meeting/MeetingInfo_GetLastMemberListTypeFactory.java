/*
 * Provides the MemberListType value that MeetingInfo reports through getLastMemberListType(). Each
 * get() reads the module again, so a consumer that calls the factory repeatedly sees later
 * updates, and a null value is rejected.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfo_GetLastMemberListTypeFactory implements Factory<MeetingInfo.MemberListType> {
  private final MeetingInfo module;

  public MeetingInfo_GetLastMemberListTypeFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public MeetingInfo.MemberListType get() {
    return getLastMemberListType(module);
  }

  public static MeetingInfo_GetLastMemberListTypeFactory create(MeetingInfo module) {
    return new MeetingInfo_GetLastMemberListTypeFactory(module);
  }

  /**
   * If the module returns null, this throws a NullPointerException instead of injecting it.
   */
  public static MeetingInfo.MemberListType getLastMemberListType(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getLastMemberListType());
  }
}
