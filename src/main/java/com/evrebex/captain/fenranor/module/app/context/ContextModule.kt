/*
 * Dagger module that supplies the Application and tracks activity lifecycle as a registered
 * callback. Lifecycle events update a weak reference to the current activity and push it into
 * subjects that others observe. A count of started activities decides foreground and background:
 * 0→1 emits true, 1→0 emits false. On entering the foreground it either posts a statistics event
 * or flags the device info when no user is set. Providers are unscoped, so each injection reads
 * the state as it is at that moment.
 */
package com.evrebex.captain.fenranor.module.app.context

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

@Module
internal class ContextModule(
        private val mApplicationContext: Application
) : Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so holding it never keeps a finished activity alive; it starts empty.
     */
    private var mCurrentActivity: WeakReference<Activity> = WeakReference(null)

    /**
     * Starts false and replays the latest foreground state to new subscribers.
     */
    private val mApplicationStateSubject = BehaviorSubject.createDefault(false)

    /**
     * Seeded with the empty reference, so early subscribers receive that first and must handle
     * get() returning null.
     */
    private val mActivityChangeSubject = BehaviorSubject.createDefault(mCurrentActivity)

    /**
     * PublishSubject does not replay, so subscribers only see destroys after they subscribe.
     */
    private val mActivityDestroySubject = PublishSubject.create<WeakReference<Activity>>()

    /**
     * Activities started minus those stopped; only 0 means the app is in the background.
     */
    private var mForegroundActivitiesCount = 0

    /**
     * Registered in the constructor; activities started before this module exists are never
     * counted.
     */
    init {
        mApplicationContext.registerActivityLifecycleCallbacks(this)
    }

    @Provides
    internal fun provideApplicationContext(): Context = mApplicationContext

    @Provides
    internal fun provideApplication(): Application = mApplicationContext

    /**
     * Returns the reference held now; later reassignments of mCurrentActivity are not seen by the
     * holder.
     */
    @Provides
    internal fun provideActivityContext(): WeakReference<Activity> = mCurrentActivity

    @Provides
    internal fun provideActivityObservable(): Observable<WeakReference<Activity>> = mActivityChangeSubject

    @Provides
    internal fun provideActivityDestroyObservable(): Observable<WeakReference<Activity>> = mActivityDestroySubject

    @Provides
    internal fun provideAppActiveObservable(): Observable<Boolean> = mApplicationStateSubject

    /**
     * The non-null assertion holds because the subject was created with a default value.
     */
    @Provides
    internal fun provideAppActive(): Boolean = mApplicationStateSubject.value!!

    override fun onActivityPaused(activity: Activity?) {
        AppLogger.infoWithTag(TAG, "on $activity paused")
    }

    override fun onActivityResumed(activity: Activity?) {
        // Updates the reference without emitting, unlike onActivityStarted and onActivityCreated.
        if (mCurrentActivity.get() != activity) {
            mCurrentActivity = WeakReference(activity)
        }

        AppLogger.infoWithTag(TAG, "on $activity resumed")
    }

    override fun onActivityStarted(activity: Activity?) {
        AppLogger.infoWithTag(TAG, "on $activity started")

        // Emits only when the started activity differs from the tracked one, avoiding duplicate
        // change events.
        if (mCurrentActivity.get() != activity) {
            mCurrentActivity = WeakReference(activity)
            mActivityChangeSubject.onNext(mCurrentActivity)
        }

        // Checked before incrementing: going from A to B starts B (1→2) before A stops (2→1), so
        // no false background flip.
        if (mForegroundActivitiesCount == 0) {
            AppLogger.infoWithTag(TAG, "on app enter foreground")
            mApplicationStateSubject.onNext(true)

            // When no user is set, the active event is not posted; needUpdateActive records that
            // it is still owed.
            val appComponent = DaggerGraph
            if (appComponent.user != null) {
                AppLogger.infoWithTag(TAG, "post app active")
                StatisticsSDKProxy.postEvent("mh_basicallyActive")
            } else {
                appComponent.app.deviceInfo.needUpdateActive = true
            }
        }

        mForegroundActivitiesCount++
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        AppLogger.infoWithTag(TAG, "on $activity save instance state call")
    }

    override fun onActivityStopped(activity: Activity?) {
        AppLogger.infoWithTag(TAG, "on $activity stopped")
        // Every stop pairs with an earlier start; reaching 0 means the last visible activity left.
        mForegroundActivitiesCount--
        if (mForegroundActivitiesCount == 0) {

            AppLogger.infoWithTag(TAG, "on app enter background")
            mApplicationStateSubject.onNext(false)
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        AppLogger.infoWithTag(TAG, "on $activity created")

        // Always reassigns and emits, even when the same activity is tracked.
        mCurrentActivity = WeakReference(activity)
        mActivityChangeSubject.onNext(mCurrentActivity)
    }

    override fun onActivityDestroyed(activity: Activity?) {
        AppLogger.infoWithTag(TAG, "on $activity destroyed")
        // Wraps the destroyed activity so subscribers can compare it with references they hold.
        mActivityDestroySubject.onNext(WeakReference(activity))
    }

    companion object {

        private const val TAG = "ContextModule"
    }
}
