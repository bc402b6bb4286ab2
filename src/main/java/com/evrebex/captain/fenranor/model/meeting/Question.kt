package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * <pre>
 *     description : 问题实体类
 *     remark      :
 * </pre>
 */
@Keep
data class Question(
    var id: String = "",
    var type: Int = QuestionType.SINGLE,
    var title: String = "",
    var description: String = "",
    var options: ArrayList<VoteOption> = arrayListOf(),
    var selectedSeqNums: ArrayList<Int> = arrayListOf()
)
