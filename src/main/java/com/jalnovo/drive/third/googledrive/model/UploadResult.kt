/*
 * Holds the kind, id, name and MIME type of an uploaded file; id and name are required, and
 * toString prints all four.
 */
package com.jalnovo.drive.third.googledrive.model

class UploadResult {

  var kind: String? = null
  var id: String
  var name: String
  var mimeType: String? = null

  constructor(kind: String? = null, id: String, name: String, mimeType: String? = null) {
    this.kind = kind
    this.id = id
    this.name = name
    this.mimeType = mimeType
  }

  override fun toString(): String {
    return "UploadResult(kind=$kind, id=$id, name=$name, mimeType=$mimeType)"
  }
}
