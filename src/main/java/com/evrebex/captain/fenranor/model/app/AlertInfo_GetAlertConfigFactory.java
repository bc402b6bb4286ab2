/*
 * Dagger factory supplying an AlertConfig. get delegates to the static method, which asks the held
 * AlertInfo module each time, so nothing is cached here.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig;

public final class AlertInfo_GetAlertConfigFactory implements Factory<AlertConfig> {
  private final AlertInfo module;

  public AlertInfo_GetAlertConfigFactory(AlertInfo module) {
    this.module = module;
  }

  @Override
  public AlertConfig get() {
    return getAlertConfig(module);
  }

  public static AlertInfo_GetAlertConfigFactory create(AlertInfo module) {
    return new AlertInfo_GetAlertConfigFactory(module);
  }

  public static AlertConfig getAlertConfig(AlertInfo instance) {
    // Throws rather than handing out null if the module returns none.
    return Preconditions.checkNotNullFromProvides(instance.getAlertConfig());
  }
}
