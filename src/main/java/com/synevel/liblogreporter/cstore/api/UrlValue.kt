/*
 * Middle level of the upload URL response, holding its strategy.
 */
package com.synevel.liblogreporter.cstore.api

data class UrlValue(val strategy: UrlStrategy)
