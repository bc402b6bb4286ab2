/*
 * Holds the state string sent as the JSON body of a client token request.
 */
package com.synevel.liblogreporter.cstore.api

data class BodyState(val state: String)
