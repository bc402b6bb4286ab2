/*
 * Holds the conference service base URL, which can be switched among release, test and dev presets
 * or set to any string, plus the whiteboard protocol version pair.
 */
package com.jalnovo.collaboration.api.util

/**
 * 会议（协同）服务地址与白板协议版本
 */
object ConferenceConstant {
    private const val RELEASE_URL = "https://conference.example/"
    private const val TEST_URL = "https://conference-test.example/"
    private const val DEV_URL = "https://conference-dev.example/"

    const val PROTOCOL_MAJOR_VERSION = "1"
    const val PROTOCOL_MINOR_VERSION = "0"

    /**
     * Starts at the release preset. Its setter is private, so only the functions below change it.
     */
    var CONFERENCE_CONNECT_BASE_URL = RELEASE_URL
        private set

    // 协议版本不一致的提示是否已显示
    var hasShowTips = false

    fun setConferenceBaseUrl(url: String) {
        CONFERENCE_CONNECT_BASE_URL = url
    }

    fun useReleaseEnv() {
        CONFERENCE_CONNECT_BASE_URL = RELEASE_URL
    }

    fun useTestEnv() {
        CONFERENCE_CONNECT_BASE_URL = TEST_URL
    }

    fun useDevEnv() {
        CONFERENCE_CONNECT_BASE_URL = DEV_URL
    }
}
