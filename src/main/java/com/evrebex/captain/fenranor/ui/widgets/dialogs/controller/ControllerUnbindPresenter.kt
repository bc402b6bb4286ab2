/*
 * Connects the controller unbind dialog to the shared pair model. On bind it makes itself the
 * view's delegate, fills the view with the current connected controllers, then passes add, remove
 * and rename events from PairInfo to the view on the main thread. Closing the dialog only clears a
 * flag on PairInfo, and an empty controller list triggers the same close. Removing a controller
 * first queues a confirmation alert in AlertInfo, and only its confirm button asks the connection
 * service to drop the pair.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers

class ControllerUnbindPresenter(
    private val mContext: Context,
    val mPairInfo: PairInfo,
    private val mPairConnectService: IPairConnectService,
    private val mAlertInfo: AlertInfo
) : ReactivePresenter<IControllerUnbindView>(), IControllerUnbindDelegate {

    companion object {
        private const val TAG = "ControllerUnbindPresenter"
    }

    override fun onBind(view: IControllerUnbindView) {
        // Set before initControllers so the item click and close handlers wired there already
        // reach this presenter.
        view.setDelegate(this)
        view.initControllers(mPairInfo.connectedControllers)

        // Each stream below is moved to the main thread because its handler updates views or the
        // dialog state.
        mPairInfo.connectedControllersObservable
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                addBinder(this) { controllers ->
                    AppLogger.infoWithTag(TAG, "controller size = ${controllers.size}")
                    // Once the last controller is gone there is nothing left to unbind, so the
                    // dialog closes itself.
                    if (controllers.isEmpty()) {
                        closeWindow()
                    }
                }
            }

        mPairInfo.controllerRemovedObservable
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                addBinder(this) { id ->
                    AppLogger.infoWithTag(TAG, "controller $id removed")
                    view.onControllerRemoved(id)
                }
            }

        mPairInfo.controllerAddedObservable
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                addBinder(this) { controllerInfo ->
                    AppLogger.infoWithTag(TAG, "controller $controllerInfo added")
                    view.onControllerAdded(controllerInfo)
                }
            }

        mPairInfo.controllerNameUpdateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                addBinder(this) { controllerInfo ->
                    AppLogger.infoWithTag(TAG, "controller $controllerInfo name updated")
                    view.onControllerNameUpdated(controllerInfo)
                }
            }
    }

    override fun onUnbind(view: IControllerUnbindView) {

    }


    override fun closeWindow() {
        // Closing only clears this flag on the shared PairInfo; the view itself is not touched
        // here.
        mPairInfo.isShowControllerUnbind = false
    }

    override fun removeController(id: String) {
        AppLogger.infoWithTag(TAG, "remove controllers id: $id")

        // Removal is not immediate: an alert is queued, the pair is removed only on confirm, and
        // cancel does nothing, so the list changes later through controllerRemovedObservable.
        mAlertInfo.addAlert(
            AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withType(AlertConfig.CONTROLLER_PAIR)
                .withTitle(mContext.getString(R.string.text_remove_pair))
                .withSubContent(mContext.getString(R.string.tip_remove_pair_sub_content))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
                .setConfirmBtnClickListener({
                    AppLogger.logWithTag(TAG, "onClick remove controllers tip dialog confirm button")
                    // The id is the controlId of the list item the user clicked.
                    mPairConnectService.removePair(id)
                })
                .withCancelBtnClickListener {
                }
        )
    }

}
