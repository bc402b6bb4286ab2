/*
 * Device capability names; each value string equals its constant's name.
 */
package com.evrebex.captain.fenranor.model.udisdk

enum class DeviceCapability(val value:String) {
    ManualControl("ManualControl"),
    AutoFraming("AutoFraming"),
    PresenterMode("PresenterMode"),
}
