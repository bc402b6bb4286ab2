/*
 * Declares the Dagger-android injector for SettingFragment; Builder creates it for each fragment.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.setting.SettingFragment;

import dagger.android.AndroidInjector;

public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
  interface Builder extends AndroidInjector.Factory<SettingFragment> {
  }
}
