/*
 * Single shared Hisi510 renderer whose native library loads when the class first initializes.
 */
package com.evrebex.synevel.fb.renderer

class Hisi510FB0Renderer private constructor() : FBRenderer() {
    companion object {
        val instance = Hisi510FB0Renderer()

        init {
            System.loadLibrary("Hisi510FB0Renderer-1.0")
        }
    }

}
