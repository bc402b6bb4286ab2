/*
 * Declares the member-management commands of a meeting, each aimed at one user id or key. Every
 * method returns nothing, so results must come back through other channels.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.evrebex.captain.fenranor.service.IService

interface IMeetingMemberOperateService: IService {

    fun applyHost(key:String)

    fun transferRole(uid: String)

    fun setHost(uid: String,isSetHost:Boolean)

    fun setSpeaker(uid: String,isSpeaking: Boolean)

    /**
     * notAllowJoin travels with the removal so the implementation can also block rejoining.
     */
    fun removeParticipant(uid: String,notAllowJoin: Boolean)

    fun openOtherAudio(uid: String,open: Boolean)

    fun openOtherVideo(uid: String,open: Boolean)

    fun changeNickName(uid: String,nickName:String)

    fun requestSpeaking()

    fun revokeSpeakingRequest()

    fun allowOtherToSpeak(uid: String)

    fun refuseOtherToSpeak(uid: String)

}
