/*
 * Declares the operations on one toolbar scene. It is generic over three types: the item
 * description callers pass in, the resource type used to update an item, and the handle returned
 * for each added item. Items are added singly or as a list, then addressed by handle or string id.
 * The remaining methods control the scene's visibility, locking, auto-hide and auto-collapse, and
 * end it with destroy.
 */
package com.evrebex.synevel.sideslip.sdk.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.sideslip.sdk.toolitem.IToolItem;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolResource;
import com.evrebex.synevel.sideslip.sdk.toolitem.IUniqueEntity;

import java.util.List;

public interface IAppScene<ITEM extends IToolItem, RESOURCE extends IToolResource, ENTITY> extends IUniqueEntity {
    /**
     * 添加一个按钮
     * @see IToolItem
     */
    ENTITY addItem(@NonNull ITEM item);

    @Deprecated
    ENTITY addItem(@NonNull ITEM item, int position);

    void removeItem(ENTITY item);

    void removeItem(String toolId);

    void updateItemRes(ENTITY toolId, List<RESOURCE> res);

    void updateItemRes(String toolId, List<RESOURCE> res);

    void turnOffItem(ENTITY item);

    void turnOnItem(ENTITY item);

    @Nullable
    ENTITY getToolItem(int position);

    int getItemCount();

    void lock();

    void unLock();

    void show();

    void hide();

    void collapse();

    void setSystemToolEnable(boolean enable);

    void setAutoHideEnable(boolean enable);

    void setAutoCollapseEnable(boolean enable);

    void destroy();

    List<ENTITY> addItems(@NonNull List<ITEM> items);

}
