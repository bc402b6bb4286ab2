/*
 * Wraps one remote toolbar scene, named by a string id obtained over RPC, and turns each scene
 * operation into a ToolbarSceneManager call with that id. Items and resources are converted to the
 * wire types ButtonInfo and ButtonRes through shared transfer singletons. Adding, inserting and
 * removing buttons go through transaction calls followed by commitScene, while resource updates,
 * switching and visibility calls go straight through. RPC failures are printed and swallowed,
 * leaving placeholder ids or defaults. Every operation except destroy, isAlive and getId first
 * requires the scene to be alive.
 */
package com.evrebex.synevel.sideslip.sdk.scene.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.rpclib.ButtonInfo;
import com.evrebex.synevel.sideslip.rpclib.ButtonRes;
import com.evrebex.synevel.sideslip.rpclib.ToolbarSceneManager;
import com.evrebex.synevel.sideslip.sdk.scene.IAppScene;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolItemTransfer;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolResourceTransfer;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolEntity;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolItem;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolItemTransfer;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolResource;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolResourceTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件增加的容器
 */
public class AppScene implements IAppScene<ToolItem, ToolResource, ToolEntity> {
    /**
     * Converts between ToolItem and the RPC ButtonInfo in both directions: to when adding, from in
     * getToolItem.
     */
    private final IToolItemTransfer<ToolItem> toolItemTransfer = ToolItemTransfer.getInstance();
    private final IToolResourceTransfer<ToolResource> toolResourceTransfer =  ToolResourceTransfer.getInstance();
    private ToolbarSceneManager toolbarSceneManager;
    /**
     * Holds the remote scene id, or the "__INVALID_APP_SCENE__" placeholder when creation failed;
     * destroy compares against that placeholder to skip the remote call.
     */
    private final String id;
    /**
     * Becomes true only after the create RPC returns. checkState rejects calls while it is false,
     * and destroy sets it back to false.
     */
    private boolean isAlive = false;

    /**
     * Asks the service to create a scene and keeps the returned id. If the RPC throws, the id
     * stays the placeholder and isAlive stays false, so the object exists but every guarded method
     * throws RuntimeException.
     */
    public AppScene(@NonNull ToolbarSceneManager toolbarSceneManager) {
        this.toolbarSceneManager = toolbarSceneManager;
        String id = "__INVALID_APP_SCENE__";
        try {
            id = toolbarSceneManager.createAppScene();
            isAlive = true;
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        } finally {
            // The assignment sits in finally so the final field is definitely assigned exactly
            // once on both the success and the failure path.
            this.id = id;
        }
    }

    /**
     * Works like the other constructor but requests the scene under a caller-chosen id. The stored
     * id is the one the RPC returns, which this code does not compare with the argument.
     */
    public AppScene(@NonNull ToolbarSceneManager toolbarSceneManager,  @NonNull String id) {
        this.toolbarSceneManager = toolbarSceneManager;
        String rpcId = "__INVALID_APP_SCENE__";
        try {
            rpcId = toolbarSceneManager.createAppSceneById(id);
            isAlive = true;
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        } finally {
            this.id = rpcId;
        }
    }

    /**
     * Publishes the queued button transactions for this scene. A failed commit is only printed, so
     * callers cannot tell it from success.
     */
    private void commit() {
        checkState();
        try {
            toolbarSceneManager.commitScene(this.id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<ToolEntity> addItems(@NonNull List<ToolItem> items) {
        checkState();
        List<ToolEntity> retList = new ArrayList<>(items.size());
        for (ToolItem toolItem : items) {
            ToolEntity toolEntity = addItemInternal(toolItem);
            retList.add(toolEntity);
        }
        commit();
        return retList;
    }

    /**
     * Converts and queues a single add without committing, so the caller must commit. If the RPC
     * fails, the returned entity pairs the "__INVALID_BUTTON__" id with the original item.
     */
    private ToolEntity addItemInternal(ToolItem toolItem) {
        ButtonInfo buttonInfo = toolItemTransfer.to(toolItem);
        String id = "__INVALID_BUTTON__";
        try {
            id = toolbarSceneManager.addButtonTransaction(this.id, buttonInfo);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
        return new ToolEntity(id, toolItem);
    }

    @Override
    public ToolEntity addItem(@NonNull ToolItem item) {
        checkState();
        ToolEntity entity = addItemInternal(item);
        commit();
        return entity;
    }

    @Override
    public ToolEntity addItem(@NonNull ToolItem item, int position) {
        checkState();
        ButtonInfo buttonInfo = toolItemTransfer.to(item);
        String id = "__INVALID_BUTTON__";
        try {
            id = toolbarSceneManager.insertButtonTransaction(this.id,buttonInfo, position);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }

        commit();
        return new ToolEntity(id, item);
    }

    @Override
    public void removeItem(String id) {
        checkState();
        try {
            toolbarSceneManager.removeButtonTransaction(this.id,id);
            commit();
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeItem(ToolEntity entity) {
        // Delegates by the entity's id. An entity from a failed add carries the placeholder id,
        // which is sent to the service unchanged.
        removeItem(entity.getId());
    }

    @Override
    public void updateItemRes(String id, List<ToolResource> res) {
        checkState();
        try {
            List<ButtonRes> buttonResSet = new ArrayList<>();
            for (ToolResource r : res) {
                buttonResSet.add(toolResourceTransfer.to(r));
            }
            toolbarSceneManager.updateButtonRes(this.id, id, buttonResSet);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateItemRes(ToolEntity id, List<ToolResource> res) {
        updateItemRes(id.getId(), res);
    }


    @Override
    public void turnOnItem(ToolEntity item) {
        checkState();
        //只有类型为 1 和 2 的组件才可以执行
        int type = item.getToolItem().getType();
        if(type == 1 || type == 2){
            try {
                toolbarSceneManager.turnOnButton(this.id, item.getId());

            } catch (WebsocketRpcException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void turnOffItem(ToolEntity item) {
        checkState();
        int type = item.getToolItem().getType();
        if(type == 1 || type == 2){
            try {
                toolbarSceneManager.turnOffButton(this.id, item.getId());
            } catch (WebsocketRpcException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ToolEntity getToolItem(int position) {
        checkState();
        String idNull = "__INVALID_BUTTON__";
        try {
            ButtonInfo buttonInfo = toolbarSceneManager.getButton(this.id, position);
            ToolItem toolItem = toolItemTransfer.from(buttonInfo);
            return new ToolEntity(idNull, toolItem);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
            // 出错时不返回 null，而是返回 toolItem 为空的实体
            return new ToolEntity(idNull, null);
        }
    }

    @Override
    public int getItemCount() {
        checkState();
        try {
            return toolbarSceneManager.getButtonCount(this.id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void lock() {
        checkState();
        try {
            toolbarSceneManager.lock(this.id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unLock() {
        checkState();
        try {
            toolbarSceneManager.unLock(this.id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        checkState();
        try {
            toolbarSceneManager.show(this.id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        checkState();
        try {
            toolbarSceneManager.hide(this.id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collapse() {
        checkState();
        try {
            toolbarSceneManager.collapse(this.id);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setSystemToolEnable(boolean enable) {
        checkState();
        try {
            toolbarSceneManager.setSystemToolEnable(this.id, enable);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoHideEnable(boolean enable) {
        checkState();
        try {
            toolbarSceneManager.setAutoHideEnable(this.id, enable);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoCollapseEnable(boolean enable) {
        checkState();
        try {
            toolbarSceneManager.setAutoCollapseEnable(this.id, enable);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards every public operation except destroy, isAlive and getId; a scene whose creation
     * failed, or that was destroyed, fails here.
     */
    private void checkState(){
        if(!isAlive){
            throw new RuntimeException("you cannot use a destroyed scene");
        }
    }

    public boolean isAlive() {
        return isAlive;
    }

    @Override
    public void destroy() {
        if(!TextUtils.equals(this.id,"__INVALID_APP_SCENE__")) {
            try {
                toolbarSceneManager.destroyAppScene(this.id);
            } catch (WebsocketRpcException e) {
                e.printStackTrace();
            } finally {
                isAlive = false;
            }
        }

    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }
}
