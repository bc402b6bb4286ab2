/*
 * Holds the route path string for the window service.
 */
package com.jalnovo.window.api

object WindowRouterTable {
    const val WINDOW_SERVICE = "/window/service"
}
