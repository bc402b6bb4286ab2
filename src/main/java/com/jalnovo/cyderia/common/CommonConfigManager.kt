/*
 * Process-wide holder of the config bean; reading it before assignment throws.
 */
package com.jalnovo.cyderia.common

object CommonConfigManager {

    lateinit var commonConfigBean: CommonConfigBean

}
