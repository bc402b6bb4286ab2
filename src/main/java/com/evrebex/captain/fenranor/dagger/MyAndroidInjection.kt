/*
 * Dagger injection entry points that look up the injector themselves. Activities get their
 * injector from the application through IHasActivityInjector, chosen per activity. Support
 * fragments search their parent fragments, then their activity, then the application for a
 * HasAndroidInjector. Services, receivers and content providers are handed straight to Dagger's
 * AndroidInjection.
 */
package com.evrebex.captain.fenranor.dagger

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

object MyAndroidInjection {

    /**
     * Injects `activity` if its [Application] implements [IHasActivityInjector]
     *
     * @throws RuntimeException if the [Application] doesn't implement
     * [IHasActivityInjector].
     */
    fun inject(activity: Activity) {
        val application = activity.application

        // An application lacking the interface is a setup error, so this fails loudly rather than
        // leaving the activity uninjected.
        if (application !is IHasActivityInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName,
                    IHasActivityInjector::class.java.canonicalName
                )
            )
        }

        val activityInjector = application.activityInjector(activity)

        // A null injector means the application chose not to inject this activity, so it is
        // skipped without error.
        if (activityInjector != null)
            activityInjector.inject(activity)
    }

    /**
     * Injects `fragment` if one of its parent fragments, its host Activity or its [Application]
     * implements [HasAndroidInjector].
     *
     * @throws IllegalArgumentException if none of them implements [HasAndroidInjector].
     */
    fun inject(fragment: Fragment) {
        val hasAndroidInjector = findHasAndroidInjectorForFragment(fragment)
        inject(fragment, hasAndroidInjector)
    }

    private fun findHasAndroidInjectorForFragment(fragment: Fragment): HasAndroidInjector {
        var parentFragment: Fragment? = fragment
        // The walk starts at the fragment's parent, so the fragment itself is never checked; the
        // nearest ancestor implementing HasAndroidInjector wins.
        while (parentFragment?.parentFragment != null) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment is HasAndroidInjector) {
                return parentFragment
            }
        }
        // A fragment that is not attached has no activity, so with no injecting ancestor it
        // reaches the exception below.
        val activity: Activity? =  fragment.activity
        if (activity != null) {
            if (activity is HasAndroidInjector) {
                return activity
            }
            val application = activity.application
            if (application is HasAndroidInjector) {
                return application!!
            }
        }
        throw IllegalArgumentException(
            String.format("No injector was found for %s", fragment.javaClass.canonicalName)
        )
    }

    /**
     * Injects `target`.
     *
     * @throws NullPointerException if [HasAndroidInjector.androidInjector] returns `null`.
     */
    private fun inject(target: Any, hasAndroidInjector: HasAndroidInjector) {
        // The result is cast unchecked to AndroidInjector<Any> so this one method can inject any
        // target.
        val androidInjector = hasAndroidInjector.androidInjector()
        Preconditions.checkNotNull(
            androidInjector,
            "%s.androidInjector() returned null",
            hasAndroidInjector.javaClass
        )

        (androidInjector as AndroidInjector<Any>).inject(target)
    }

    /**
     * Injects `service` through [AndroidInjection].
     */

    fun inject(service: Service) {
        // These overloads add no lookup of their own and rely fully on Dagger's AndroidInjection.
        AndroidInjection.inject(service)
    }

    /**
     * Injects `broadcastReceiver` through [AndroidInjection].
     */

    fun inject(broadcastReceiver: BroadcastReceiver, context: Context) {
        AndroidInjection.inject(broadcastReceiver, context)
    }

    /**
     * Injects `contentProvider` through [AndroidInjection].
     */

    fun inject(contentProvider: ContentProvider) {
        AndroidInjection.inject(contentProvider)
    }
}
