/*
 * Carries a user type and two tokens and renders them as the auth JSON given to RtmqBase.init.
 */
package com.fenranor.karen.model

data class Auth(val userType: Int, val accessToken: String, val clientToken:String) {
    /**
     * Example: Auth(2, "a", "b") gives {"auth": {"user" : {"url_type" : 2,...}}}.
     */
    fun create(): String {
        return "{\"auth\": "+
                "{\"user\" : "+
                "{\"url_type\" : $userType,"+
                "\"access_token\" : " + "\"" + accessToken + "\","+
                "\"client_token\" : " + "\"" + clientToken + "\"}"+
                " } }"
    }
}
