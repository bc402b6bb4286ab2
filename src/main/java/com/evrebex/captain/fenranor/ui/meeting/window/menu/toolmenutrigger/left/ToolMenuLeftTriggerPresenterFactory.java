/*
 * Builds a ToolMenuLeftTriggerPresenter from a single MenuInfo dependency. get() reads the
 * MenuInfo provider on every call and passes the result to newInstance(), which calls the
 * presenter constructor. The factory keeps only the provider and caches nothing, so each get()
 * yields a new presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolMenuLeftTriggerPresenterFactory implements Factory<ToolMenuLeftTriggerPresenter> {
  private final Provider<MenuInfo> menuInfoProvider;

  public ToolMenuLeftTriggerPresenterFactory(Provider<MenuInfo> mMenuInfoProvider) {
    this.menuInfoProvider = mMenuInfoProvider;
  }

  @Override
  public ToolMenuLeftTriggerPresenter get() {
    return newInstance(menuInfoProvider.get());
  }

  public static ToolMenuLeftTriggerPresenterFactory create(
      Provider<MenuInfo> mMenuInfoProvider) {
    return new ToolMenuLeftTriggerPresenterFactory(mMenuInfoProvider);
  }

  public static ToolMenuLeftTriggerPresenter newInstance(MenuInfo mMenuInfo) {
    return new ToolMenuLeftTriggerPresenter(mMenuInfo);
  }
}
