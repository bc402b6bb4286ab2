/*
 * Describes a folder's name, MIME type and parent IDs, and Gson maps mParents to and from the JSON
 * key parents.
 */
package com.jalnovo.drive.third.googledrive.model

import com.google.gson.annotations.SerializedName

data class GDriveFolder(
      @SerializedName("name")
      var name: String? = null,
      @SerializedName("mimeType")
      var mimeType: String? = null,
      @SerializedName("parents")
      var mParents: List<String>? = null
)
