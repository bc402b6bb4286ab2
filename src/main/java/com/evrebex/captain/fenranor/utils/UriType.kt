/*
 * Names which kind of link getUriData recognised, with NONE for anything unmatched.
 */
package com.evrebex.captain.fenranor.utils

enum class UriType {
    NONE, CREATE_MAXME, JOIN_MAXME, THIRD_PARTY //三方接入会议
}
