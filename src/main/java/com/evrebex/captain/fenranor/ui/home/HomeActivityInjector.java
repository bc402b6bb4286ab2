package com.evrebex.captain.fenranor.ui.home;

import b.a_2;

import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.config.ServerConfig;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

public final class HomeActivityInjector {
  public static void injectTempPersistent(HomeActivity instance,
      a_2<TempPersistent> mTempPersistent) {
    // Keeps the a_2 wrapper rather than a TempPersistent, so every read goes through it.
    instance.mTempPersistent = mTempPersistent;
  }

  @ServerConfig
  public static void injectConfig(HomeActivity instance, a_2<ConfigModel> mConfig) {
    instance.mConfig = mConfig;
  }
}
