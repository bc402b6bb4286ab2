/*
 * Holds the ObjectBox store named "login". init must run before boxStore is read, or the lateinit
 * property throws, and init hands ObjectBox the application context rather than the caller's.
 */
package com.jalnovo.login.objectbox

import android.content.Context
import io.objectbox.BoxStore

/**
 * 登录数据库（ApiToken、LoginCode、User）
 */
object LoginObjectBox {
    private const val NAME = "login"

    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = ObjectBoxConfig.createStoreBuilder()
            .androidContext(context.applicationContext)
            .name(NAME)
            .build()
    }
}
