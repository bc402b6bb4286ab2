/*
 * Holds the meeting screen's menu and window visibility flags, each in a BehaviorSubject seeded
 * with a default, so each flag can be read or written synchronously through a Boolean property and
 * watched through an Observable property. At construction, reflection collects the getters marked
 * IsMenuPageShowBoolean or IsMenuPageShowObservable into three lists. hasWindowShow polls the
 * Boolean getters, while isAnyPageShowObservable and isAnyToolMenuRvPageShowObservable OR the
 * Observable getters together. A few setters also change other flags: activating the tool menu bar
 * or showing the tool menu sets auto-hide to true, and deactivating the bar hides the tool menu.
 */
package com.evrebex.captain.fenranor.model.meeting.menu

import com.evrebex.captain.fenranor.model.meeting.chat.IsChatWindowShow
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Method

class MenuInfo {
    /**
     * Each subject is created with a default and no member of this class completes or errors it,
     * so value is non-null and the getters' !! holds. A new subscriber also gets the current value
     * at once, which the combineLatest chains below rely on.
     */
    private val mIsWaitingRoomRemindShowSubject = BehaviorSubject.createDefault(false)
    private val isMeetingVoteWindowShowSubject = BehaviorSubject.createDefault(false)
    private val isMeetingDetailWindowShowSubject = BehaviorSubject.createDefault(false)
    private val isViewModelWindowShowSubject = BehaviorSubject.createDefault(false)
    private val isInviteWindowShowSubject = BehaviorSubject.createDefault(false)
    private val isMemberWindowShowSubject = BehaviorSubject.createDefault(false)
    private val isInMeetingSettingSubject = BehaviorSubject.createDefault(false)
    private val isInMeetingCallSubject = BehaviorSubject.createDefault(false)
    /**
     * Starts true, and the setters of isToolMenuBarActive and isToolMenuShow force it back to
     * true.
     */
    private val isAutoHideMenuSubject = BehaviorSubject.createDefault(true)
    private val mSignInShowSubject = BehaviorSubject.createDefault(false)
    private val mVideoFloatingShowSubject = BehaviorSubject.createDefault(false)
    /**
     * The tool menu starts shown.
     */
    private val isToolMenuShowSubject = BehaviorSubject.createDefault(true)
    /**
     * 会议菜单栏icon是否是以active模式显示
     */
    private val isToolMenuBarActiveSubject = BehaviorSubject.createDefault(false)
    private val isMenuOnRightSideSubject = BehaviorSubject.createDefault(true)
    /**
     * Starts VISIBLE; its setter changes no other flag.
     */
    private val toolMenuBarStyleSubject = BehaviorSubject.createDefault(ToolMenuBarStyle.VISIBLE)
    private val mIsStatisticsShowSubject = BehaviorSubject.createDefault(false)
    private val mIsInMemberViewSubject = BehaviorSubject.createDefault(false)
    private val isKeyboardWindowShowSubject = BehaviorSubject.createDefault(false)
    private val isPwdKeyboardWindowShowSubject = BehaviorSubject.createDefault(false)
    private val isShowCustomLayoutSubject = BehaviorSubject.createDefault(false)
    private val mShowQualityMonitorSubject = BehaviorSubject.createDefault(false)
    private val mShowNetworkDetectionSubject = BehaviorSubject.createDefault(false)
    /**
     * These plain fields are not subjects, so no observer learns of changes and no aggregate reads
     * them.
     */
    var isWaitingRoomCloseNoLongerRemind : Boolean = false
    var isWaitingRoomJoinNoLongerRemind : Boolean = false

    /**
     * 会议聊天窗口
     */
    private val isChatWindowShowSubject = BehaviorSubject.createDefault(false)
    /**
     * 设置邀请气泡默认显示
     */
    private val isShowInviteBubbleSubject = BehaviorSubject.createDefault(true)
    private val isShowMeetingFeedbackSubject = BehaviorSubject.createDefault(false)

    /**
     * 是否显示举手气泡
     */
    private val mIsShowHandsUpBubbleSubject = BehaviorSubject.createDefault(false)

    /**
     * 是否显示FreeTime提示
     */
    private val mIsShowFreeTimeToastSubject = BehaviorSubject.createDefault(false)

    /**
     * Plain flag that starts true; it is not observable and is not part of any aggregate.
     */
    var isFirstCloseSignInWindow = true

    /**
     * initAnnotationList puts this getter into mBooleanFieldList, so a true value here makes
     * hasWindowShow return true.
     */
    @get:IsMenuPageShowBoolean
    var isShowHandsUpBubble: Boolean
        get() = mIsShowHandsUpBubbleSubject.value!!
        set(show) = mIsShowHandsUpBubbleSubject.onNext(show)

    /**
     * The Normal entry is counted by isAnyPageShowObservable but not by
     * isAnyToolMenuRvPageShowObservable.
     */
    @get:IsMenuPageShowObservable(FromEntry.Normal)
    val isShowHandsUpBubbleObservable: Observable<Boolean>
        get() = mIsShowHandsUpBubbleSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isShowFreeTimeToast: Boolean
        get() = mIsShowFreeTimeToastSubject.value!!
        set(show) = mIsShowFreeTimeToastSubject.onNext(show)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val isShowFreeTimeToastObservable: Observable<Boolean>
        get() = mIsShowFreeTimeToastSubject.distinctUntilChanged()

    /**
     * Not annotated, so the invite bubble never counts as an open page in hasWindowShow or in the
     * combined observables.
     */
    var isShowInviteBubble: Boolean
        get() = isShowInviteBubbleSubject.value!!
        set(show) = isShowInviteBubbleSubject.onNext(show)

    val isShowInviteBubbleObservable: Observable<Boolean>
        get() = isShowInviteBubbleSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isShowMeetingFeedback: Boolean
        get() = isShowMeetingFeedbackSubject.value!!
        set(show) = isShowMeetingFeedbackSubject.onNext(show)

    /**
     * The ToolMenuRecyclerView entry is counted by both combined observables.
     */
    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isShowMeetingFeedbackObservable: Observable<Boolean>
        get() = isShowMeetingFeedbackSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isShowSignIn: Boolean
        get() = mSignInShowSubject.value!!
        set(show) = mSignInShowSubject.onNext(show)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isShowSignInObservable: Observable<Boolean>
        get() = mSignInShowSubject.distinctUntilChanged()

    val isToolMenuBarActiveObservable: Observable<Boolean>
        get() = isToolMenuBarActiveSubject.distinctUntilChanged()

    var isToolMenuBarActive: Boolean
        get() = isToolMenuBarActiveSubject.value!!
        set(isToolMenuBarActive) {
            // Emits the new bar state before the side effect, so observers of the bar see it
            // first.
            isToolMenuBarActiveSubject.onNext(isToolMenuBarActive)
            // Activation re-enables auto-hide. Deactivation writes false straight to the tool menu
            // subject, skipping the isToolMenuShow setter, so auto-hide is left as it was. For
            // example, with the menu shown, setting false emits false for the bar and then false
            // for the tool menu.
            if (isToolMenuBarActive) {
                isAutoHideMenu = true
            } else {
                isToolMenuShowSubject.onNext(false)
            }
        }

    var isMenuOnRightSide: Boolean
        get() = isMenuOnRightSideSubject.value!!
        set(rightSide) = isMenuOnRightSideSubject.onNext(rightSide)

    val isMenuOnRightSideObservable: Observable<Boolean>
        get() = isMenuOnRightSideSubject.distinctUntilChanged()

    val toolMenuBarStyleObservable: Observable<ToolMenuBarStyle>
        get() = toolMenuBarStyleSubject.distinctUntilChanged()

    var toolMenuBarStyle: ToolMenuBarStyle
        get() = toolMenuBarStyleSubject.value!!
        set(style) {
            toolMenuBarStyleSubject.onNext(style)
        }

    val isToolMenuShowObservable: Observable<Boolean>
        get() = isToolMenuShowSubject.distinctUntilChanged()

    var isToolMenuShow: Boolean
        get() = isToolMenuShowSubject.value!!
        set(show) {
            // Showing the menu sets auto-hide to true before the show value is emitted, so a
            // subscriber to isToolMenuShowObservable already reads isAutoHideMenu as true. Hiding
            // leaves auto-hide unchanged.
            if (show) {
                isAutoHideMenu = true
            }
            isToolMenuShowSubject.onNext(show)
        }

    val isVideoFloatingShowObservable: Observable<Boolean>
        get() = mVideoFloatingShowSubject.distinctUntilChanged()

    /**
     * Not annotated; hasWindowShow checks this flag by name instead.
     */
    var isVideoFloatingShow: Boolean
        get() = mVideoFloatingShowSubject.value!!
        set(show) = mVideoFloatingShowSubject.onNext(show)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isKeyboardWindowShowObservable: Observable<Boolean>
        get() = isKeyboardWindowShowSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isKeyboardWindowShow: Boolean
        get() = isKeyboardWindowShowSubject.value!!
        set(show) = isKeyboardWindowShowSubject.onNext(show)


    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val isPwdKeyboardWindowShowObservable: Observable<Boolean>
        get() = isPwdKeyboardWindowShowSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isPwdKeyboardWindowShow: Boolean
        get() = isPwdKeyboardWindowShowSubject.value!!
        set(show) = isPwdKeyboardWindowShowSubject.onNext(show)

    /**
     * Only IsInMemberView is on these getters, so member view takes no part in hasWindowShow or
     * the combined observables.
     */
    @get:IsInMemberView
    val isInMemberViewObservable: Observable<Boolean>
        get() = mIsInMemberViewSubject.distinctUntilChanged()

    @get:IsInMemberView
    var isInMemberView: Boolean
        get() = mIsInMemberViewSubject.value!!
        set(inMemberView) = mIsInMemberViewSubject.onNext(inMemberView)

    /**
     * Returns the subject itself without distinctUntilChanged, so subscribers get every onNext,
     * repeats included. The same holds for the other observables here that return a raw subject.
     * initAnnotationList ignores IsStatisticsShow.
     */
    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    @get:IsStatisticsShow
    val isStatisticsShowObservable: Observable<Boolean>
        get() = mIsStatisticsShowSubject

    @get:IsMenuPageShowBoolean
    @get:IsStatisticsShow
    var isStatisticsShow: Boolean
        get() = mIsStatisticsShowSubject.value!!
        set(show) = mIsStatisticsShowSubject.onNext(show)

    /**
     * Neither auto-hide getter carries a page annotation, so auto-hide is left out of every
     * aggregate. The setter stores its isStop argument unchanged.
     */
    @get:IsStopAutoHideMenu
    val isAutoHideMenuObservable: Observable<Boolean>
        get() = isAutoHideMenuSubject

    @get:IsStopAutoHideMenu
    var isAutoHideMenu: Boolean
        get() = isAutoHideMenuSubject.value!!
        set(isStop) = isAutoHideMenuSubject.onNext(isStop)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isInMeetingCallShowObservable: Observable<Boolean>
        get() = isInMeetingCallSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isInMeetingCallShow: Boolean
        get() = isInMeetingCallSubject.value!!
        set(show) = isInMeetingCallSubject.onNext(show)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isInMeetingSettingShowObservable: Observable<Boolean>
        get() = isInMeetingSettingSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isInMeetingSettingShow: Boolean
        get() = isInMeetingSettingSubject.value!!
        set(bool) = isInMeetingSettingSubject.onNext(bool)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val isMemberWindowShowObservable: Observable<Boolean>
        get() = isMemberWindowShowSubject

    @get:IsMenuPageShowBoolean
    var isMemberWindowShow: Boolean
        get() = isMemberWindowShowSubject.value!!
        set(show) = isMemberWindowShowSubject.onNext(show)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isInviteWindowShowObservable: Observable<Boolean>
        get() = isInviteWindowShowSubject

    @get:IsMenuPageShowBoolean
    var isInviteWindowShow: Boolean
        get() = isInviteWindowShowSubject.value!!
        set(show) = isInviteWindowShowSubject.onNext(show)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isViewModelWindowShowObservable: Observable<Boolean>
        get() = isViewModelWindowShowSubject

    @get:IsMenuPageShowBoolean
    var isViewModelWindowShow: Boolean
        get() = isViewModelWindowShowSubject.value!!
        set(show) = isViewModelWindowShowSubject.onNext(show)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val isMeetingDetailWindowShowObservable: Observable<Boolean>
        get() = isMeetingDetailWindowShowSubject

    @get:IsMenuPageShowBoolean
    var isMeetingDetailWindowShow: Boolean
        get() = isMeetingDetailWindowShowSubject.value!!
        set(bool) = isMeetingDetailWindowShowSubject.onNext(bool)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isMeetingVoteWindowShowObservable: Observable<Boolean>
        get() = isMeetingVoteWindowShowSubject

    @get:IsMenuPageShowBoolean
    var isMeetingVoteWindowShow: Boolean
        get() = isMeetingVoteWindowShowSubject.value!!
        set(bool) = isMeetingVoteWindowShowSubject.onNext(bool)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val isWaitingRoomRemindShowObservable: Observable<Boolean>
        get() = mIsWaitingRoomRemindShowSubject

    @get:IsMenuPageShowBoolean
    var isWaitingRoomRemindShow: Boolean
        get() = mIsWaitingRoomRemindShowSubject.value!!
        set(bool) = mIsWaitingRoomRemindShowSubject.onNext(bool)

    /**
     * Each read builds a new chain that ORs every Normal and ToolMenuRecyclerView observable, so
     * separate reads give separate streams.
     */
    val isAnyPageShowObservable: Observable<Boolean>
        get() = getPageShowObservableCombine(
            mObservableNormalList,
            mObservableFromMenuRecyclerviewList
        )


    /**
     * Covers only pages opened from the tool menu list; Normal pages such as the member window are
     * not included.
     */
    val isAnyToolMenuRvPageShowObservable: Observable<Boolean>
        get() = getPageShowObservableCombine(mObservableFromMenuRecyclerviewList)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val isShowCustomLayoutObservable: Observable<Boolean>
        get() = isShowCustomLayoutSubject.distinctUntilChanged()

    @get:IsMenuPageShowBoolean
    var isShowCustomLayout: Boolean
        get() = isShowCustomLayoutSubject.value!!
        set(bool) = isShowCustomLayoutSubject.onNext(bool)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val showQualityMonitorObservable: Observable<Boolean>
        get() = mShowQualityMonitorSubject

    @get:IsMenuPageShowBoolean
    var showQualityMonitor: Boolean
        get() = mShowQualityMonitorSubject.value!!
        set(bool) = mShowQualityMonitorSubject.onNext(bool)

    @get:IsMenuPageShowObservable(fromEntry = FromEntry.Normal)
    val showNetworkDetectionObservable: Observable<Boolean>
        get() = mShowNetworkDetectionSubject

    @get:IsMenuPageShowBoolean
    var showNetworkDetection: Boolean
        get() = mShowNetworkDetectionSubject.value!!
        set(bool) = mShowNetworkDetectionSubject.onNext(bool)

    /**
     * The chat window counts in hasWindowShow through this getter and in both combined observables
     * through isChatWindowShowObservable.
     */
    @get:IsChatWindowShow
    @get:IsMenuPageShowBoolean
    var isChatWindowShow: Boolean
        get() = isChatWindowShowSubject.value!!
        set(bool) = isChatWindowShowSubject.onNext(bool)

    /**
     * 获取窗口展示状态
     */
    fun hasWindowShow(excludeToolMenuBar : Boolean = false): Boolean {
        // Invokes each collected getter on this instance; a result that is not a Boolean counts as
        // false. Only getters marked IsMenuPageShowBoolean are polled, so the tool menu and the
        // floating video are checked explicitly below.
        val isAnyPageShow = mBooleanFieldList.any { method ->
            val result = method.invoke(this)
            return@any result is Boolean && result
        }
        return if (
            isToolMenuShow ||
                isVideoFloatingShow ||
                isAnyPageShow
        ) {
            true
        } else {
            // Reached only when no page, tool menu or floating video is shown; the bar's active
            // state then decides unless the caller excludes it. For example, with all flags false
            // but isToolMenuBarActive true, hasWindowShow() gives true and hasWindowShow(true)
            // gives false.
            if (excludeToolMenuBar) {
                false
            } else {
                isToolMenuBarActive
            }
        }
    }

    @get:IsChatWindowShow
    @get:IsMenuPageShowObservable(fromEntry = FromEntry.ToolMenuRecyclerView)
    val isChatWindowShowObservable: Observable<Boolean>
        get() = isChatWindowShowSubject.distinctUntilChanged()

    /**
     * Declared above the init block, so these lists already exist when initAnnotationList fills
     * them; declaring them after init would leave them null during that call.
     */
    private val mObservableNormalList = ArrayList<Method>()
    private val mObservableFromMenuRecyclerviewList = ArrayList<Method>()
    private val mBooleanFieldList = ArrayList<Method>()

    /**
     * Runs once per instance, so the method lists are fixed for the object's lifetime.
     */
    init {
        initAnnotationList()
    }

    private fun initAnnotationList() {
        //使用反射获取所有添加@IsMenuPageShowBoolean和@IsMenuPageShowObservable的方法，并按类型放置到不同的list里
        for (method in javaClass.declaredMethods) {
            for (annotation in method.annotations) {
                // Other annotations, such as IsStatisticsShow or IsChatWindowShow, fall through
                // both branches. A getter that carried both page annotations would land in two
                // lists.
                if (annotation is IsMenuPageShowObservable) {
                    // Lets invoke skip the Java access check.
                    method.isAccessible = true
                    when (annotation.fromEntry) {
                        FromEntry.ToolMenuRecyclerView -> mObservableFromMenuRecyclerviewList.add(method)
                        FromEntry.Normal -> mObservableNormalList.add(method)
                    }
                } else if (annotation is IsMenuPageShowBoolean) {
                    method.isAccessible = true
                    mBooleanFieldList.add(method)
                }
            }
        }
    }

    //根据method的信息获取到对应的值并或操作，从而判断是否有页面显示
    private fun getPageShowObservableCombine(vararg array: ArrayList<Method>): Observable<Boolean> {
        // With empty lists the seed of false means the result emits just false. combineLatest
        // emits only after both inputs have emitted, and every input is backed by a
        // BehaviorSubject, so the chain emits on subscribe. For example, seed false, A false and B
        // true give false || false = false, then false || true = true.
        var observableResult: Observable<Boolean> = BehaviorSubject.createDefault(false)
        for (list in array) {
            for (method in list) {
                //从method中调用获取的是Obeservable，直接调用并强转
                @Suppress("UNCHECKED_CAST")
                val o = method.invoke(this) as Observable<Boolean>
                // Wraps the previous result together with this getter's stream.
                // distinctUntilChanged on each step drops repeated OR results, such as a second
                // page opening while one is already open.
                observableResult = Observable.combineLatest(
                    observableResult, o
                ) { show1: Boolean, show2: Boolean -> show1 || show2 }
                    .distinctUntilChanged()
            }

        }
        return observableResult
    }

    /**
     * Returns this same instance, not a copy.
     */
    internal fun provideSelf(): MenuInfo {
        return this
    }

    /**
     * Values of toolMenuBarStyle, whose default is VISIBLE.
     */
    enum class ToolMenuBarStyle {
        VISIBLE,
        TRANSLUCENT,
        GONE
    }

    companion object {
        private const val TAG: String = "MenuInfo"
    }
}
