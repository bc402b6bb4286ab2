/*
 * Holds the cloud-drive base URL, which starts at the release address and changes only through the
 * three use*Env switches.
 */
package com.jalnovo.drive

/**
 * 平台版云盘地址，按环境切换
 */
object SynevelDriveConstant {
    private const val RELEASE_URL = "https://cloud-drive.example/"
    private const val TEST_URL = "https://cloud-drive-test.example/"
    private const val DEV_URL = "https://cloud-drive-dev.example/"

    const val TOKEN_PREFIX = "Bearer "

    var BASE_URL_CLOUD_DRIVER = RELEASE_URL
        private set

    fun useReleaseEnv() {
        BASE_URL_CLOUD_DRIVER = RELEASE_URL
    }

    fun useTestEnv() {
        BASE_URL_CLOUD_DRIVER = TEST_URL
    }

    fun useDevEnv() {
        BASE_URL_CLOUD_DRIVER = DEV_URL
    }
}
