/*
 * Single shared Rk3399 DRM renderer whose native library loads when the class first initializes.
 */
package com.evrebex.synevel.fb.renderer

class Rk3399DRMRenderer private constructor() : FBRenderer() {
    companion object {
        val instance = Rk3399DRMRenderer()

        init {
            System.loadLibrary("Rk3399DRMRenderer-1.0")
        }
    }
}
