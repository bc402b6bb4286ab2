/*
 * Three layout kinds, speaker, gallery and custom, held by LayoutMode.type.
 */
package com.evrebex.captain.fenranor.model.app

enum class LayoutType {
    SPEAKER, GALLERY, CUSTOM
}
