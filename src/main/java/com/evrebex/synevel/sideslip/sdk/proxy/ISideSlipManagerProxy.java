package com.evrebex.synevel.sideslip.sdk.proxy;

/**
 * Queries and sets the remote drag permission for side slip.
 */
public interface ISideSlipManagerProxy extends IRPCRemoteProxy {
    /**
     * 查询侧滑权限是否开启
     *
     * @return 结果
     */
    boolean isDraggable();

    /**
     * 设置侧滑权限
     *
     * @param dividerEnable 是否开启侧滑
     */
    void setDraggable(boolean dividerEnable);
}
