/*
 * One key and value pair from an upload policy's form fields.
 */
package com.synevel.liblogreporter.cstore.api

data class UrlFormField(val key: String, val value: String)
