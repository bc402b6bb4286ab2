package com.jalnovo.cyderia.mark.toolbar.v6.export

import com.jalnovo.cyderia.mark.toolbar.export.ExportMenuFragment

/**
 * V6 界面的导出菜单：内容同 V5，由 MarkPresenter 按 V6 工具条定位
 */
class ExportMenuFragmentV6 : ExportMenuFragment()
