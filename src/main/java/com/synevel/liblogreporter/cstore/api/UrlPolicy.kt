/*
 * An upload target: its type, upload URL and form fields to submit.
 */
package com.synevel.liblogreporter.cstore.api

data class UrlPolicy(val type: String, val uploadUrl: String, val formFields: Array<UrlFormField>)
