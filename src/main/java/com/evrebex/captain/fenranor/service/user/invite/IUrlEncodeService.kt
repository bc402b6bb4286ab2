/*
 * Contract for asking the service to fetch an encoded invite URL; the call returns nothing, so
 * callers must get the outcome another way.
 */
package com.evrebex.captain.fenranor.service.user.invite

import com.evrebex.captain.fenranor.lib.server.model.InviteUrlPayload
import com.evrebex.captain.fenranor.service.IService

public interface IUrlEncodeService : IService {

    fun getInviteEncodedUrl(payload: InviteUrlPayload)
}
