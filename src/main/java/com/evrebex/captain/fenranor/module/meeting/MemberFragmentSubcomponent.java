/*
 * Declares the Dagger-android injector for MemberFragment; Builder creates it for each fragment.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.member.MemberFragment;

import dagger.android.AndroidInjector;

public interface MemberFragmentSubcomponent extends AndroidInjector<MemberFragment> {
  interface Builder extends AndroidInjector.Factory<MemberFragment> {
  }
}
