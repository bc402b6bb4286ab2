/*
 * Declares the injector for WaitingRoomRemindFragment; its Builder creates one bound to each
 * fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.waitingroom.WaitingRoomRemindFragment;

import dagger.android.AndroidInjector;

public interface WaitingRoomRemindFragmentSubcomponent extends AndroidInjector<WaitingRoomRemindFragment> {
  interface Builder extends AndroidInjector.Factory<WaitingRoomRemindFragment> {
  }
}
