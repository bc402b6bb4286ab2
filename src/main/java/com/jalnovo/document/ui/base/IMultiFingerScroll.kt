/*
 * Layout managers implement this to expose a writable flag that gates their scrolling.
 */
package com.jalnovo.document.ui.base

interface IMultiFingerScroll {
    var isCanScroll:Boolean
}
