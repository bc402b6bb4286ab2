package com.evrebex.synevel.sideslip.sdk.proxy;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.sdk.toolitem.ICallbackData;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolEntity;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolItem;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolResource;

import java.util.List;

/**
 * Global tool items are not tied to a scene, so callbacks carry no scene id. addItem returns the
 * entity whose id removeItem and updateItemRes use. The String overload of updateItemRes updates
 * by id when the entity is not held. In GlobalToolManagerProxy each listener setter keeps one
 * listener, replacing any earlier one.
 */
public interface IGlobalToolManagerProxy<ITEM extends IToolItem, RESOURCE extends IToolResource, ENTITY extends IToolEntity> extends IRPCRemoteProxy {

    /**
     * 条目状态改变事件监听
     */
    interface OnToolItemStateChangeListener {
        /**
         * @param data  注册时的回调数据
         * @param state {@link IToolResource.ToolState}
         */
        void onStateChange(ICallbackData data, @IToolResource.ToolState int state);
    }


    /**
     * 条目点击事件监听
     */
    interface OnToolItemClickListener {
        /**
         * @param data 数据回调
         */
        void onItemClick(ICallbackData data);
    }

    /**
     * 条目长按事件监听
     */
    interface OnToolItemLongClickListener {
        /**
         * @param data 注册时的回调数据
         */
        void onItemLongClick(ICallbackData data);
    }

    /**
     * 设置全局工具条目状态改变监听事件
     *
     * @param listener {@link OnToolItemStateChangeListener }
     */
    void setOnToolItemStateChangeListener(OnToolItemStateChangeListener listener);

    /**
     * 设置全局工具条目的点击事件
     * @param listener {@link OnToolItemClickListener}
     */
    void setOnToolItemClickListener(OnToolItemClickListener listener);

    /**
     * 设置全局工具条目的长按事件
     * @param listener {@link OnToolItemLongClickListener}
     */
    void setOnToolItemLongClickListener(OnToolItemLongClickListener listener);

    /**
     * 添加全局工具条目
     * @param item {@link IToolItem}
     * @return {@link IToolEntity}
     */
    ENTITY addItem(@NonNull ITEM item);

    /**
     * 移除全局工具条目
     * @param entity {@link IToolEntity}
     */
    void removeItem(ENTITY entity);

    /**
     * 用工具条目的资源，更新对象条目的资源
     *
     * @param entity 待更新的条目
     * @param res    用于更新的资源列表
     */
    void updateItemRes(ENTITY entity, List<RESOURCE> res);

    /**
     * 用工具条目的资源，更新对象条目的资源
     *
     * @param toolItemId 待更新的条目 id
     * @param res        用于更新的资源列表
     */
    void updateItemRes(String toolItemId, List<RESOURCE> res);

}
