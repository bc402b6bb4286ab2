/*
 * Tells shares served over the public network apart from shares served on the local network.
 */
package com.jalnovo.sharecomponent.qrcodeshare.api

enum class ShareNetworkType {
    PUBLIC_NETWORK_TYPE, LOCAL_NETWORK_TYPE
}
