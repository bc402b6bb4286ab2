/*
 * Declares the Dagger-android injector for ToolMenuLeftTriggerFragment; its Builder creates an
 * injector bound to each fragment instance it receives.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left.ToolMenuLeftTriggerFragment;

import dagger.android.AndroidInjector;

public interface ToolMenuLeftTriggerFragmentSubcomponent extends AndroidInjector<ToolMenuLeftTriggerFragment> {

    interface Builder extends AndroidInjector.Factory<ToolMenuLeftTriggerFragment> {

    }
}
