/*
 * Holds the broadcast action string used to signal that the whiteboard should exit.
 */
package com.jalnovo.cyderia.util

object SelfDefineActionConstant {
  /**
   * 退出白板的广播
   */
  const val EXIT_WHITE_BOARD_ACTION = "com.evrebex.synevel.exite_whiteboard"
}
