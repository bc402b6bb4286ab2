package com.evrebex.captain.fenranor.model.meeting

/**
 * <pre>
 *     description : 录制列表显示类型
 *     remark      :
 * </pre>
 */
enum class RecordDataType {
    /**
     * 正在拉取数据
     */
    INIT,
    /**
     * 正在拉取下一页数据
     */
    FETCHING,
    /**
     * 拉取数据成功
     */
    SUCCESS,
    /**
     * 拉取数据失败
     */
    FAIL,
}
