package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom;

import b.a_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class WaitingRoomRemindFragmentInjector {
  public static void injectMWaitingRoomRemindPresenter(WaitingRoomRemindFragment instance,
      a_2<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenter) {
    // Plain field write with no null check; a later call overwrites the earlier presenter.
    instance.mWaitingRoomRemindPresenter = mWaitingRoomRemindPresenter;
  }
}
