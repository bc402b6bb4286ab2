/*
 * Declares the service contract for turning the writing board on or off.
 */
package com.evrebex.captain.fenranor.service.app.systemwriteboard

import com.evrebex.captain.fenranor.service.IService

interface ISystemWriteboardService : IService {

    fun enable(enable: Boolean)
}
