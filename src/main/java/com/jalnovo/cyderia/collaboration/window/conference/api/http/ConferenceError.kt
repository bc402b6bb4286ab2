/*
 * Failure reasons handed to the conference listener's failed, error and environment callbacks.
 */
package com.jalnovo.cyderia.collaboration.window.conference.api.http

/**
 * 会议请求失败的原因
 */
enum class ConferenceError {
    USER_TOKEN_ERROR,
    SERVER_EXCEPTION,
    NETWORK_EXCEPTION,
    SUPER_MEMBER_NUM_LIMIT,
    ROOM_NUMBER_NOT_EXIST
}
