package com.evrebex.captain.fenranor.ui.meeting.window.vote;

import b.a_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class VoteFragmentInjector {
  public static void injectMVotePresent(VoteFragment instance,
      a_2<IPresenter<IVoteView>> mVotePresent) {
    // Direct field write with no null check; repeat calls replace the value.
    instance.mVotePresent = mVotePresent;
  }
}
