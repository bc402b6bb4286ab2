/*
 * Dagger factory supplying the top-alert Observable of AlertConfig. get delegates to the static
 * method, which asks the AlertInfo module for the stream on every call, so the module decides
 * whether one stream is reused.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig;

import io.reactivex.Observable;

public final class AlertInfo_GetTopAlertObservableFactory implements Factory<Observable<AlertConfig>> {
  private final AlertInfo module;

  public AlertInfo_GetTopAlertObservableFactory(AlertInfo module) {
    this.module = module;
  }

  @Override
  public Observable<AlertConfig> get() {
    return getTopAlertObservable(module);
  }

  public static AlertInfo_GetTopAlertObservableFactory create(AlertInfo module) {
    return new AlertInfo_GetTopAlertObservableFactory(module);
  }

  public static Observable<AlertConfig> getTopAlertObservable(AlertInfo instance) {
    // Throws instead of passing on a null stream.
    return Preconditions.checkNotNullFromProvides(instance.getTopAlertObservable());
  }
}
