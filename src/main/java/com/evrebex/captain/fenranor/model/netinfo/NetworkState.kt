/*
 * Three states: finished successfully, still in progress, or failed.
 */
package com.evrebex.captain.fenranor.model.netinfo

enum class NetworkState {
    SUCCESS, PROCESSING, FAILED
}
