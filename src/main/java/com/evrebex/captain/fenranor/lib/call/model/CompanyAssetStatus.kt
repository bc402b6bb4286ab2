/*
 * Names two integer asset status codes as compile-time constants.
 */
package com.evrebex.captain.fenranor.lib.call.model

object CompanyAssetStatus {
    const val APPLYING_JOIN = 0
    const val ACTIVE = 1
}
