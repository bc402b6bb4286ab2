/*
 * A cloud storage account shown as a Storage entry, with user token, expiry and free space
 * defaulting to Long.MAX_VALUE.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.entity

data class CloudStorage(
        val userId: String,
        val id: Long = 0,
        override val name: String,
        val iconUrl: String?,
        val userToken: String,
        val expiredTime: Long,
        var freeSize: Long = Long.MAX_VALUE)
    : Storage(name)
