/*
 * Open user model holding a name and an avatar; subclasses may override both properties.
 */
package com.jalnovo.login.third.base

open class DriveUser(open val userName: String, open val userAvatar: String)
