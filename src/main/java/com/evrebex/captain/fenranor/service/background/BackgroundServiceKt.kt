/*
 * Holds the intent extra key that BackgroundService reads to decide whether to relaunch.
 */
package com.evrebex.captain.fenranor.service.background

const val RESTART_APP = "restart_app"
