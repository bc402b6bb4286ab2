/*
 * Enumerates the three window kinds that WindowBean uses as half of its identity.
 */
package com.jalnovo.cyderia.toolbar.view

enum class WindowType {
    DOC, COLL_MAIN, COLL_MAP
}
