/*
 * Provides the module's editing flag as a boxed Boolean. The static method returns a primitive
 * boolean, so no null check is needed, and get() autoboxes the result.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Factory;

public final class ControlInfo_IsInEditingFactory implements Factory<Boolean> {
  private final ControlInfo module;

  public ControlInfo_IsInEditingFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isInEditing(module);
  }

  public static ControlInfo_IsInEditingFactory create(ControlInfo module) {
    return new ControlInfo_IsInEditingFactory(module);
  }

  public static boolean isInEditing(ControlInfo instance) {
    return instance.isInEditing();
  }
}
