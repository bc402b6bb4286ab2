package com.evrebex.captain.fenranor.ui.widgets.windows.alert;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.app.AlertInfo;

import d.a.a_2;

/**
 * Builds a new AlertWindowController on every get(), reading the context and alert info from their
 * providers at that moment. Nothing is kept between calls.
 */
public final class AlertWindowControllerFactory implements c_2<AlertWindowController> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertInfo> mAlertInfoProvider;

  public AlertWindowControllerFactory(a_2<Context> contextProvider,
      a_2<AlertInfo> mAlertInfoProvider) {
    this.contextProvider = contextProvider;
    this.mAlertInfoProvider = mAlertInfoProvider;
  }

  @Override public AlertWindowController get() {
    return newInstance(contextProvider.get(), mAlertInfoProvider.get());
  }

  public static AlertWindowControllerFactory create(a_2<Context> contextProvider,
      a_2<AlertInfo> mAlertInfoProvider) {
    return new AlertWindowControllerFactory(contextProvider, mAlertInfoProvider);
  }

  /**
   * Direct path for callers that already hold both values.
   */
  public static AlertWindowController newInstance(Context context, AlertInfo mAlertInfo) {
    return new AlertWindowController(context, mAlertInfo);
  }
}
