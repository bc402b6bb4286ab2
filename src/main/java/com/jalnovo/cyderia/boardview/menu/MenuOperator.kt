/*
 * Shows, hides and looks up menu fragments placed in container views through the injected
 * FragmentManager, and sends analytics events when some settings menus close. Each show or hide
 * builds one transaction, hides every matching fragment, then applies it synchronously with
 * commitNow or commitNowAllowingStateLoss, and finally calls ensureFragmentFreshCorrect. The query
 * methods hold no state of their own; they walk fragmentManager.fragments on each call, so their
 * answers follow the transactions that came before. Only hideMenus reports analytics, through
 * reportBuriedPointData, which picks an event by fragment type.
 */
package com.jalnovo.cyderia.boardview.menu

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.DotLineTextureBgDrawable
import com.evrebex.synevel.display.GraphTextureBgDrawable
import com.evrebex.synevel.display.NarrowLineTextureBgDrawable
import com.evrebex.synevel.display.SquareTextureBgDrawable
import com.evrebex.synevel.display.TextureDrawable
import com.evrebex.synevel.display.TianziTextureBgDrawable
import com.evrebex.synevel.display.WideLineTextureBgDrawable
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v6.setting.WriteBgSettingFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.about.UpgradeVersionFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.laboratory.LaboratorySettingFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingFragmentV6

class MenuOperator(private val fragmentManager: FragmentManager) : IMenuOperate {

    /**
     * Everything in the container is hidden first, so at most this fragment is left visible there.
     * Unlike hideMenu, there is no state-loss option, so commitNow can throw once the host state
     * has been saved.
     */
    override fun showMenu(fragmentId: Int, fragment: Fragment) {
        val ft = fragmentManager.beginTransaction()
        fragmentManager.fragments
            .forEach { if (fragmentId == it.id) ft.hide(it) }

        if (!fragment.isAdded) {
            ft.add(fragmentId, fragment)
        } else {
            ft.show(fragment)
        }
        ft.commitNow()
        ensureFragmentFreshCorrect()
    }

    /**
     * Hides every fragment whose container id matches. allowStateLoss selects
     * commitNowAllowingStateLoss, which lets the call run after the host state is saved.
     */
    override fun hideMenu(fragmentId: Int, allowStateLoss: Boolean) {
        val ft = fragmentManager.beginTransaction()
        fragmentManager.fragments
            .forEach { if (fragmentId == it.id) ft.hide(it) }
        if (allowStateLoss) {
            ft.commitNowAllowingStateLoss()
        } else {
            ft.commitNow()
        }
        ensureFragmentFreshCorrect()
    }

    /**
     * Matching uses the exact runtime class, so subclasses of menu are not hidden, and this
     * applies in every container.
     */
    override fun <T : BaseFragment> hideMenu(menu: Class<T>, allowStateLoss: Boolean) {
        val ft = fragmentManager.beginTransaction()
        fragmentManager.fragments.forEach { if (it.javaClass == menu) ft.hide(it) }
        if (allowStateLoss) {
            ft.commitNowAllowingStateLoss()
        } else {
            ft.commitNow()
        }
        ensureFragmentFreshCorrect()
    }

    /**
     * Returns the first match in fragmentManager.fragments order. A null fragmentId matches any
     * container. The unchecked cast holds because the class was compared exactly.
     */
    override fun <T : BaseFragment> getMenu(menu: Class<T>, fragmentId: Int?): T? {
        fragmentManager.fragments.forEach {
            if (it.javaClass == menu && (fragmentId == null || fragmentId == it.id)) {
                return it as T
            }
        }
        return null
    }

    override val manager: FragmentManager?
        get() = fragmentManager

    /**
     * isVisible is false for fragments that are hidden, detached or without a shown view, so a
     * fragment hidden by hideMenu reports false here.
     */
    override fun isMenuShowing(fragmentId: Int): Boolean {
        fragmentManager.fragments.forEach {
            if (it.id == fragmentId && it.isVisible) {
                return true
            }
        }
        return false
    }

    override fun <T : BaseFragment> isMenuShowing(menu: Class<T>, fragmentId: Int?): Boolean {
        fragmentManager.fragments.forEach {
            if (it.javaClass == menu && it.isVisible && (fragmentId == null || fragmentId == it.id)) {
                return true
            }
        }
        return false
    }

    /**
     * A null or empty list means any visible fragment counts. For example, listOf(a) only looks at
     * container a.
     */
    override fun hasMenuShowing(fragmentIds: List<Int>?): Boolean {
        fragmentManager.fragments.forEach {
            if (it.isVisible && (fragmentIds.isNullOrEmpty() || fragmentIds.contains(it.id))) {
                return true
            }
        }
        return false
    }

    override fun hideMenus(fragmentIds: List<Int>, allowStateLoss: Boolean) {
        val ft = fragmentManager.beginTransaction()
        // Every fragment visible before the commit whose id is in fragmentIds reports its closing
        // data.
        fragmentManager.fragments.forEach {
            // Visibility is read before the hide is committed, so a menu that was already hidden
            // does not report a second close event.
            if (it.isVisible && fragmentIds.contains(it.id)) {
                reportBuriedPointData(it)
            }
            if (fragmentIds.contains(it.id)) {
                ft.hide(it)
            }
        }
        if (allowStateLoss) {
            ft.commitNowAllowingStateLoss()
        } else {
            ft.commitNow()
        }
        ensureFragmentFreshCorrect()
    }

    private fun ensureFragmentFreshCorrect() {
        // On 972/982 chips, force all fragment views to redraw now and again shortly after
        if (PlatformUtil.icName == "972" || PlatformUtil.icName == "982") {
            fragmentManager.fragments.forEach {
                it.view?.postInvalidate()
                it.view?.postInvalidateDelayed(100)
            }
        }
    }

    /**
     * Only these four fragment types send events; any other fragment is ignored. The background
     * menu sends nothing while its mxBoard is null.
     */
    private fun reportBuriedPointData(curFragment: Fragment) {
        when (curFragment) {
            is WriteSettingFragmentV6 -> {
                val id = mutableMapOf<String, Any>()
                // Booleans are sent as 1 or 0 through enableConvertNumber. multi_write comes from
                // the fragment, while bicolor_write comes from the shared ConfigManager setting.
                id["multi_write"] = enableConvertNumber(curFragment.isEnableMultiWrite)
                id["bicolor_write"] = enableConvertNumber(ConfigManager.writeSetting.enableThinPen)
                AnalyzeProxy.onEvent("whiteboard_setting_writing_close", id)
            }
            is WriteBgSettingFragmentV6 -> {
                curFragment.mxBoard?.let {
                    reportBackgroundBuriedPoint(it)
                }
            }
            is LaboratorySettingFragmentV6 -> {
                reportLaboratoryBuriedPoint()
            }
            is UpgradeVersionFragmentV6 -> {
                reportUpgradeData(curFragment.isAutoUpdate)
            }
        }
    }

    private fun reportUpgradeData(autoUpdate: Boolean) {
        val data = mutableMapOf<String, Any>()
        data["auto_update"] = enableConvertNumber(autoUpdate)
        AnalyzeProxy.onEvent("whiteboard_setting_update_exit", data)
    }

    private fun reportLaboratoryBuriedPoint() {
        val enable = ConfigManager.writeSetting.enableSmartChart
        val data = mutableMapOf<String, Any>()
        data["chart_switch"] = enableConvertNumber(enable)
        AnalyzeProxy.onEvent("whiteboard_setting_lab_close", data)
    }

    private fun enableConvertNumber(enable: Boolean): Int {
        return if (enable) 1 else 0
    }

    /**
     * The background key is always sent. The color key is added only when the current background
     * brush is a ColorBrush, so an ImageBrush or any other brush sends no color.
     */
    private fun reportBackgroundBuriedPoint(mxBoard: MXBoard) {
        val brush = mxBoard.slidesManager.getCurColorBackgroundByClone()
        val data = mutableMapOf<String, Any>()
        if (brush !is ImageBrush) {
            if (brush is ColorBrush) {
                val color = getColorData(mxBoard.context, brush.color)
                NLog.d("jwt", color.toString())
                data["color"] = getColorData(mxBoard.context, brush.color)
            }
        }
        val texture = mxBoard.boardView.textureBackgroundDrawable
        data["background"] = getTextureData(texture)
        AnalyzeProxy.onEvent("whiteboard_setting_background_close", data)
    }

    /**
     * Compares the brush color string with four resource strings, and the first equal one wins. If
     * none matches, it logs an error and returns a single space, not an empty value, so the event
     * still carries a color entry.
     */
    @SuppressLint("ResourceType")
    private fun getColorData(context: Context, color1: String): String {
        val resource = context.resources
        if (color1 == resource.getString(R.color.write_bg_item2_color)) {
            return "default"
        } else if (color1 == resource.getString(R.color.write_bg_item3_color)) {
            return "green"
        } else if (color1 == resource.getString(R.color.write_bg_item4_color)) {
            return "yellow"
        } else if (color1 == resource.getString(R.color.write_bg_item5_color)) {
            return "white"
        }
        NLog.e("MenuOperator", "resource is not color $color1")
        return " "
    }

    /**
     * Checks the types in order and returns the first that matches. A null drawable gives "blank",
     * a NarrowLineTextureBgDrawable gives "stripe", and any type not listed gives "custom".
     */
    private fun getTextureData(texture: TextureDrawable?): String {
        if (texture == null) {
            return "blank"
        }
        if (texture is NarrowLineTextureBgDrawable) {
            return "stripe"
        } else if (texture is GraphTextureBgDrawable) {
            return "square"
        } else if (texture is SquareTextureBgDrawable) {
            return "default"
        } else if (texture is DotLineTextureBgDrawable) {
            return "spot"
        } else if (texture is WideLineTextureBgDrawable) {
            return "wide_stripe"
        } else if (texture is TianziTextureBgDrawable) {
            return "tin"
        } else {
            return "custom"
        }
    }


}
