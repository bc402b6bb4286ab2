/*
 * Supplies the server ConfigModel from a ConfigInfo module and asks the module anew on each get
 * call.
 */
package com.evrebex.captain.fenranor.model.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ConfigInfo_GetServerConfigFactory implements Factory<ConfigModel> {
  private final ConfigInfo module;

  public ConfigInfo_GetServerConfigFactory(ConfigInfo module) {
    this.module = module;
  }

  @Override
  public ConfigModel get() {
    return getServerConfig(module);
  }

  public static ConfigInfo_GetServerConfigFactory create(ConfigInfo module) {
    return new ConfigInfo_GetServerConfigFactory(module);
  }

  /**
   * A null ConfigModel from the module throws NullPointerException here instead of reaching the
   * injection site.
   */
  public static ConfigModel getServerConfig(ConfigInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.getServerConfig());
  }
}
