package com.evrebex.captain.fenranor.utils

private val IP_REGEX = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")
private val SIP_REGEX = Regex("^(sips?:)?[^@\\s:]+@[^@\\s]+$", RegexOption.IGNORE_CASE)
private val H323_REGEX = Regex("^(h323:)?([^@\\s]+@[^@\\s]+|[^#\\s]+##[^#\\s]+)$", RegexOption.IGNORE_CASE)

/**
 * user@host 形式的SIP地址
 */
fun isSipUri(uri: String): Boolean = SIP_REGEX.matches(uri.trim())

/**
 * alias@ip 或 ip##extension 形式的H.323地址
 */
fun isH323Uri(uri: String): Boolean = H323_REGEX.matches(uri.trim())

fun isIpAddress(text: String): Boolean = IP_REGEX.matches(text.trim())
