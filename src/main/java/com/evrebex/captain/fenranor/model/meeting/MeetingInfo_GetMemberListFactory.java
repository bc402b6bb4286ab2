/*
 * Provides MeetingInfo's CopyOnWriteArrayList of MeetingMember as a Dagger Factory. get() asks the
 * module for the list on each call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MeetingInfo_GetMemberListFactory implements Factory<CopyOnWriteArrayList<MeetingMember>> {
  private final MeetingInfo module;

  public MeetingInfo_GetMemberListFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public CopyOnWriteArrayList<MeetingMember> get() {
    return getMemberList(module);
  }

  public static MeetingInfo_GetMemberListFactory create(MeetingInfo module) {
    return new MeetingInfo_GetMemberListFactory(module);
  }

  /**
   * After the null check, the list object from the module is returned directly, with no copy made
   * here. A null list throws NullPointerException.
   */
  public static CopyOnWriteArrayList<MeetingMember> getMemberList(MeetingInfo instance) {
    return Preconditions.checkNotNull(instance.getMemberList());
  }
}
