/*
 * A two-step lifecycle for a window manager: init to set up, then release.
 */
package com.jalnovo.cyderia.multiwindow

interface IWindowManager {

    fun init()

    fun release()

}
