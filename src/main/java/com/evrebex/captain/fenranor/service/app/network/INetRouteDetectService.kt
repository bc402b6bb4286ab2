/*
 * Declares a service that can show a network detection dialog.
 */
package com.evrebex.captain.fenranor.service.app.network

import com.evrebex.captain.fenranor.service.IService

interface INetRouteDetectService : IService {

    fun showNetworkDetectDialog()
}
