package com.evrebex.synevel.sideslip.sdk.proxy;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.sdk.scene.IAppScene;
import com.evrebex.synevel.sideslip.sdk.toolitem.ICallbackData;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolResource;

public interface IAppToolManagerProxy<SCENE extends IAppScene> extends IRPCRemoteProxy {

    /**
     * 条目状态改变事件监听
     */
    interface OnToolItemStateChangeListener {
        /**
         * @param sceneId App Scene 的 Id
         * @param data  注册时的回调数据
         * @param state {@link IToolResource.ToolState}
         */
        void onStateChange(String sceneId, ICallbackData data, @IToolResource.ToolState int state);
    }


    /**
     * 条目点击事件监听
     */
    interface OnToolItemClickListener {
        /**
         * @param sceneId App Scene 的 Id
         * @param data 数据回调
         */
        void onItemClick(String sceneId, ICallbackData data);
    }

    /**
     * 条目长按事件监听
     */
    interface OnToolItemLongClickListener {
        /**
         * @param sceneId App Scene 的 Id
         * @param data 注册时的回调数据
         */
        void onItemLongClick(String sceneId, ICallbackData data);
    }

    /**
     * 设置 App Scene 的工具条目状态改变监听事件
     *
     * @param listener {@link OnToolItemStateChangeListener }
     */
    void setOnToolItemStateChangeListener(OnToolItemStateChangeListener listener);

    /**
     * 设置 App Scene 的工具条目点击事件
     *
     * @param listener {@link OnToolItemClickListener}
     */
    void setOnToolItemClickListener(OnToolItemClickListener listener);

    /**
     * 设置 App Scene 的工具条目长按事件
     *
     * @param listener {@link OnToolItemLongClickListener}
     */
    void setOnToolItemLongClickListener(OnToolItemLongClickListener listener);

    /**
     * 创建一个 App Scene
     *
     * @return {@link IAppScene}
     */
    @NonNull
    SCENE createAppScene();

    /**
     * 通过 Id 创建一个 App Scene
     *
     * @param id App Scene Id
     * @return {@link IAppScene}
     */
    @NonNull
    SCENE createAppSceneById(@NonNull String id);

    /**
     * 复制默认场景
     *
     * @return {@link IAppScene}
     */
    SCENE copyDefaultScene();


}
