/*
 * Names the three built-in small tool ids and collects them in one list, filled once when the
 * object first initializes.
 */
package com.jalnovo.cyderia.menu.v5.smalltools.config

object DefaultSmallToolsConfig {
    val QUICKTRX: String = "com.jalnovo.appwidget.quicktrx"
    val TIMER: String = "com.jalnovo.appwidget.timer"
    val POLLKIT: String = "com.jalnovo.appwidget.pollkit"

    val defaultSmallTools: ArrayList<String> = ArrayList()

    init {
        defaultSmallTools.add(QUICKTRX)
        defaultSmallTools.add(TIMER)
        defaultSmallTools.add(POLLKIT)
    }
}
