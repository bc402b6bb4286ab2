/*
 * Move directions; the left and right values use "shift", the others use "move".
 */
package com.evrebex.captain.fenranor.model.udisdk

enum class MoveAction(val value:String) {
    MOVE_UP("moveUp"),
    MOVE_DOWN("moveDown"),
    MOVE_LEFT("shiftLeft"),
    MOVE_RIGHT("shiftRight"),
    MOVE_CENTER("moveCenter")
}
