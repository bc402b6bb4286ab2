/*
 * Groups on/off switches for the note and coll tools, all off by default, plus the note page and
 * message server addresses.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

/**
 * hideList defaults to an empty read-only List, so a change means assigning a new list.
 */
@Keep
data class SmallToolConfig(
    // note start
    var note: Boolean = false,
    var noteUrl: String = "https://res.vendor.example/note.html",
    var noteMsgServer: String = "https://apis.vendor.example",
    // note end

    // coll start
    var coll: Boolean = false,
    var collFreeLogin: Boolean = false,
    var collMap: Boolean = false,
    // coll end

    var hideList: List<String> = emptyList()
)
