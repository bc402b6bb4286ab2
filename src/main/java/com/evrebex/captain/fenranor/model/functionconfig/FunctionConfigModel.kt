/*
 * Pairs version, update and agent device strings with one nested Configuration in a read-only
 * record that @Keep preserves through shrinking.
 */
package com.evrebex.captain.fenranor.model.functionconfig

import androidx.annotation.Keep

@Keep
data class FunctionConfigModel(
    val version: Int,
    val update: Int,
    val agent_os_name: String,
    val agent_vendor_name: String,
    val agent_model_name: String,
    val agent_OEM_version: String,
    val agent_os_version: String,
    val agent_model_codename: String,
    val configuration: Configuration
) {
}
