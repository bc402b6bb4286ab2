/*
 * Declares the Dagger-android injector for MeetingDetailFragment; Builder creates it per fragment
 * instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.detail.MeetingDetailFragment;

import dagger.android.AndroidInjector;

public interface MeetingDetailFragmentSubcomponent extends AndroidInjector<MeetingDetailFragment> {
  interface Builder extends AndroidInjector.Factory<MeetingDetailFragment> {
  }
}
