/*
 * Mutable bean behind IToolItem with ToolResource entries. Each getter returns exactly what its
 * setter last stored, with no checks and no copying, so a caller holding the resources list shares
 * it with this item.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem.impl;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.sdk.toolitem.IToolItem;

import java.util.ArrayList;
import java.util.List;

public class ToolItem implements IToolItem<ToolResource> {

    @NonNull
    private String name = "";
    @IToolItem.ToolType
    private int type;
    private String title;
    /**
     * A new item gets its own empty ArrayList. After setResources the field is the caller's list
     * itself, so later edits on either side show up in both.
     */
    @NonNull
    private List<ToolResource> resources = new ArrayList<>();
    private boolean enableLongClick;

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(@NonNull String name) {
        this.name = name;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public List<ToolResource> getResources() {
        return resources;
    }

    @Override
    public void setResources(@NonNull List<ToolResource> resourceSet) {
        this.resources = resourceSet;
    }

    @Override
    public boolean isEnableLongClick() {
        return enableLongClick;
    }

    @Override
    public void setEnableLongClick(boolean enableLongClick) {
        this.enableLongClick = enableLongClick;
    }
}
