/*
 * Keeps the list of paired controllers and broadcasts changes through RxJava subjects. The list
 * and the unbind flag sit in BehaviorSubjects, so a new subscriber gets the current value at once.
 * Add, remove and name-update events go through PublishSubjects, which reach only subscribers that
 * already exist. addController and removeController match entries by controlId and emit their
 * event before they re-emit the list.
 */
package com.evrebex.captain.fenranor.model.pair

import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PairInfo {
    companion object {
        private const val TAG = "PairInfo"
    }

    /**
     * The connectedControllers getter returns this same mutable list, and add and remove change it
     * in place before pushing the same reference again.
     */
    private val mConnectedControllerSubject = BehaviorSubject.createDefault(ArrayList<ControllerInfo>())
    private val mControllerRemovedSubject = PublishSubject.create<String>()
    private val mControllerAddedSubject = PublishSubject.create<ControllerInfo>()
    private val mControllerNameUpdateSubject = PublishSubject.create<ControllerInfo>()
    private val mIsShowControllerUnbindSubject = BehaviorSubject.createDefault(false)

    /**
     * The setter emits on every assignment, even when the value is unchanged; removeController
     * emits the removed id without changing this property.
     */
    var removedController: String = ""
        set(value) {
            field = value
            mControllerRemovedSubject.onNext(value)
        }

    var isShowControllerUnbind: Boolean
        get() = mIsShowControllerUnbindSubject.value!!
        set(value) {
            mIsShowControllerUnbindSubject.onNext(value)
        }

    val isShowControllerUnbindObservable: Observable<Boolean>
        get() = mIsShowControllerUnbindSubject

    val controllerRemovedObservable: Observable<String>
        get() = mControllerRemovedSubject

    val controllerAddedObservable: Observable<ControllerInfo>
        get() = mControllerAddedSubject

    val controllerNameUpdateObservable: Observable<ControllerInfo>
        get() = mControllerNameUpdateSubject

    fun setControllerNameUpdate(info: ControllerInfo) {
        mControllerNameUpdateSubject.onNext(info)
    }

    val connectedControllersObservable: Observable<List<ControllerInfo>>
        get() = mConnectedControllerSubject.map{it.toList()}

    var connectedControllers: ArrayList<ControllerInfo>
        get() = mConnectedControllerSubject.value!!
        set(value) {
            mConnectedControllerSubject.onNext(value)
        }

    fun addController(info: ControllerInfo) {
        // When this id is already present, nothing is emitted. A new entry fires the added event
        // first, so a listener reading connectedControllers at that moment still sees the old
        // contents.
        if (connectedControllers.find { it.controlId == info.controlId } == null) {
            AppLogger.infoWithTag(TAG, "add controller " + info.controlId)
            mControllerAddedSubject.onNext(info)
            mConnectedControllerSubject.value!!.add(info)
            mConnectedControllerSubject.onNext(mConnectedControllerSubject.value!!)
        } else {
            AppLogger.infoWithTag(TAG, "add controller " + info.controlId + " existed")
        }
    }

    fun removeController(info: ControllerInfo) {
        // Matches by controlId and removes the stored instance, so another object that carries the
        // same id still removes the entry.
        val removeController = connectedControllers.find { it.controlId == info.controlId }
        if (removeController == null) {
            AppLogger.infoWithTag(TAG, "remove controller " + info.controlId + " is not existed")
        } else {
            AppLogger.infoWithTag(TAG, "remove controller " + info.controlId)
            mControllerRemovedSubject.onNext(info.controlId)
            mConnectedControllerSubject.value!!.remove(removeController)
            mConnectedControllerSubject.onNext(mConnectedControllerSubject.value!!)
        }
    }

    fun getControllerIds(): List<String> {
        return connectedControllers.map { it.controlId }
    }

    internal fun provideSelf(): PairInfo = this
}
