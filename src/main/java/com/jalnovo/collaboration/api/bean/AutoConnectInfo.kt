/*
 * Holds the token, epid and base URL used for automatic connection.
 */
package com.jalnovo.collaboration.api.bean

/**
 * token epid baseUrl
 */

data class AutoConnectInfo(
    val token: String,
    val epid: String,
    val baseUrl: String,
) {
    /**
     * Prints all three fields in bracketed form.
     */
    override fun toString(): String {
        return "AutoConnectInfo[token:$token, epid:$epid, baseUrl:$baseUrl]"
    }
}
