/*
 * Display options for the page picker; isV6UI picks the alternate popup layout.
 */
package com.jalnovo.libcommon.pageselect

data class PageSelectConfig(
    val isV6UI: Boolean = false,
)
