/*
 * Stores the Lazy vote presenter into VoteFragment's package-visible field, deferring presenter
 * creation to the Lazy's first get.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class VoteFragmentInjector {
  public static void injectMVotePresent(VoteFragment instance,
      Lazy<IPresenter<IVoteView>> mVotePresent) {
    instance.mVotePresent = mVotePresent;
  }
}
