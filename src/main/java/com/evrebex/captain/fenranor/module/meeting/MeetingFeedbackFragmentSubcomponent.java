/*
 * Declares the injector for MeetingFeedbackFragment; its Builder creates one bound to the fragment
 * being injected.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.feedback.MeetingFeedbackFragment;

import dagger.android.AndroidInjector;

public interface MeetingFeedbackFragmentSubcomponent extends AndroidInjector<MeetingFeedbackFragment> {
  interface Builder extends AndroidInjector.Factory<MeetingFeedbackFragment> {
  }
}
