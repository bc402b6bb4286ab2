/*
 * Keeps screen-share state as RxJava subjects, so the sharer, share state, error code, desktop
 * experience mode and active desktop frame size can each be read directly and observed as a
 * stream. Setting the sharer also fires a separate change event when a non-blank name differs from
 * the stored one. The two SurfaceView references and the two active ids are plain fields that
 * notify no one.
 */
package com.evrebex.captain.fenranor.model.sharescreen

import android.util.Size
import android.view.SurfaceView
import com.evrebex.captain.fenranor.utils.ScreenUtils
import com.fenranor.maxme.model.MaxContentExperience
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ShareScreenInfo {

    private val sharerSubject = BehaviorSubject.createDefault("")
    private val sharerChange = PublishSubject.create<Boolean>()
    private val stateSubject = BehaviorSubject.createDefault(State.IDEL)
    private val errorSubject = BehaviorSubject.createDefault(0)

    @get:Sharer
    val sharerObservable get() = sharerSubject.distinctUntilChanged()
    val stateObservable get() = stateSubject.distinctUntilChanged()
    @get:ShareScreenError
    val errorObservable get() = errorSubject.distinctUntilChanged()

    private val desktopExperienceModeSubject =
        BehaviorSubject.createDefault(MaxContentExperience.CONTENT_QUALITY_EXPERIENC)
    /**
     * Not filtered with distinctUntilChanged, so setting the same mode twice emits it twice.
     */
    val desktopExperienceModeObservable: Observable<MaxContentExperience> get() = desktopExperienceModeSubject
    var desktopExperienceMode
        get() = desktopExperienceModeSubject.value!!
        set(value) = desktopExperienceModeSubject.onNext(value)

    var activeId: Int = -1
    var contentActiveId: Int = -1

    private val activeDesktopFrameSizeSubject =
        BehaviorSubject.createDefault(Size(ScreenUtils.screenWidth, ScreenUtils.screenHeight))
    /**
     * Size compares width and height, so setting an equal size again is filtered out.
     */
    val activeDesktopFrameSizeObservable get() = activeDesktopFrameSizeSubject.distinctUntilChanged()
    var activeDesktopFrameSize
        get() = activeDesktopFrameSizeSubject.value!!
        set(value) = activeDesktopFrameSizeSubject.onNext(value)

    /**
     * 用于渲染桌面共享内容的view
     */
    @get:ShareScreenSurfaceView
    var renderSurfaceView: SurfaceView? = null

    /**
     * 用于控制发布的view
     */
    @get:ShareScreenActiveSurfaceView
    var activeSurfaceView: SurfaceView? = null

    @Sharer
    fun getSharer(): String = sharerSubject.value!!

    fun setSharer(sharer: String?) {
        // Null or blank never counts as a change. For example, with "a" stored, "b" counts as a
        // change, "a" does not, and null is stored as "" with no event.
        val isSharerChange = if (sharer.isNullOrBlank()) {
            false
        } else {
            sharer != sharerSubject.value!!
        }
        // Null is turned into an empty string because the subject holds non-null Strings.
        sharerSubject.onNext(sharer ?: "")

        if (isSharerChange) {
            // Always emits true, so subscribers learn that the sharer changed but must call
            // getSharer for the new name.
            sharerChange.onNext(true)
        }
    }

    val sharerChangeObservable: Observable<Boolean>
        get() = sharerChange

    var state
        get() = stateSubject.value!!
        set(value) = stateSubject.onNext(value)

    @get:ShareScreenError
    var error
        get() = errorSubject.value!!
        set(value) = errorSubject.onNext(value)


    internal fun provideSelf() = this

    enum class State {
        IDEL,
        INITIAL,
        SHARING,
        PAUSE,
        RESUME,
    }

}
