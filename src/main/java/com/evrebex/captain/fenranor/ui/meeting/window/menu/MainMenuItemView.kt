/*
 * A meeting-window menu tile that inflates its layout and keeps one MenuItemInfo in step with its
 * views. setData must run before any other setter, because each setter also writes the new value
 * back into that lateinit info object. The focus type chooses the root background. With the BAR
 * type, the active bar shows only while the root has focus. Focus gains always reach the focused
 * listener, but clicks reach the click listener only while the item is enabled.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

import kotlinx.android.synthetic.main.meeting_layout_main_menu_item_view.view.*

import kotlin.jvm.JvmOverloads

class MainMenuItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  companion object {
    private const val TAG = "MainMenuItemView"
  }

  private var mOnMenuItemClickListener: ((MenuItemInfo) -> Unit)? = null
  private var mOnMenuItemFocusedListener: ((MenuItemInfo) -> Unit)? = null

  /**
   * Loaded once in init and reused by setFocusedType, so changing the focus type does not reload
   * drawables.
   */
  private var mBgTransparentDrawable: Drawable? = null
  private var mBgSurroundDrawable: Drawable? = null
  private var mBgSurroundMaskBgDrawable: Drawable? = null

  private lateinit var mMenuItemInfo: MenuItemInfo

  init {

    LayoutInflater.from(context).inflate(R.layout.meeting_layout_main_menu_item_view, this)

    mBgTransparentDrawable =
      ContextCompat.getDrawable(context, com.evrebex.synevel.cyderia.R.drawable.transparent)
    mBgSurroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_menu_item_surround)
    mBgSurroundMaskBgDrawable =
      ContextCompat.getDrawable(context, R.drawable.bg_maskbg_menu_item_surround)

  }

  /**
   * The info is stored first because the setters below write into it, and each call replaces both
   * view listeners.
   */
  fun setData(menuItemInfo: MenuItemInfo) {

    mMenuItemInfo = menuItemInfo

    setName(menuItemInfo.name)
    val menuItemImageViewDrawable = ContextCompat.getDrawable(context, menuItemInfo.defaultIcon)
    setImageViewDrawable(menuItemImageViewDrawable)
    menuItemImageView.setImageLevel(mMenuItemInfo.defaultImageLevel)
    menuItemNameTextView.setTextColor(
      ContextCompat.getColor(context, menuItemInfo.defaultTextColor)
    )

    setActive(menuItemInfo.isActive)
    setShowRedDot(menuItemInfo.isShowRedDot)
    setFocusedType(menuItemInfo.focusedType)

    // The bar check reads focusedType from the same info object that setFocusedType updates, so a
    // later type change still applies here.
    menuItemRoot.setOnFocusChangeListener { _, focused ->

      if (focused) {
        mOnMenuItemFocusedListener?.invoke(mMenuItemInfo)
      }

      if (menuItemInfo.focusedType == FocusedType.BAR) {
        activeBar.visibility = if (focused) View.VISIBLE else View.INVISIBLE
      }

    }

    menuItemRoot.setOnClickListener {

      ActionLogger.i(
        TAG, "menu item view",
        "item name:${menuItemInfo.name}", "item type:${menuItemInfo.type}",
        "before modify active:${menuItemInfo.isActive}",
        "cur isEnable:${menuItemInfo.isEnable}"
      )
      // The click is logged even when the item is disabled, but the listener runs only when
      // isEnable is true.
      if (menuItemInfo.isEnable) mOnMenuItemClickListener?.invoke(menuItemInfo)

    }

  }

  fun setImageViewDrawable(drawable: Drawable?) {
    menuItemImageView.setImageDrawable(drawable)
  }

  fun getMenuItemImageView(): AppCompatImageView {
    return menuItemImageView
  }

  /**
   * The name text lights up only when the item is active and the info allows it. For example,
   * active with isNeedHighLightNameTextWhenActive false leaves the text not activated.
   */
  fun setActive(isActive: Boolean) {

    mMenuItemInfo.isActive = isActive

    menuItemRoot.isActivated = isActive
    menuItemImageView.isActivated = isActive
    menuItemNameTextView.isActivated =
      if (isActive) mMenuItemInfo.isNeedHighLightNameTextWhenActive else false

  }

  fun setShowRedDot(isShow: Boolean) {

    mMenuItemInfo.isShowRedDot = isShow
    redDotImageView.visibility = if (isShow) View.VISIBLE else View.GONE

  }

  fun setName(name: String) {

    mMenuItemInfo.name = name
    menuItemNameTextView.text = name
    // GONE rather than INVISIBLE, so an empty name also gives up its layout space.
    menuItemNameTextView.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE

  }

  fun setOnMenuItemClickListener(listener: (MenuItemInfo) -> Unit) {

    mOnMenuItemClickListener = listener

  }

  fun setOnMenuItemFocusedListener(listener: (MenuItemInfo) -> Unit) {

    mOnMenuItemFocusedListener = listener

  }

  fun requestItemFocus() {
    menuItemRoot.requestFocus()
  }

  /**
   * The size is taken in raw pixels, not scaled sp.
   */
  fun setMenuTextSize(size: Float) {
    menuItemNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
  }

  fun setItemFocusable(focusable: Boolean) {
    menuItemRoot.isFocusable = focusable
  }

  /**
   * The bar is hidden on every type change, and for BAR it reappears only through the focus
   * listener. Any type other than BAR or SURROUND gets the mask background.
   */
  fun setFocusedType(focusedType: FocusedType) {

    mMenuItemInfo.focusedType = focusedType

    activeBar.visibility = View.GONE
    menuItemRoot.background = when (focusedType) {
      FocusedType.BAR -> mBgTransparentDrawable
      FocusedType.SURROUND -> mBgSurroundDrawable
      else -> mBgSurroundMaskBgDrawable
    }
  }

  fun setIsItemShow(visible: Boolean) {
    mMenuItemInfo.isItemShow = visible
  }

  fun setRootViewSize(width: Int, height: Int) {
    val layoutParams = menuItemRoot.layoutParams
    layoutParams.width = width
    layoutParams.height = height
    menuItemRoot.layoutParams = layoutParams
  }

  /**
   * Disabling also removes focusability and fades the root to 20% opacity. A later
   * setItemFocusable(true) can make a disabled item focusable again.
   */
  fun setEnable(enable: Boolean) {

    mMenuItemInfo.isEnable = enable

    menuItemImageView.isEnabled = enable
    menuItemNameTextView.isEnabled = enable

    menuItemRoot.isFocusable = enable
    menuItemRoot.alpha = if (enable) 1f else 0.2f

  }

  fun isItemShow(): Boolean {
    return mMenuItemInfo.isItemShow
  }

  fun setMenuItemNameTextViewMarginTop(marginTop: Int){
    // The cast requires the name text view to sit inside a LinearLayout.
    val layoutParams = menuItemNameTextView.layoutParams as LinearLayout.LayoutParams
    layoutParams.topMargin = marginTop
    menuItemNameTextView.layoutParams = layoutParams
  }

  fun setMenuItemImageViewSize(width: Int, height: Int){
    var layoutParams = menuItemImageView.layoutParams
    layoutParams.width = width
    layoutParams.height = height
    menuItemImageView.layoutParams = layoutParams
  }
}
