/*
 * Declares the injector for InviteFragment; its Builder creates one for each fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.invite.InviteFragment;

import dagger.android.AndroidInjector;

public interface InviteFragmentSubcomponent extends AndroidInjector<InviteFragment> {
  interface Builder extends AndroidInjector.Factory<InviteFragment> {
  }
}
