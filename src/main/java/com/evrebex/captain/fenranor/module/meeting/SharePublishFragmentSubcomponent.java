/*
 * Declares the injector for SharePublishFragment; its Builder creates one per fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.screenshare.SharePublishFragment;

import dagger.android.AndroidInjector;

public interface SharePublishFragmentSubcomponent extends AndroidInjector<SharePublishFragment> {
  interface Builder extends AndroidInjector.Factory<SharePublishFragment> {
  }
}
