/*
 * Pairs uuid and fromUuid with a role that starts as a default MaxRole.
 */
package com.fenranor.maxme.model

class RoleDetail {
    var uuid = ""
    var fromUuid = ""
    var role = MaxRole()
}
