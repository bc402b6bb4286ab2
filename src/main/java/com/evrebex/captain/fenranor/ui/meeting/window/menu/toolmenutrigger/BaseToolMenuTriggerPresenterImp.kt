/*
 * Drives a tool-menu trigger view from shared MenuInfo state, for whichever side a subclass picks
 * through isRightSide. On bind, it combines the menu-active and menu-side streams into an open
 * flag that is true only while the menu sits on this side. It also watches the active stream to
 * fade the trigger: an active menu makes it opaque at once, and an inactive one starts a 15-second
 * timer that makes it translucent. Clicks come back through onTriggerClick, which writes to
 * MenuInfo and so feeds both streams again.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

abstract class BaseToolMenuTriggerPresenterImp<V : IBaseToolMenuTriggerView>(private val mMenuInfo: MenuInfo)
    : ReactivePresenter<V>(), IToolMenuTriggerDelegate {
    abstract val TAG: String

    private var mView: V? = null

    abstract val isRightSide: Boolean

    override fun onBind(view: V) {
        mView = view
        view.setDelegate(this)

        val triggerOpenStateObservable: Observable<Boolean> = Observable.combineLatest(
                mMenuInfo.isToolMenuBarActiveObservable,
                mMenuInfo.isMenuOnRightSideObservable,
                BiFunction { isToolMenuBarActive, isMenuOnRightSide ->
                    AppLogger.infoWithTag(TAG, "triggerOpenStateObservable isToolMenuBarActive:$isToolMenuBarActive, isMenuOnRightSide:$isMenuOnRightSide")
                    // The side is read from mMenuInfo here, not from the lambda argument; the
                    // trigger on the other side always gets false.
                    if (mMenuInfo.isMenuOnRightSide == isRightSide) {
                        isToolMenuBarActive
                    } else {
                        false
                    }
                }).distinctUntilChanged()
        triggerOpenStateObservable.observeOn(AndroidSchedulers.mainThread())
                .addBinder {
                    AppLogger.infoWithTag(TAG, "triggerOpenStateObservable:$it")
                    mView?.onMenuOpen(it)
                }

        mMenuInfo.isToolMenuBarActiveObservable
                .observeOn(AndroidSchedulers.mainThread())
                .addBinder {
                    AppLogger.verboseWithTag(TAG, "isToolMenuBarActiveObservable: $it, isMenuOnRightSide${mMenuInfo.isMenuOnRightSide}")
                    // Opening cancels any pending fade before restoring full opacity, so an old
                    // timer cannot dim an active trigger.
                    if (it) {
                        cancelTranslucent()
                        mView?.showTranslucent(false)
                    } else {
                        delayToTranslucent()
                    }
                }
    }

    private fun delayToTranslucent() {
        // Only one fade timer is pending at a time; each inactive value restarts the full
        // countdown.
        delayTranslucentDisposable?.dispose()
        delayTranslucentDisposable = Single.timer(DELAY_TRANSLUCENT_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mView?.showTranslucent(true)
                }, {
                    AppLogger.debugWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(it)
                })
    }

    private fun cancelTranslucent() {
        delayTranslucentDisposable?.dispose()
    }

    override fun onUnbind(view: V) {
        // Disposing the pending timer on unbind keeps it from fading the view later.
        cancelTranslucent()
    }

    /**
     * Holds the pending fade timer; stays null until the first inactive value.
     */
    private var delayTranslucentDisposable: Disposable? = null

    // 这里延时一定时间 看是否变更至半透明
    companion object {
        private const val DELAY_TRANSLUCENT_TIME = 15000L
    }

    /**
     * Example: with the menu closed, a left click sets side=false and active=true. With it open on
     * the left, a right click moves it right, keeps it active and sets isAutoHideMenu. A click on
     * the menu's current side closes it.
     */
    override fun onTriggerClick() {
        AppLogger.verboseWithTag(TAG, "onTriggerClick isToolMenuBarActive:${mMenuInfo.isToolMenuBarActive}, isMenuOnRightSide:${mMenuInfo.isMenuOnRightSide}")
        if (!mMenuInfo.isToolMenuBarActive) {
            mMenuInfo.isMenuOnRightSide = isRightSide
            mMenuInfo.isToolMenuBarActive = true
        } else {
            if (isRightSide) {
                if (mMenuInfo.isMenuOnRightSide) {
                    mMenuInfo.isToolMenuBarActive = false
                } else {
                    mMenuInfo.isMenuOnRightSide = true
                    mMenuInfo.isAutoHideMenu = true
                }
            } else {
                if (mMenuInfo.isMenuOnRightSide) {
                    mMenuInfo.isMenuOnRightSide = false
                    mMenuInfo.isAutoHideMenu = true
                } else {
                    mMenuInfo.isToolMenuBarActive = false
                }
            }
        }
    }

}
