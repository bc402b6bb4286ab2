/*
 * Lets an application supply a per-activity injector, or null to skip injection.
 */
package com.evrebex.captain.fenranor.dagger

import android.app.Activity
import dagger.android.AndroidInjector

interface IHasActivityInjector {
    fun activityInjector(activity: Activity): AndroidInjector<Activity>?
}
