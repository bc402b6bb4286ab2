/*
 * A mutable settings holder for an alert dialog: template style, target window type, title and
 * subtitle text with their layout, up to three buttons with their listeners, a checkbox, callbacks
 * for checkbox and text results, priority, and server-supplied url, data and hint. Each with or
 * set method assigns one field and returns the same instance, so calls can be chained in any order
 * and later calls overwrite earlier ones. AlertStyle picks the template, and the companion object
 * holds the alert codes and priority levels.
 */
package com.evrebex.captain.fenranor.ui.widgets.windows.alert

import android.view.View
import android.widget.RelativeLayout

/**
 * Nothing here checks that fields fit the chosen alertStyle; for example, a checkBoxContent set
 * alongside AlertStyle.TITLE is still stored.
 */
class AlertConfig {
    // 全局配置，代表对话框的样式
    var alertStyle: AlertStyle = AlertStyle.NULL

    // 全局配置，代表展示与哪个窗口
    var type: Int = 0

    // 提示框的标题
    var title: String? = null
    var titleLayoutParams: RelativeLayout.LayoutParams? = null

    // 提示框副标题
    var subContent: String? = null
    var isSubTextBold = false// 副标题是否设置成粗体
    var subTextLayoutParams: RelativeLayout.LayoutParams? = null// 副标题layout params
    /**
     * This stays null until setSubTextSize is called, so null means no size was chosen.
     */
    var subContentTextSize: Int? = null// 设置副标题字体尺寸

    // 提示框最简单文字链提示
    var cancelBtnContent: String? = null
    var cancelBtnClickListener: View.OnClickListener? = null

    // 提示框中间的按钮提示
    var centerBtnContent: String? = null
    var centerBtnClickListener: View.OnClickListener? = null

    // 提示框右侧具有背景色的(默认蓝色)提示框
    var confirmBtnContent: String? = null
    var confirmBtnClickListener: View.OnClickListener? = null

    /**
     * 当点击confirm按钮，是否隐藏弹窗显示
     * @title: 是否在点击后隐藏弹窗显示
     */
    var confirmDismiss: Boolean = true

    /**
     * 接收按钮返回值,勾选框选中事件
     */
    var confirmWithBooleanListener: ((Boolean) -> Unit)? = null

    /**
     * 接收按钮返回值,输入文本事件
     */
    var confirmWithTextListener: ((String) -> Unit)? = null

    // 对话框的定位方式
    var mFocusRight: Boolean = true

    /**
     * A read-only view of mDismissCallback. Because mDismissCallback is public, assigning it
     * directly changes what this getter returns, just as setOnShowDismissCallback does.
     */
    val onShowDismissCallback: AlertWindowController.OnShowDismissCallback?
        get() = mDismissCallback
    var mDismissCallback: AlertWindowController.OnShowDismissCallback? = null

    // 优先级高的遮罩会覆盖优先级低的边框
    var priority = 0
    /**
     * Defaults to 0, which equals the companion's NONE.
     */
    var code: Int = 0//标记是哪个弹窗，仅仅是为了某些唯一窗口使用
    var enableBackgroundShow = false// 是否打开背景显示

    var cancelable: Boolean = true// dialog的是否可取消

    /**
     * The method isCheckBoxChecked(Boolean) below is a setter for this field despite its is
     * prefix, and it returns this.
     */
    var isCheckBoxChecked = false
    var checkBoxContent: String? = null
    var isStick = false
    var isRebuild = false

    // 服务端返回的信息
    var url: String = ""
    /**
     * Unlike the nullable text fields, url, data and hint are non-null, so readers need no null
     * check.
     */
    var data: String = ""
    var hint: String = ""

    /**
     * Builders return this rather than a copy.
     * AlertConfig().withTitle(t).withCode(STOP_RECORD_ALERT) configures one object, and chaining
     * on a kept reference later changes that same config.
     */
    fun withCancelable(cancelable: Boolean): AlertConfig {
        this.cancelable = cancelable
        return this
    }

    fun withCode(code: Int): AlertConfig {
        this.code = code
        return this
    }

    fun withType(type: Int): AlertConfig {
        this.type = type
        return this
    }

    fun withTitle(title: String): AlertConfig {
        this.title = title
        return this
    }

    fun withTitleLayoutParams(layoutParams: RelativeLayout.LayoutParams?): AlertConfig {
        titleLayoutParams = layoutParams
        return this
    }

    fun withSubContent(subContent: String): AlertConfig {
        this.subContent = subContent
        return this
    }

    fun withSubTextBold(isBold: Boolean): AlertConfig {
        isSubTextBold = isBold
        return this
    }

    fun withSubTextLayoutParams(layoutParams: RelativeLayout.LayoutParams?): AlertConfig {
        subTextLayoutParams = layoutParams
        return this
    }

    /**
     * Once this is called, subContentTextSize is no longer null.
     */
    fun setSubTextSize(textSize: Int): AlertConfig {
        subContentTextSize = textSize
        return this
    }

    /**
     * 设置左边按钮文字
     */
    fun withCancelBtnContent(cancelBtnContent: String): AlertConfig {
        this.cancelBtnContent = cancelBtnContent
        return this
    }

    /**
     * 设置左边按钮点击事件
     */
    fun withCancelBtnClickListener(cancelBtnListener: View.OnClickListener): AlertConfig {
        this.cancelBtnClickListener = cancelBtnListener
        return this
    }

    fun withConfirmBtnContent(confirmBtnContent: String): AlertConfig {
        this.confirmBtnContent = confirmBtnContent
        return this
    }

    /**
     * shouldDismiss defaults to true. So a one-argument call after setConfirmBtnClickListener(l,
     * false) resets confirmDismiss back to true.
     */
    fun setConfirmBtnClickListener(confirmBtnListener: View.OnClickListener, shouldDismiss: Boolean = true): AlertConfig {
        this.confirmBtnClickListener = confirmBtnListener
        this.confirmDismiss = shouldDismiss
        return this
    }

    fun withConfirmWithBooleanListener(confirmWithBooleanListener: (Boolean) -> Unit): AlertConfig {
        this.confirmWithBooleanListener = confirmWithBooleanListener
        return this
    }

    fun withConfirmWithTextListener(confirmWithTextListener: (String) -> Unit): AlertConfig {
        this.confirmWithTextListener = confirmWithTextListener
        return this
    }

    fun withCenterBtnContent(centerBtnContent: String): AlertConfig {
        this.centerBtnContent = centerBtnContent
        return this
    }

    fun withCenterBtnClickListener(centerBtnListener: View.OnClickListener): AlertConfig {
        this.centerBtnClickListener = centerBtnListener
        return this
    }

    fun withAlertStyle(style: AlertStyle): AlertConfig {
        alertStyle = style
        return this
    }

    fun enableBackgroundShow(show: Boolean): AlertConfig {
        enableBackgroundShow = show
        return this
    }

    fun withCheckBoxContent(checkBoxContent: String): AlertConfig {
        this.checkBoxContent = checkBoxContent
        return this
    }

    fun isCheckBoxChecked(isCheckBoxChecked: Boolean): AlertConfig {
        this.isCheckBoxChecked = isCheckBoxChecked
        return this
    }

    /**
     * mFocusRight is public and also exposed through the isFocusRight getter; both read the same
     * field.
     */
    fun setFocusRight(focusRight: Boolean): AlertConfig {
        mFocusRight = focusRight
        return this
    }

    /**
     * Only a non-null callback is accepted here, so clearing mDismissCallback takes a direct
     * assignment of null.
     */
    fun setOnShowDismissCallback(onShowDismissCallback: AlertWindowController.OnShowDismissCallback): AlertConfig {
        mDismissCallback = onShowDismissCallback
        return this
    }

    val isFocusRight: Boolean
        get() = mFocusRight

    fun withUrl(url: String): AlertConfig {
        this.url = url
        return this
    }

    fun withData(data: String): AlertConfig {
        this.data = data
        return this
    }

    fun withHint(hint: String): AlertConfig {
        this.hint = hint
        return this
    }

    fun withPriority(priority: Int): AlertConfig {
        this.priority = priority
        return this
    }

    fun setIsRebuild(isRebuild: Boolean): AlertConfig {
        this.isRebuild = isRebuild
        return this
    }

    fun setIsStick(isStick: Boolean): AlertConfig {
        this.isStick = isStick
        return this
    }

    /**
     * Only style, title, subContent and code are printed; listeners, type and priority are left
     * out.
     */
    override fun toString(): String {
        return "AlertConfig: style = $alertStyle title = $title subContent = $subContent code = $code"
    }

    /**
     * NULL is the default for alertStyle, so a config whose style is never set keeps this value.
     */
    enum class AlertStyle {
        NULL,                 // 无模板处理
        THREE_BUTTON,         // 此模板样式为 [取消]标题[粉好绿色][蓝色]
        SINGLE_CHECK,         // 此模板样式为 [取消]标题副标题[蓝色]+checkbox()
        TITLE,                //全部居中水平模板,按钮位于中央[蓝色]
        AGREEMENT,
        EAGLE,
        OTA_UPDATE,           //ota升级天眼动画样式
        OTA_DOWNLOAD,
        NET_ROUTE_DETECT,     //网络路由检测，带有checkbox
        INPUT_TEXT,           //内部输入框，类似企业码连接
    }

    companion object {
        /**
         * Same value as the default of code.
         */
        const val NONE = 0

        // 此处定义值第一位请加上1，第二位表示属于那一阵营，第三位表示第二位里面的序号
        const val STOP_RECORD_ALERT = 1000

        const val STATE_CHANGE_ALERT = 1001
        const val ALERT_VERSION_INVALID = 1002
        const val SHARE_SCREEN_FAIL_ALERT = 1003        //共享当前屏幕失败
        const val APPLY_JOIN_COMPANY = 1004             //申请加入公司
        const val CONTROLLER_PAIR = 1005                //二维码配对
        const val QUIT_COMPANY = 1006

        /**-----------------------优先级队列设计-----------------------*/
        const val PRIORITY_DEFAULT = 0
        /**
         * Priorities are not declared in numeric order. Sorted, they run PERMISSION 6, EAGLE 7,
         * OTA_DOWNLOAD 8, OTA_UPDATE 9, SPACE_FULL 10 and AGREEMENT 11, so by the higher-wins rule
         * stated for priority, AGREEMENT is highest. withPriority accepts any Int, so values
         * outside these constants are not rejected.
         */
        const val PRIORITY_EAGLE = 7//天眼动画
        const val PRIORITY_PERMISSION = 6

        const val PRIORITY_OTA_DOWNLOAD = 8
        const val PRIORITY_OTA_UPDATE = 9

        const val PRIORITY_SPACE_FULL = 10

        const val PRIORITY_AGREEMENT = 11

    }
}
