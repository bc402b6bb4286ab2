@file:JvmName("JoinHistoryRecordKt")

package com.evrebex.captain.fenranor.model.meeting

//加入体验会的记录
const val VIDEO_EXPERIENCE_TYPE = -2
//上次加入的记录
const val LAST_JOIN_TYPE = -1
