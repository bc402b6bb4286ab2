/*
 * Identifies the collaboration data's source: the SDK_1602 SDK or any other.
 */
package com.jalnovo.collaboration.api

enum class CollaborationDataSource {
    SDK_1602,  // 1602版本SDK
    OTHER
}
