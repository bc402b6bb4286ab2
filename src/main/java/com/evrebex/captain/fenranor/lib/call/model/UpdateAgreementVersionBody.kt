/*
 * Carries an integer asset type with user agreement and privacy version numbers.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class UpdateAgreementVersionBody(val assetType: Int, val userAgreementVersion: Int, val privacyVersion: Int)
