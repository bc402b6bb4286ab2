/*
 * Integer codes for a live's stage: not started 0, ongoing 1, ended 2.
 */
package com.evrebex.captain.fenranor.model.live

object LiveStatus {
    const val NOT_START = 0
    const val END = 2
    const val ONGOING = 1
}
