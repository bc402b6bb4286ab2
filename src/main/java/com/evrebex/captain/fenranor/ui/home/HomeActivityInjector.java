/*
 * Hands two Dagger Lazy handles, one for TempPersistent and one for ConfigModel, to a
 * HomeActivity's fields. Each value is resolved only when the activity first calls get() on its
 * handle.
 */
package com.evrebex.captain.fenranor.ui.home;

import dagger.Lazy;

import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.config.ServerConfig;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

public final class HomeActivityInjector {
  public static void injectTempPersistent(HomeActivity instance,
      Lazy<TempPersistent> mTempPersistent) {
    instance.mTempPersistent = mTempPersistent;
  }

  @ServerConfig
  public static void injectConfig(HomeActivity instance, Lazy<ConfigModel> mConfig) {
    instance.mConfig = mConfig;
  }
}
