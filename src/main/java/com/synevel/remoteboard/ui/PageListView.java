package com.synevel.remoteboard.ui;

/**
 * Page list view; each notify method passes one enabled or visible flag.
 */
public interface PageListView {

    void hidePageListToolbar();

    /**
     * 是否还可以添加页面
     *
     * @param isShowAdd
     */
    void notifyCanAdd(boolean isShowAdd);


    /**
     * loading 显示与隐藏
     *
     * @param isLoading true:显示，false：隐藏
     */
    void showLoading(boolean isLoading);

    // 更新上一页与下一页的按钮状态

    void notifyCanPrev(boolean isEnable);

    void notifyCanNext(boolean isEnable);
}
