/*
 * Holds constant link targets: an invite path prefix, feedback and download web pages, and two
 * bundled asset pages.
 */
package com.evrebex.captain.fenranor

/**
 * 这里主要放配置信息
 */
object CaptainConfig {

	const val INVITE_URL_PREFIX = "/s?"
	const val FEEDBACK_URL = "https://www.vendor.example/feedback"
	const val PRIVACY_URL = "file:///android_asset/privacy_policy.html"
	const val USER_AGREEMENT_URL = "file:///android_asset/user_agreement.html"
	const val APP_DOWNLOAD_URL = "https://www.vendor.example/?tab=download"

}
