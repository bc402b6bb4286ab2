/*
 * Window display states, each carrying its own name as its type string.
 */
package com.jalnovo.window.api.persistent

import androidx.annotation.Keep

@Keep
enum class DisplayStateType(val type: String) {
    Normal("Normal"),
    FullScreen("FullScreen"),
    Minimize("Minimize")
}
