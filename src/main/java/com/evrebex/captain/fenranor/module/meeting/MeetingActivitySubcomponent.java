/*
 * Declares the injector for MeetingActivity; its Builder creates one bound to each activity
 * instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity;

import dagger.android.AndroidInjector;

public interface MeetingActivitySubcomponent extends AndroidInjector<MeetingActivity> {
  interface Builder extends AndroidInjector.Factory<MeetingActivity> {
  }
}
