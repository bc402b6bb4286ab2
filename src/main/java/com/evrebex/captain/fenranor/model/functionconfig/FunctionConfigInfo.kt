/*
 * Builds a default Configuration and wraps it in a FunctionConfigModel, and both are mutable
 * properties that callers can replace.
 */
package com.evrebex.captain.fenranor.model.functionconfig

import com.evrebex.captain.fenranor.model.config.FunctionConfig

class FunctionConfigInfo() {

    var config = Configuration(2, true,
        true, true,
        4, 1, 1,
        true, true,
        true, true, true)

    /**
     * The initializer reads config once at construction, so reassigning config later leaves
     * functionConfig unchanged.
     */
    @get:FunctionConfig
    var functionConfig = FunctionConfigModel(1,0, "android",
        "", "", "",
        "","" , config)

    // Exposes this instance to other code within the module.
    internal fun provideSelf(): FunctionConfigInfo {
        return this
    }

}
