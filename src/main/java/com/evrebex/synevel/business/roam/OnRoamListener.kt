/*
 * Callbacks for roam start, each step and end, each given a ratio.
 */
package com.evrebex.synevel.business.roam

interface OnRoamListener {

    fun onTransformStart(ratio: Float)

    fun onTransforming(ratio: Float)

    fun onTransformEnd(ratio: Float)
}
