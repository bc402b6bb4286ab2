/*
 * Holds analytics event name strings used when reporting tracked actions.
 */
package com.jalnovo.login.analytics

object EventID {
    const val WHITEBOARD_CLICK_QUIT = "whiteboard_click_quit"
}
