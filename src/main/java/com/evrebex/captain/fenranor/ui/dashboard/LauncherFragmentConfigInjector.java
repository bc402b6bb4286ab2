/*
 * Sets a LauncherFragment's mConfig field to a Dagger Lazy, so the ConfigModel is resolved only
 * when the fragment first calls get() on it.
 */
package com.evrebex.captain.fenranor.ui.dashboard;

import dagger.Lazy;

import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.config.ServerConfig;

public final class LauncherFragmentConfigInjector {
  @ServerConfig
  public static void injectConfig(LauncherFragment instance, Lazy<ConfigModel> mConfig) {
    instance.mConfig = mConfig;
  }
}
