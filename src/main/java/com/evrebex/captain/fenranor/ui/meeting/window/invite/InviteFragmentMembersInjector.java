/*
 * Assigns the lazy invite presenter handle to InviteFragment's mInvitePresent field, which this
 * package must be able to reach.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class InviteFragmentMembersInjector {
  public static void injectMInvitePresent(
      InviteFragment instance, Lazy<IPresenter<IInviteView>> mInvitePresent) {
    instance.mInvitePresent = mInvitePresent;
  }
}
