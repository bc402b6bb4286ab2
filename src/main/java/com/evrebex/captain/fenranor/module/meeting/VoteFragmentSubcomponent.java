/*
 * Declares the Dagger-android injector for VoteFragment; Builder creates it for a given fragment.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.vote.VoteFragment;

import dagger.android.AndroidInjector;

public interface VoteFragmentSubcomponent extends AndroidInjector<VoteFragment> {
  interface Builder extends AndroidInjector.Factory<VoteFragment> {
  }
}
