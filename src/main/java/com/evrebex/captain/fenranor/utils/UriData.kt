/*
 * Pairs a UriType with an optional UriParam, which defaults to null.
 */
package com.evrebex.captain.fenranor.utils

data class UriData(val type: UriType, val uriParam: UriParam? = null)
