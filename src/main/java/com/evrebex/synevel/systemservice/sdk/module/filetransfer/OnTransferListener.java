package com.evrebex.synevel.systemservice.sdk.module.filetransfer;

/**
 * 文件上传的结果回调
 */
public interface OnTransferListener {

    /**
     * 上传成功
     *
     * @param url      本地地址
     * @param location 上传成功后的服务端地址
     */
    void onAccomplished(String url, String location);

    /**
     * 上传失败
     *
     * @param url 本地地址
     */
    void onFailed(String url);
}
