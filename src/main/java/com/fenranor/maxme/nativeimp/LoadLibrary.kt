/*
 * Loads the MaxMEJNI native library once, on first reference to this object; a load failure is
 * logged, not thrown.
 */
package com.fenranor.maxme.nativeimp

object LoadLibrary {

    private var TAG = "LoadLibrary"

    init {
        TAG = "LoadLibrary"
        //load library
        try {
            System.loadLibrary("MaxMEJNI")
        } catch (e: UnsatisfiedLinkError) {
            LoggingJNI.e(TAG, "Could not load Systemlibrary 'MaxMEJNI'")
        }

    }

}
