/*
 * Mutable options handed to MaxRoom.create or join. Strings start empty and both mute flags start
 * false.
 */
package com.fenranor.maxme.model

class MaxJoinOption {
    var topic: String = ""
    var no: String = ""
    var extState: String = ""
    var ticket: String = ""
    var password: String = ""
    var masterPassword: String = ""
    var muteAudio = false
    var muteVideo = false
}
