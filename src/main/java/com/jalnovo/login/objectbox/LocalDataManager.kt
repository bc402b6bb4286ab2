package com.jalnovo.login.objectbox

import com.evrebex.synevel.log.NLog
import io.objectbox.a_2

class LocalDataManager {

    companion object {

        private fun getUserBox(): a_2<User> {
            return LoginObjectBox.boxStore.c(User::class.java)
        }

        private fun getApiBox(): a_2<ApiToken> {
            return LoginObjectBox.boxStore.c(ApiToken::class.java)
        }

        private fun getLoginCodeBox(): a_2<LoginCode> {
            return LoginObjectBox.boxStore.c(LoginCode::class.java)
        }

        /**
         * Returns the first stored user, or null when none is stored.
         */
        fun getUser(): User? {
            val queryBuilder = getUserBox().o()
            val userQuery = queryBuilder.c().h()
            // This logs by running the same query a second time.
            NLog.d("LocalDataManager", queryBuilder.c().h().toString())

            return if (userQuery.size > 0) {
                userQuery.first()
            } else {
                null
            }
        }

        private fun getApiToken(): String? {
            val queryBuilder = getApiBox().o()
            val apiTokenQuery = queryBuilder.c().h()
            return if (apiTokenQuery.size > 0) {
                apiTokenQuery.first().accessToken
            } else {
                null
            }
        }

        fun isExistUser(): Boolean {
            val queryBuilder = getUserBox().o()
            val userQuery = queryBuilder.c().h()
            return (userQuery.size > 0)
        }


        private fun getUserTokenExpiredTime(): Long? {
            val queryBuilder = getUserBox().o()
            val userQuery = queryBuilder.c().h()
            return if (userQuery.size > 0) {
                userQuery.first().expiredTime
            } else {
                null
            }
        }

        fun getUserToken(): String? {
            val queryBuilder = getUserBox().o()
            val userQuery = queryBuilder.c().h()
            return if (userQuery.size > 0) {
                userQuery.first().accessToken
            } else {
                null
            }
        }


        /**
         * False when no token or no expiry time is stored, so missing data never counts as
         * expired.
         */
        fun isUserTokenExpired(): Boolean {
            var isExpired = false
            getUserToken()?.let {
                getUserTokenExpiredTime()?.let { tokenTime ->

                    isExpired = (tokenTime - System.currentTimeMillis()) < 0
                }
            }
            return isExpired
        }



        /**
         * As with the user token, an absent token or a null expiresTime yields false.
         */
        fun isApiTokenExpired(): Boolean {
            var isExpired = false
            getApiToken()?.let {
                val queryBuilder = getApiBox().o()
                val expiredTime = queryBuilder.c().h().first().expiresTime
                expiredTime?.let { time ->

                    isExpired = (time - System.currentTimeMillis()) < 0
                }
            }
            return isExpired
        }

        /**
         * The api and user boxes are touched only when a record exists; the login code box is
         * handled regardless.
         */
        fun destroyLocalLoginData() {
            getApiToken()?.let {
                getApiBox().s()
            }
            getUser()?.let {
                getUserBox().s()
            }
            getLoginCodeBox().s()
        }
    }
}
