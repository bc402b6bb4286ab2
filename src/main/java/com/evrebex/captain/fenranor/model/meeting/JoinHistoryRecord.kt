package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * @ClassName : JoinHistoryRecord
 * @Description : 入会记录信息类
 */
@Keep
data class JoinHistoryRecord(
        /**
         * 存放入会历史记录列表
         */
        var records: ArrayList<Record> = arrayListOf(),
        /**
         * 设置一个变量来存放数据列表类型，通过RecordDataType枚举类定义
         */
        var type: RecordDataType = RecordDataType.INIT
)
