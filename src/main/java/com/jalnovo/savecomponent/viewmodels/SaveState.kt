package com.jalnovo.savecomponent.viewmodels

/**
 *  保存界面状态
 *
 *  MAIN：初始
 *  SAVING: 保存ing
 *  SUCCESS: 保存成功
 *  FAIL: 保存失败
 *  EXIST: 文件存在
 */
enum class SaveState {
    MAIN,       // 主界面
    SAVING,     // 保存中
    SUCCESS,    // 保存成功
    FAIL,       // 保存失败
    /**
     * A same-named file is already at the target; SaveExistView shows its path.
     */
    EXIST,      // 同名文件存在
}
