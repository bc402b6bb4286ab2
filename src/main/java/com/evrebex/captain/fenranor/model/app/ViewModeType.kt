/*
 * Lists the two layout states: speaker view and gallery view.
 */
package com.evrebex.captain.fenranor.model.app

enum class ViewModeType {
    SPEAKER, //演讲者模式
    GALLERY //画廊状态
}
