/*
 * Builds an AlertWindowController from a Context and an AlertInfo for Dagger. The constructor and
 * create() only store the two providers. Each get() reads a new value from both providers and
 * hands them to newInstance, so this factory never caches a controller.
 */
package com.evrebex.captain.fenranor.ui.widgets.windows.alert;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;

import javax.inject.Provider;

public final class AlertWindowControllerFactory implements Factory<AlertWindowController> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertInfo> mAlertInfoProvider;

  public AlertWindowControllerFactory(Provider<Context> contextProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
    this.contextProvider = contextProvider;
    this.mAlertInfoProvider = mAlertInfoProvider;
  }

  @Override public AlertWindowController get() {
    return newInstance(contextProvider.get(), mAlertInfoProvider.get());
  }

  public static AlertWindowControllerFactory create(Provider<Context> contextProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
    return new AlertWindowControllerFactory(contextProvider, mAlertInfoProvider);
  }

  /**
   * Calls the controller constructor directly, so code that already holds both values can skip the
   * providers.
   */
  public static AlertWindowController newInstance(Context context, AlertInfo mAlertInfo) {
    return new AlertWindowController(context, mAlertInfo);
  }
}
