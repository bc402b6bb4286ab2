package com.evrebex.synevel.mxboard.persistent.util

/**
 * Creates the folder that this path names, and its parents, when missing; true when it exists
 * afterwards.
 */
fun String.mkdir(): Boolean = mkdir(this)
