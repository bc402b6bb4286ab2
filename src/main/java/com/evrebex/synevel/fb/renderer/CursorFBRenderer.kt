/*
 * Single shared cursor renderer whose native library loads when the class first initializes.
 */
package com.evrebex.synevel.fb.renderer

class CursorFBRenderer private constructor() : FBRenderer() {
    companion object {
        val instance = CursorFBRenderer()

        init {
            System.loadLibrary("CursorFBRenderer-1.0")
        }
    }
}
