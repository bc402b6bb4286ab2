/*
 * Supplies MenuInfo's chat-window-show flag as a Dagger Factory<Boolean>. Each get() reads the
 * module's current value.
 */
package com.evrebex.captain.fenranor.model.meeting.menu;

import dagger.internal.Factory;

public final class MenuInfo_IsChatWindowShowFactory implements Factory<Boolean> {
  private final MenuInfo module;

  public MenuInfo_IsChatWindowShowFactory(MenuInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The boolean returned by the helper is boxed on return, so it can never be null.
    return isChatWindowShow(module);
  }

  public static MenuInfo_IsChatWindowShowFactory create(MenuInfo module) {
    return new MenuInfo_IsChatWindowShowFactory(module);
  }

  public static boolean isChatWindowShow(MenuInfo instance) {
    return instance.isChatWindowShow();
  }
}
