/*
 * Attribute key under which AnalyticsUtil reports the recipient count.
 */
package com.jalnovo.mailcomponent.analytics

object EventValue {
    const val WHITEBOARD_CLICK_EXPORT_EMAIL_RECIPIENTNUMBERS_PROPERTY = "receive_number"
}
