/*
 * Supplies MenuInfo's auto-hide-menu flag as a Dagger Factory<Boolean>, reading it from the module
 * anew on each get().
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;

public final class MenuInfo_IsAutoHideMenuFactory implements Factory<Boolean> {
  private final MenuInfo module;

  public MenuInfo_IsAutoHideMenuFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive boolean is boxed here and can never be null.
    return isAutoHideMenu(module);
  }

  public static MenuInfo_IsAutoHideMenuFactory create(MenuInfo module) {
    return new MenuInfo_IsAutoHideMenuFactory(module);
  }

  public static boolean isAutoHideMenu(MenuInfo instance) {
    return instance.isAutoHideMenu();
  }
}
