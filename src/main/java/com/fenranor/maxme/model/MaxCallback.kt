/*
 * Single-method listener through which asynchronous room calls deliver their MaxRet.
 */
package com.fenranor.maxme.model

interface MaxCallback {
    fun callback(ret: MaxRet)
}
