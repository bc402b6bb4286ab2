/*
 * Top level of the upload URL response returned by getUploadUrl.
 */
package com.synevel.liblogreporter.cstore.api

data class UrlResult(val value: UrlValue)
