/*
 * Shares remote-control state: one BehaviorSubject per key event, plus the input text and an
 * editing flag. Each is exposed as an annotated Observable and a read/write property. A write to
 * the property pushes the value to every subscriber, and a new subscriber first receives the
 * latest value. Every subject starts with a default, so the !! reads do not throw.
 */
package com.evrebex.captain.fenranor.model.control

import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

// 控制共享数据
class ControlInfo {
    @get:ControlInputText
    val mControlInputTextObservable: Observable<String>
        get() = mControlInputTextSubject

    var inputText: String
        get() = mControlInputTextSubject.value!!
        set(text) {
            mControlInputTextSubject.onNext(text)
        }

    @get:ControlBack
    val mControlBackObservable: Observable<Boolean>
        get() = mControlBackSubject

    /**
     * The key streams other than menu have no distinctUntilChanged, so setting true twice emits
     * twice.
     */
    var controlBack: Boolean
        get() = mControlBackSubject.value!!
        set(controlKey) {
            mControlBackSubject.onNext(controlKey)
        }

    @get:ControlDelete
    val mControlDeleteObservable: Observable<Boolean>
        get() = mControlDeleteSubject

    var controlDelete: Boolean
        get() = mControlDeleteSubject.value!!
        set(controlKey) {
            mControlDeleteSubject.onNext(controlKey)
        }

    @get:ControlMute
    val mControlMuteObservable: Observable<Boolean>
        get() = mControlMuteSubject

    var controlMute: Boolean
        get() = mControlMuteSubject.value!!
        set(controlKey) {
            mControlMuteSubject.onNext(controlKey)
        }

    @get:ControlHome
    val mControlHomeObservable: Observable<Boolean>
        get() = mControlHomeSubject

    var controlHome: Boolean
        get() = mControlHomeSubject.value!!
        set(controlKey) {
            mControlHomeSubject.onNext(controlKey)
        }

    @get:ControlOkay
    val mControlOkayObservable: Observable<Boolean>
        get() = mControlOkaySubject

    var controlOkay: Boolean
        get() = mControlOkaySubject.value!!
        set(controlKey) {
            mControlOkaySubject.onNext(controlKey)
        }

    /**
     * Each call builds a new filtered chain: a subscriber gets the current value first, then only
     * changes, so setting true twice notifies once.
     */
    @get:ControlMenu
    val mControlMenuObservable: Observable<Boolean>
        get() = mControlMenuSubject.distinctUntilChanged()

    /**
     * The value is logged at verbose level before it is emitted.
     */
    var controlMenu: Boolean
        get() = mControlMenuSubject.value!!
        set(controlKey) {
            AppLogger.verboseWithTag("ControlInfo", "controlMenu value $controlKey")
            mControlMenuSubject.onNext(controlKey)
        }

    /**
     * Streams the same subject that isInEditing reads and writes, dropping repeated values.
     */
    @get:IsInEditing
    val isInMeetingObservable: Observable<Boolean>
        get() = mIsInEditingSubject.distinctUntilChanged()

    @get:IsInEditing
    var isInEditing: Boolean
        get() = mIsInEditingSubject.value!!
        set(isInMeeting) {
            mIsInEditingSubject.onNext(isInMeeting)
        }

    // 控制端共享过来的文本输入内容
    private val mControlInputTextSubject = BehaviorSubject.createDefault("")
    // 遥控器infoBack回退事件
    private val mControlBackSubject = BehaviorSubject.createDefault(false)
    // 遥控器infoDelete删除事件
    private val mControlDeleteSubject = BehaviorSubject.createDefault(false)
    // 遥控器infoMute静音事件
    private val mControlMuteSubject = BehaviorSubject.createDefault(false)
    // 遥控器infoHome主页事件
    private val mControlHomeSubject = BehaviorSubject.createDefault(false)
    // 遥控器infoOkay确认事件
    private val mControlOkaySubject = BehaviorSubject.createDefault(false)
    // 遥控器infoMenu菜单事件
    private val mControlMenuSubject = BehaviorSubject.createDefault(false)
    // 是否正在编辑（输入文本、删除文本）
    private val mIsInEditingSubject = BehaviorSubject.createDefault(false)

    /**
     * Returns this same instance, not a copy, so all holders share one set of subjects.
     */
    internal fun provideSelf(): ControlInfo {
        return this
    }

    companion object {
        private const val TAG = "ControlInfo"
    }
}
