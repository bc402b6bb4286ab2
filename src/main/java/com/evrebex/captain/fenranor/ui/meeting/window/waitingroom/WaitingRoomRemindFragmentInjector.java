/*
 * Assigns the Lazy waiting-room-remind presenter to WaitingRoomRemindFragment's package-visible
 * field, so the fragment obtains its presenter through the Lazy rather than at injection time.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class WaitingRoomRemindFragmentInjector {
  public static void injectMWaitingRoomRemindPresenter(WaitingRoomRemindFragment instance,
      Lazy<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenter) {
    instance.mWaitingRoomRemindPresenter = mWaitingRoomRemindPresenter;
  }
}
