/*
 * Holds the dragged view together with its pointer position and size during a drag.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.entity

import android.view.View

data class DragInfo(val draggedView: View,
                    val pointerX: Float,
                    val pointerY: Float,
                    val draggedWidth: Float,
                    val draggedHeight: Float)
