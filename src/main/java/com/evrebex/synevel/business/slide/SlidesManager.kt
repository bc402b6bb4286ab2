package com.evrebex.synevel.business.slide

/**
 * 幻灯片页数上限。
 */
const val MAX_SLIDE_INDEX = 20
