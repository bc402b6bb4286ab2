/*
 * Holds the route path string under which the note service provider is registered.
 */
package com.jalnovo.note.api

object NoteRouterTable {
    const val NOTE_SERVICE: String = "/node/service"
}
