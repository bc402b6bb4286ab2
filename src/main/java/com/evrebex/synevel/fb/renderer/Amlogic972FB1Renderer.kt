/*
 * Single shared Amlogic972 renderer whose native library loads when the class first initializes.
 */
package com.evrebex.synevel.fb.renderer

class Amlogic972FB1Renderer private constructor() : FBRenderer() {
    companion object {
        val instance = Amlogic972FB1Renderer()

        init {
            System.loadLibrary("Amlogic972FB1Renderer-1.0")
        }
    }
}
