/*
 * Board container contract: size, the optional render, edit, select-box and toolbar layers, the
 * texture background, the required content and pointer views, and a touch listener hook.
 */
package com.evrebex.synevel.display

import android.view.View
import android.widget.EditText
import com.evrebex.synevel.display.selectbox.view.ISelectBoxView
import com.evrebex.synevel.display.widget.PointerView

interface IBoardView {

    //宽度
    fun getWidth(): Int

    //高度
    fun getHeight(): Int

    //渲染View
    var renderView: IRenderView?

    //编辑View
    var editTextView: EditText?

    //选框View
    var selectBoxView: ISelectBoxView<*>?

    //工具View
    var toolbarView: View?

    var textureBackgroundDrawable: TextureDrawable?

    //内容View
    var contentView: IContentView

    var pointerView: PointerView

    var onTouchEventListener: View.OnTouchListener?

}
