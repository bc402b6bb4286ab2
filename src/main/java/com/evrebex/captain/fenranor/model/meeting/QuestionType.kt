package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 问题类型
 *     remark      :
 * </pre>
 */
object QuestionType {
    /**
     * Default for Question.type; the type is stored as a plain Int.
     */
    const val SINGLE = 0
    const val MULTI = 1
}
