/*
 * Supplies MenuInfo's statistics-show flag as a Dagger Factory<Boolean>. Each get() reads the
 * current value from the held module.
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;

public final class MenuInfo_IsStatisticsShowFactory implements Factory<Boolean> {
  private final MenuInfo module;

  public MenuInfo_IsStatisticsShowFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isStatisticsShow(module);
  }

  public static MenuInfo_IsStatisticsShowFactory create(MenuInfo module) {
    return new MenuInfo_IsStatisticsShowFactory(module);
  }

  public static boolean isStatisticsShow(MenuInfo instance) {
    // The helper returns a primitive, which get() boxes, so no null check is needed.
    return instance.isStatisticsShow();
  }
}
