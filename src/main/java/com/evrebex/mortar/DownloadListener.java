package com.evrebex.mortar;

import java.io.File;

/**
 * 下载进度接口
 */
public interface DownloadListener {
    /**
     * 下载开始
     */
    void onStart();

    /**
     * 正在下载
     *  @param downloadedBytes
     * @param totalBytes
     */
    void onProgress(long downloadedBytes, long totalBytes);

    /**
     * 下载完成
     *  @param result 下载好的文件
     */
    void onComplete(File result);

    /**
     * 更新状态
     *  @param status
     * @param msg
     */
    void onStatus(MortarStatus status, String msg);
}
