/*
 * Gson fills these fields from the token response by their snake_case property names.
 */
package com.synevel.liblogreporter.cstore.api

data class ClientToken(var access_token: String, var expires_in: Int, var token_type: String, var state: String)
