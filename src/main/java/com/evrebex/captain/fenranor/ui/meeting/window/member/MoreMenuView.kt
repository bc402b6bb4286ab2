/*
 * Builds a popup menu of actions for one meeting member. It inflates a menu layout once and wraps
 * it in a focusable PopupWindow that closes on outside touches. Each listener setter makes its
 * button visible and wires a click that runs the caller's action and then dismisses the popup.
 * Most setters also recompute up to three separator lines, whose visibility depends on which
 * groups of buttons are showing. Key presses reaching the content while the popup has focus are
 * forwarded to EventHelper. Callers register handlers and texts, then call show; getViewHeight
 * measures the content so the caller can position it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.EventHelper
import com.synevel.logger.AppLogger

/**
 * 更多菜单
 */
class MoreMenuView(
    val context : Context
){
    companion object {
        private const val TAG = "MoreMenuView"
    }
    /**
     * Inflated once with a null parent, so the root's layout params from the XML are not applied.
     * The popup's own WRAP_CONTENT sizes govern instead. Every setter below looks its buttons up
     * inside this view.
     */
    private val mContentView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(com.evrebex.synevel.cyderia.R.layout.layout_more_menu_view, null)
    private val mKeyMonitorLayout: KeyMonitorLayout = mContentView.findViewById(R.id.keyMonitorLayout)

    /**
     * Wraps the single content view for the life of this object, so all show and dismiss calls act
     * on the same window and button state.
     */
    private val mPopupWindow = PopupWindow(mContentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        // Reacts only to ACTION_DOWN, so one physical press fires one event rather than a second
        // one on key-up. Every down press is logged with its key code.
        mKeyMonitorLayout.setKeyEventCallback { event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                AppLogger.infoWithTag(TAG,"MoreMenuView keyEvent ${event.keyCode}")
                // Any key other than menu or the EventHelper.MUTE code is logged and otherwise
                // ignored.
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MENU -> {
                        EventHelper.hideMenuEvent()
                    }
                    // device-specific mute key
                    EventHelper.MUTE -> {
                        EventHelper.muteEvent()
                    }
                }
            }
        }

        // The popup is focusable, which is why key events reach the key callback above. The
        // background plus outside-touchable flag let a tap outside the menu dismiss it.
        mPopupWindow.let {
            it.setBackgroundDrawable(context.getDrawable(com.evrebex.synevel.cyderia.R.drawable.transparent))
            it.isOutsideTouchable = true
            it.isFocusable = true
        }
    }
    /**
     * update() runs first so the window picks up any property changes made since it was built. x
     * and y are offsets from the anchor's bottom-left corner, as showAsDropDown takes them.
     */
    fun show(pView:View, x:Int, y: Int){
        mPopupWindow.update()

        val targetLocation = IntArray(2)
        pView.getLocationOnScreen(targetLocation)
        mPopupWindow.showAsDropDown(pView, x, y)
    }

    /**
     * Checking isShowing first lets the button handlers call this safely even after the popup has
     * already closed.
     */
    fun dismiss(){
        if(mPopupWindow.isShowing){
            mPopupWindow.dismiss()
        }
    }

    /**
     * 设置允许发言点击事件
     */
    fun setAllowSpeakerClickListener(onClick:()->Unit):Unit{

        // The button is made visible before the separator update because updateSeparatedLineFirst
        // reads this visibility to decide its result.
        mContentView.findViewById<Button>(R.id.allowSpeakBtn).visibility = View.VISIBLE

        updateSeparatedLineFirst()
        mContentView.findViewById<Button>(R.id.allowSpeakBtn).setOnClickListener {
            onClick()
            dismiss()
        }
    }

    /**
     * 设置拒绝发言点击事件
     */
    fun setRefuseSpeakerClickListener(onClick:()->Unit):Unit{

        // Same pattern as allow-speak: show the button first, then recompute the first separator,
        // which counts this button in its left-hand group.
        mContentView.findViewById<Button>(R.id.refuseSpeakBtn).visibility = View.VISIBLE
        updateSeparatedLineFirst()
        mContentView.findViewById<Button>(R.id.refuseSpeakBtn).setOnClickListener {
            onClick()
            dismiss()
        }
    }

    /**
     * 设置停止共享屏幕点击事件
     */
    fun setStopShareScreenClickListener(onClick:()->Unit):Unit{

        // The stop-share button also belongs to the first separator's left-hand group, so
        // revealing it can turn that separator on.
        mContentView.findViewById<Button>(R.id.stopShareScreenBtn).visibility = View.VISIBLE
        updateSeparatedLineFirst()
        mContentView.findViewById<Button>(R.id.stopShareScreenBtn).setOnClickListener {
            onClick()
            dismiss()
        }
    }

    /**
     * 设置修改昵称点击事件
     */
    fun setChangeNickNameClickListener(onClick:()->Unit):Unit{

        // No separator is recomputed here; this button takes no part in any separator condition.
        mContentView.findViewById<Button>(R.id.changeNickNameBtn).visibility = View.VISIBLE
        mContentView.findViewById<Button>(R.id.changeNickNameBtn).setOnClickListener {
            onClick()
            dismiss()
        }
    }
    /**
     * Returns this so text and listener setters can be chained.
     */
    fun setMuteBtnText(text: String):MoreMenuView{
        mContentView.findViewById<Button>(R.id.setMuteBtn).text = text
        return this
    }

    fun setVideoBtnText(text: String):MoreMenuView{
        mContentView.findViewById<Button>(R.id.setVideoBtn).text = text
        return this
    }

    /**
     * Mute is the shared term of the first and second separator conditions, so both separators are
     * recomputed. Registering this after any other group still produces the right lines.
     */
    fun setMuteClickListener(onClick:()->Unit):MoreMenuView{
        mContentView.findViewById<Button>(R.id.setMuteBtn).visibility = View.VISIBLE
        updateSeparatedLineSecond()
        updateSeparatedLineFirst()
        mContentView.findViewById<Button>(R.id.setMuteBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    fun setTopBtnText(text: String):MoreMenuView{
        mContentView.findViewById<Button>(R.id.topBtn).text = text
        return this
    }

    fun setTopClickListener(onClick:()->Unit):MoreMenuView{
        mContentView.findViewById<Button>(R.id.topBtn).visibility = View.VISIBLE
        // The top button appears only in the third separator condition, so only that separator is
        // refreshed.
        updateSeparateLineThird()
        mContentView.findViewById<Button>(R.id.topBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    /**
     * The video button appears in no separator condition, so separators are left as they are.
     */
    fun setVideoClickListener(onClick:()->Unit):MoreMenuView{
        mContentView.findViewById<Button>(R.id.setVideoBtn).visibility = View.VISIBLE
        mContentView.findViewById<Button>(R.id.setVideoBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    fun setOnTransferHostClickListener(onClick: () -> Unit): MoreMenuView {
        // Transfer-host is in the right-hand group of both the second and third separators.
        // Example: with mute and top visible, calling this turns both separators VISIBLE.
        mContentView.findViewById<Button>(R.id.transferHostBtn).visibility = View.VISIBLE
        updateSeparatedLineSecond()
        updateSeparateLineThird()
        mContentView.findViewById<Button>(R.id.transferHostBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    fun setOnMoveToWaitingRoomClickListener(onClick: () -> Unit): MoreMenuView {
        // This button is looked up as AppCompatButton here and in the separator checks,
        // consistently with each other.
        mContentView.findViewById<AppCompatButton>(R.id.moveToWaitingRoomBtn).visibility = View.VISIBLE
        updateSeparatedLineSecond()
        updateSeparateLineThird()
        mContentView.findViewById<AppCompatButton>(R.id.moveToWaitingRoomBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    fun setOnRemoveParticipantClickListener(onClick: () -> Unit): MoreMenuView {
        mContentView.findViewById<Button>(R.id.removeParticipantBtn).visibility = View.VISIBLE
        updateSeparatedLineSecond()
        updateSeparateLineThird()
        mContentView.findViewById<Button>(R.id.removeParticipantBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    fun setOnMainVenueClickListener(onClick: () -> Unit): MoreMenuView {
        mContentView.findViewById<Button>(R.id.setMainVenueBtn).visibility = View.VISIBLE
        updateSeparatedLineSecond()
        updateSeparateLineThird()
        mContentView.findViewById<Button>(R.id.setMainVenueBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    fun setOnSetHostClickListener(onClick: () -> Unit): MoreMenuView {
        mContentView.findViewById<Button>(R.id.setHostBtn).visibility = View.VISIBLE
        updateSeparatedLineSecond()
        updateSeparateLineThird()
        mContentView.findViewById<Button>(R.id.setHostBtn).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    /**
     * Returns Unit, so unlike the member-management setters it cannot be chained.
     */
    fun setOnRequestCallClickListener(onClick: () -> Unit): Unit {
        mContentView.findViewById<Button>(R.id.requestCallBtn).visibility = View.VISIBLE
        mContentView.findViewById<Button>(R.id.requestCallBtn).setOnClickListener {
            onClick()
            dismiss()
        }
    }

    fun setOnCancelCallClickListener(onClick: () -> Unit): Unit {
        mContentView.findViewById<Button>(R.id.cancelCallBtn).visibility = View.VISIBLE
        mContentView.findViewById<Button>(R.id.cancelCallBtn).setOnClickListener {
            onClick()
            dismiss()
        }
    }

    /**
     * true shows the cancel-main-venue label, false shows the set-as-main-venue label. The text is
     * read through the content view's context.
     */
    fun setMainVenueButtonText(isMainVenue: Boolean): MoreMenuView {
        mContentView.findViewById<Button>(R.id.setMainVenueBtn).text =
            if (isMainVenue) {
                mContentView.context.getString(R.string.cancel_main_venue)
            } else {
                mContentView.context.getString(R.string.set_as_main_venue)
            }
        return this
    }

    /**
     * true gives the cancel-host label, false the set-as-host label.
     */
    fun setHostButtonText(isHost: Boolean): MoreMenuView {
        mContentView.findViewById<Button>(R.id.setHostBtn).text =
            if (isHost) {
                mContentView.context.getString(R.string.host_cancel)
            } else {
                mContentView.context.getString(R.string.set_as_host)
            }
        return this
    }

    /**
     * true gives the speak_free label, false the allow_speak label.
     */
    fun setSpeakerBtnText(isSpeaking: Boolean): MoreMenuView {
        mContentView.findViewById<Button>(R.id.speakerButton).text =
            if (isSpeaking) {
                mContentView.context.getString(R.string.speak_free)
            } else {
                mContentView.context.getString(R.string.allow_speak)
            }
        return this
    }

    /**
     * Like setMuteClickListener it refreshes the second and first separators, although
     * speakerButton itself appears in neither condition.
     */
    fun setSpeakerClickListener(onClick: () -> Unit): MoreMenuView {
        mContentView.findViewById<Button>(R.id.speakerButton).visibility = View.VISIBLE
        updateSeparatedLineSecond()
        updateSeparatedLineFirst()
        mContentView.findViewById<Button>(R.id.speakerButton).setOnClickListener {
            onClick()
            dismiss()
        }
        return this
    }

    /**
     * Replaces any earlier dismiss listener. The callback runs on every dismissal, whether from an
     * outside tap, a button click or dismiss().
     */
    fun setOnDismissListener(callback0: () -> Unit){
        mPopupWindow.setOnDismissListener {
            callback0.invoke()
        }
    }

    /**
     * VISIBLE only when at least one of allow-speak, refuse-speak or stop-share is visible and
     * mute is also visible. Example: with allow-speak shown and mute gone, the line is GONE. Once
     * setMuteClickListener runs, it becomes VISIBLE.
     */
    fun updateSeparatedLineFirst(){
        mContentView.findViewById<View>(R.id.separatedLineFirst).visibility =
            if(
                (mContentView.findViewById<Button>(R.id.allowSpeakBtn).visibility == View.VISIBLE || mContentView.findViewById<Button>(R.id.refuseSpeakBtn).visibility == View.VISIBLE || mContentView.findViewById<Button>(R.id.stopShareScreenBtn).visibility == View.VISIBLE)
                        && mContentView.findViewById<Button>(R.id.setMuteBtn).visibility == View.VISIBLE
            ){
                View.VISIBLE
            }else{
                View.GONE
            }
    }

    /**
     * VISIBLE when mute is visible together with at least one host-management button (set host,
     * main venue, remove, waiting room, transfer host). Otherwise GONE.
     */
    private fun updateSeparatedLineSecond(){
        mContentView.findViewById<View>(R.id.separatedLineSecond).visibility =
            if(
                mContentView.findViewById<Button>(R.id.setMuteBtn).visibility == View.VISIBLE
                    && (mContentView.findViewById<Button>(R.id.setHostBtn).visibility == View.VISIBLE
                        || mContentView.findViewById<Button>(R.id.setMainVenueBtn).visibility == View.VISIBLE
                        || mContentView.findViewById<Button>(R.id.removeParticipantBtn).visibility == View.VISIBLE
                        || mContentView.findViewById<AppCompatButton>(R.id.moveToWaitingRoomBtn).visibility == View.VISIBLE
                        || mContentView.findViewById<Button>(R.id.transferHostBtn).visibility == View.VISIBLE)
            ){
                View.VISIBLE
            }else{
                View.GONE
            }
    }

    /**
     * Same right-hand group as the second separator, but paired with the top button instead of
     * mute.
     */
    private fun updateSeparateLineThird() {
        mContentView.findViewById<View>(R.id.separatedLineThird).visibility =
            if (
                mContentView.findViewById<Button>(R.id.topBtn).visibility == View.VISIBLE
                && (
                        mContentView.findViewById<Button>(R.id.setHostBtn).visibility == View.VISIBLE
                                || mContentView.findViewById<Button>(R.id.setMainVenueBtn).visibility == View.VISIBLE
                                || mContentView.findViewById<Button>(R.id.removeParticipantBtn).visibility == View.VISIBLE
                                || mContentView.findViewById<AppCompatButton>(R.id.moveToWaitingRoomBtn).visibility == View.VISIBLE
                                || mContentView.findViewById<Button>(R.id.transferHostBtn).visibility == View.VISIBLE
                        )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the result is the content's natural height
     * for the buttons currently visible; GONE buttons add nothing. It can be called before show.
     */
    fun getViewHeight(): Int {
        mContentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return mContentView.getMeasuredHeight()
    }
}
