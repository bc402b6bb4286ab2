/*
 * Sends export-email usage events to AnalyzeProxy, taking event names from EventID. Only the
 * recipient-count event carries an attribute, keyed by EventValue's property, so it builds a map;
 * the other three report a bare event.
 */
package com.jalnovo.mailcomponent.analytics

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy

object AnalyticsUtil {
    private const val TAG = "AnalyticsUtil"

    fun reportRecipientNumber(number: Int) {
        // LinkedHashMap keeps attributes in insertion order.
        val attributes: MutableMap<String, Any> = LinkedHashMap()
        attributes[EventValue.WHITEBOARD_CLICK_EXPORT_EMAIL_RECIPIENTNUMBERS_PROPERTY] = number
        AnalyzeProxy.onEvent(EventID.WHITEBOARD_CLICK_EXPORT_EMAIL_RECIPIENTNUMBERS, attributes)
    }

    fun reportClearRecipient() {
        AnalyzeProxy.onEvent(EventID.WHITEBOARD_CLICK_EXPORT_EMAIL_CLEAR)
    }

    fun reportChangeEmailSubject() {
        AnalyzeProxy.onEvent(EventID.WHITEBOARD_CLICK_EXPORT_EMAIL_CHANGENAME)
    }

    fun reportSendEmail() {
        AnalyzeProxy.onEvent(EventID.WHITEBOARD_CLICK_EXPORT_EMAIL_SEND)
    }
}
