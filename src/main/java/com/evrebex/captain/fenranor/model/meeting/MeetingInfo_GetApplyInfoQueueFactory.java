/*
 * Provides the BlockingQueue of ApplyInfo held by a MeetingInfo module. The factory creates no
 * queue itself, so any sharing or isolation between consumers comes entirely from what
 * getApplyInfoQueue() returns.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.BlockingQueue;

public final class MeetingInfo_GetApplyInfoQueueFactory implements Factory<BlockingQueue<ApplyInfo>> {
  private final MeetingInfo module;

  public MeetingInfo_GetApplyInfoQueueFactory(MeetingInfo module) {
    this.module = module;
  }

  @Override
  public BlockingQueue<ApplyInfo> get() {
    return getApplyInfoQueue(module);
  }

  public static MeetingInfo_GetApplyInfoQueueFactory create(MeetingInfo module) {
    return new MeetingInfo_GetApplyInfoQueueFactory(module);
  }

  /**
   * If the module has no queue and returns null, this throws a NullPointerException instead of
   * injecting null.
   */
  public static BlockingQueue<ApplyInfo> getApplyInfoQueue(MeetingInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApplyInfoQueue());
  }
}
