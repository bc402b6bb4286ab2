package com.evrebex.captain.fenranor.ui.dashboard;

import b.a_2;

import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.config.ServerConfig;

public final class LauncherFragmentConfigInjector {
  @ServerConfig
  public static void injectConfig(LauncherFragment instance, a_2<ConfigModel> mConfig) {
    // Stores the a_2 wrapper itself rather than a ConfigModel, so each read goes through it.
    instance.mConfig = mConfig;
  }
}
