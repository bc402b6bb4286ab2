/*
 * Contract between the writing background settings view and its presenter. The view shows custom
 * background screens, error prompts and box highlighting. The presenter applies default, plain
 * color, texture or custom image backgrounds and reports what is currently selected.
 */
package com.jalnovo.cyderia.menu.v5.setting.writebackground

import com.evrebex.synevel.display.extension.TextureType
import com.jalnovo.cyderia.common.base.BasePresenter

interface WriteBgSettingContract {
    interface View{
        //设置自定义背景
        fun setSelfDefineWriteBg(fileName: String, filePath: String)

        //弹出设置背景失败的提示窗口
        fun popupSetBgErrorWindow(fileName: String)

        //展示自定义背景的设置界面
        fun showSelfDefineWriteBgFragment()

        /**
         * 背景box，根据路径高亮显示或者消除显示
         * @param path 自定义背景图片的路径
         */
        fun updateSelfDefineBgBox(path: String)
    }

    interface Presenter: BasePresenter<View>{
        /**
         * 背景box，根据路径高亮显示或者消除显示
         * @param filePath 自定义背景图片的路径
         */
        fun updateSelfDefineBgBox(filePath: String)

        fun setDefaultWriteBg()

        fun setOnlyColorWriteBg(bgColor:String)

        /** 设置纹理类型 */
        fun setTextureWriteBg(textureType: TextureType)

        /**
         * 设置自定义背景
         * @param fileName 自定义背景的图片名
         * @param filePath 自定义背景的图片路径
        */
        fun setSelfDefineWriteBg(fileName: String? = null, filePath: String)

        /** 获取当前pen上的自定义背景的路径 */
        fun getCurrentSelfDefineBgPath(): String?

        /** 获取背景box的选中状态 */
        fun getBoxSelectedState(): Int?

        fun getTextureBgSelectedState(): TextureType
    }
}
