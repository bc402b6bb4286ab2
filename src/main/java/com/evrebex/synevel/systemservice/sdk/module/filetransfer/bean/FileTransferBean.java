package com.evrebex.synevel.systemservice.sdk.module.filetransfer.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;

/**
 * The result of a file transfer that the FileTransferManager notifies.
 */
public class FileTransferBean implements IProxyBean {
}
