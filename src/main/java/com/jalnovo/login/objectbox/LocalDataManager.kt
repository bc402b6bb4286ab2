/*
 * Reads and clears the login data kept in ObjectBox: the stored User, ApiToken and LoginCode
 * records, each reached through a box from the shared LoginObjectBox.boxStore. Every getter runs
 * an unfiltered query and takes the first record, so each box is treated as holding one current
 * entry. The expiry checks compare a stored millisecond timestamp with the current clock.
 * destroyLocalLoginData empties all three boxes.
 */
package com.jalnovo.login.objectbox

import com.evrebex.synevel.log.NLog
import io.objectbox.Box

class LocalDataManager {

    companion object {

        private fun getUserBox(): Box<User> {
            return LoginObjectBox.boxStore.boxFor(User::class.java)
        }

        private fun getApiBox(): Box<ApiToken> {
            return LoginObjectBox.boxStore.boxFor(ApiToken::class.java)
        }

        private fun getLoginCodeBox(): Box<LoginCode> {
            return LoginObjectBox.boxStore.boxFor(LoginCode::class.java)
        }

        fun getUser(): User? {
            val queryBuilder = getUserBox().query()
            val userQuery = queryBuilder.build().find()
            // Builds and runs the query a second time only to log the full list of stored users.
            NLog.d("LocalDataManager", queryBuilder.build().find().toString())

            return if (userQuery.size > 0) {
                userQuery.first()
            } else {
                null
            }
        }

        private fun getApiToken(): String? {
            val queryBuilder = getApiBox().query()
            val apiTokenQuery = queryBuilder.build().find()
            return if (apiTokenQuery.size > 0) {
                apiTokenQuery.first().accessToken
            } else {
                null
            }
        }

        fun isExistUser(): Boolean {
            val queryBuilder = getUserBox().query()
            val userQuery = queryBuilder.build().find()
            return (userQuery.size > 0)
        }


        private fun getUserTokenExpiredTime(): Long? {
            val queryBuilder = getUserBox().query()
            val userQuery = queryBuilder.build().find()
            return if (userQuery.size > 0) {
                userQuery.first().expiredTime
            } else {
                null
            }
        }

        fun getUserToken(): String? {
            val queryBuilder = getUserBox().query()
            val userQuery = queryBuilder.build().find()
            return if (userQuery.size > 0) {
                userQuery.first().accessToken
            } else {
                null
            }
        }


        /**
         * Returns true only when a user token exists, an expiry time is stored, and that time lies
         * before now. A missing token or a missing time counts as not expired. For example, an
         * expiredTime 1000 ms before now gives -1000 < 0, so the token is expired.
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
         * Applies the same rule to the API token. The second query is reached only after
         * getApiToken found a record, so first() has an element to return.
         */
        fun isApiTokenExpired(): Boolean {
            var isExpired = false
            getApiToken()?.let {
                val queryBuilder = getApiBox().query()
                val expiredTime = queryBuilder.build().find().first().expiresTime
                expiredTime?.let { time ->

                    isExpired = (time - System.currentTimeMillis()) < 0
                }
            }
            return isExpired
        }

        /**
         * The token and user boxes are cleared only when a record is found in them, while the
         * login code box is always cleared.
         */
        fun destroyLocalLoginData() {
            getApiToken()?.let {
                getApiBox().removeAll()
            }
            getUser()?.let {
                getUserBox().removeAll()
            }
            getLoginCodeBox().removeAll()
        }
    }
}
