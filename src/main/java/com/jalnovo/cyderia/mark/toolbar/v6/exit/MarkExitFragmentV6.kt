package com.jalnovo.cyderia.mark.toolbar.v6.exit

import com.jalnovo.cyderia.mark.toolbar.exit.MarkExitFragment

/**
 * V6 界面的退出菜单：内容同 V5，由 MarkPresenter 按 V6 工具条定位
 */
class MarkExitFragmentV6 : MarkExitFragment()
