/*
 * Groups string constants for board status actions: one for each lifecycle stage from create to
 * destroy, plus a separate exit action.
 */
package com.jalnovo.cyderia.common

object Constants {

    object CydeRiaStatusAction {
        const val ACTION_TEAM_BOARD_ON_CREATE = "TEAM_BOARD_ON_CREATE"
        const val ACTION_TEAM_BOARD_ON_START = "TEAM_BOARD_ON_START"
        const val ACTION_TEAM_BOARD_ON_RESUME = "TEAM_BOARD_ON_RESUME"
        const val ACTION_TEAM_BOARD_ON_PAUSE = "TEAM_BOARD_ON_PAUSE"
        const val ACTION_TEAM_BOARD_ON_STOP = "TEAM_BOARD_ON_STOP"
        const val ACTION_TEAM_BOARD_ON_DESTROY = "TEAM_BOARD_ON_DESTROY"
        const val ACTION_TEAM_BOARD_EXIT = "TEAM_BOARD_EXIT"
    }
}
