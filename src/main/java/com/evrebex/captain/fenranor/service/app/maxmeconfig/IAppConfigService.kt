/*
 * Declares a service contract for switching among privatization, public and VCS server
 * configurations, keeping custom join-meeting names, prompting a forced update, and querying or
 * resetting a server-change state.
 */
package com.evrebex.captain.fenranor.service.app.maxmeconfig

import com.evrebex.captain.fenranor.model.deviceinfo.JoinMeetingName
import com.evrebex.captain.fenranor.service.IService

interface IAppConfigService : IService {
    fun changePrivatizationConfig(address: String, port: String)

    fun changePublicConfig()

    fun changeVCSConfig(config: Array<String>)

    fun getJoinMeetingCustomNames(): MutableList<JoinMeetingName>

    fun saveJoinMeetingCustomName(name: String)

    fun showVersionInvalidForceUpdate(apkPath: String, isPrivatizationServer: Boolean)

    fun isChangingServer(): Boolean

    fun resetState(needReset: Boolean = true)
}
