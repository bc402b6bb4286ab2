/*
 * Single shared Rk3399 frame buffer 0 renderer whose native library loads when the class first
 * initializes.
 */
package com.evrebex.synevel.fb.renderer

class Rk3399FB0Renderer private constructor() : FBRenderer() {
    companion object {
        val instance = Rk3399FB0Renderer()

        init {
            System.loadLibrary("Rk3399FB0Renderer-1.0")
        }
    }

}
