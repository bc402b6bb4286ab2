/*
 * Process-wide holder for the Dagger components: app must be assigned before it is read, while
 * user and meeting stay null until set.
 */
package com.evrebex.captain.fenranor.dagger

import com.evrebex.captain.fenranor.component.AppComponent
import com.evrebex.captain.fenranor.component.MeetingComponent
import com.evrebex.captain.fenranor.component.UserComponent

object DaggerGraph {
    lateinit var app: AppComponent
    var user: UserComponent? = null
    var meeting: MeetingComponent? = null
}
