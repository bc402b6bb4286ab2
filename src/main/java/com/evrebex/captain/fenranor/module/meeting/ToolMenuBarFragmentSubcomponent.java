/*
 * Declares the Dagger-android injector for ToolMenuBarFragment; its Builder creates one bound to
 * each fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar.ToolMenuBarFragment;

import dagger.android.AndroidInjector;

public interface ToolMenuBarFragmentSubcomponent extends AndroidInjector<ToolMenuBarFragment> {

    interface Builder extends AndroidInjector.Factory<ToolMenuBarFragment> {

    }
}
