/*
 * Maps MaxNetDetection onto native start, stop and observer-setting calls, keeps no Kotlin state,
 * and does not load the native library itself.
 */
package com.fenranor.maxme.nativeimp

import com.fenranor.maxme.MaxNetDetection
import com.fenranor.maxme.observer.MaxNetDetectionObserver

object NetDetectionJNI : MaxNetDetection {

    private const val TAG = "DetectionJNI"

    override external fun startCheck()

    override external fun stopCheck()

    override external fun setNetDetectionObserver(observer: MaxNetDetectionObserver)

}
