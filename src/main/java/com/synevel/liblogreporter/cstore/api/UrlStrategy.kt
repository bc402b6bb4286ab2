/*
 * Holds the list of upload policies in an upload URL response.
 */
package com.synevel.liblogreporter.cstore.api

data class UrlStrategy(val policyList: Array<UrlPolicy>)
