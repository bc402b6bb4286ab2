/*
 * Holds constant service-name strings for the SIP, PSTN and H323 gateway services.
 */
package com.evrebex.captain.fenranor.lib.call.model

object ServiceName {
    /**
     * Reprosip服务名字
     */
    const val SIP = "REPRO"
    /**
     * PSTN服务名字
     */
    const val PSTN = "PSTN"

    /**
     * H323网关服务名字
     */
    const val H323 = "H323GATEWAY"
}
