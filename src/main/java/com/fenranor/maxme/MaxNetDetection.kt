/*
 * Network check contract, served by NetDetectionJNI; results arrive through the registered
 * observer.
 */
package com.fenranor.maxme

import com.fenranor.maxme.observer.MaxNetDetectionObserver

interface MaxNetDetection {
    fun setNetDetectionObserver(observer: MaxNetDetectionObserver)
    fun startCheck()
    fun stopCheck()
}
