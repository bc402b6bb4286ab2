/*
 * Holds the app's whole configuration as one data class that groups a settings object for each
 * feature, such as toolbars, menus, drawing tools, file and sharing entries, the window and the UI
 * version. Each property defaults to a new instance of its own config type, so a no-argument
 * ConfigBean is fully filled in, and every property is var, so it can be replaced after
 * construction.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class ConfigBean(
    var systemToolbarConfig: SystemToolbarConfig = SystemToolbarConfig(),//控制栏配置
    var mainToolbarConfig: MainToolbarConfig = MainToolbarConfig(),//主工具栏
    var slideToolbarConfig: SlideToolbarConfig = SlideToolbarConfig(),//滑动条工具栏
    var exitToolBarConfig: ExitToolBarConfig = ExitToolBarConfig(),//退出工具栏
    var exportToolBarConfig: ExportToolBarConfig = ExportToolBarConfig(),//导出工具栏
    var fileMenuConfig: FileMenuConfig = FileMenuConfig(),//文件菜单配置
    var settingMenuConfig: SettingMenuConfig = SettingMenuConfig(),//设置菜单配置
    var aboutMenuConfig: AboutMenuConfig = AboutMenuConfig(),//关于配置
    var smallToolConfig: SmallToolConfig = SmallToolConfig(),//小工具配置

    var penConfig:PenConfig = PenConfig(),//画笔配置
    var eraserConfig:EraserConfig = EraserConfig(),//橡皮擦配置
    var roamConfig:RoamConfig = RoamConfig(),//漫游配置
    var fileSaveConfig:FileSaveConfig = FileSaveConfig(),//文件保存入口配置
    var backgroundConfig:BackgroundConfig = BackgroundConfig(),//背景入口配置
    var shareConfig:ShareConfig = ShareConfig(),//共享入口配置
    var airDiskConfig:AirDiskConfig = AirDiskConfig(),//隔空盘
    var insertConfig:InsertConfig = InsertConfig(),//插入配置
    var sleepConfig:SleepConfig = SleepConfig(),//休眠配置
    var envConfig:EnvConfig = EnvConfig(),//环保配置
    var mhbConfig:MhbConfig = MhbConfig(),//模糊板配置
    var exitConfig:ExitConfig = ExitConfig(),//关闭配置
    var windowConfig:WindowConfig = WindowConfig(),//窗口配置
    var writeSetConfig: WriteSetConfig = WriteSetConfig(),//板书设置
    var uiVersionConfig: UiVersionConfig = UiVersionConfig()//版本配置

)
