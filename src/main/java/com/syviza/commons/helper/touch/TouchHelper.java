/*
 * Provides one TouchHelper, created when the class loads, through getInstance, so every caller
 * shares the same object for the touch service and OSD panel calls.
 */
package com.syviza.commons.helper.touch;

import android.content.Context;

/**
 * 触控助手类
 *
 */
public class TouchHelper {

    private static TouchHelper sMcuTouchHelper = new TouchHelper();

    public static TouchHelper getInstance() {
        return sMcuTouchHelper;
    }

    /**
     * 绑定触控服务
     * @param pContext
     */
    public void bind(Context pContext){

    }

    /**
     * 解除绑定触控服务
     */
    public void unBind(){

    }

    /**
     * 打开OSD控制面板
     */
    public void openOSD(){

    }

    /**
     * 关闭OSD控制面板
     */
    public void closeOSD(){

    }

}
