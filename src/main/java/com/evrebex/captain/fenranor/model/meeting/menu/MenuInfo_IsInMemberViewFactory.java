/*
 * Supplies MenuInfo's in-member-view flag as a Dagger Factory<Boolean>, reading it from the module
 * on every get().
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;

public final class MenuInfo_IsInMemberViewFactory implements Factory<Boolean> {
  private final MenuInfo module;

  public MenuInfo_IsInMemberViewFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive result is boxed here and can never be null.
    return isInMemberView(module);
  }

  public static MenuInfo_IsInMemberViewFactory create(MenuInfo module) {
    return new MenuInfo_IsInMemberViewFactory(module);
  }

  public static boolean isInMemberView(MenuInfo instance) {
    return instance.isInMemberView();
  }
}
