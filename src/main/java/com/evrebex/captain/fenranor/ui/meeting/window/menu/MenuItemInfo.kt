package com.evrebex.captain.fenranor.ui.meeting.window.menu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.evrebex.captain.fenranor.R

/**
 * @param type 菜单类型
 * @param defaultIcon 默认图标的res
 * @param defaultImageLevel 默认图标levellist索引
 * @param defaultTextColor 默认字体颜色的color
 * @param isEnable 是否可用（界面显示成灰色
 * @param isNeedHighLightNameTextWhenActive 激活（活跃）之后是否需要高亮字体的状态
 */
data class MenuItemInfo(
  val type: MenuItemType, var name: String, @DrawableRes var defaultIcon: Int,
  var isActive: Boolean = false, var isShowRedDot: Boolean = false,
  var focusedType: FocusedType = FocusedType.SURROUND,
  var isItemShow: Boolean = false,
  var isNeedHighLightNameTextWhenActive : Boolean = false,
  var defaultImageLevel : Int = 0,
  var isEnable : Boolean = true,
  @ColorRes var defaultTextColor: Int = R.color.meeting_menu_item_text_selector

)
