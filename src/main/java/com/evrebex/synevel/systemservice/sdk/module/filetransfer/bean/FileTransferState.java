package com.evrebex.synevel.systemservice.sdk.module.filetransfer.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能描述: 文件传输状态
 */
@Retention(RetentionPolicy.CLASS)
public @interface FileTransferState {
    /**
     * 文件保存成功
     */
    int SAVE_SUCCESS = 0;

    /**
     * 文件保存失败
     */
    int SAVE_FAILED = -1;

}
