/*
 * Holds an id and a ToolItem in final fields set once by the constructor, with no further
 * behavior.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem.impl;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.sdk.toolitem.IToolEntity;

public class ToolEntity implements IToolEntity<ToolItem> {

    private final String id;

    private final ToolItem toolItem;

    public ToolEntity(String id, ToolItem toolItem) {
        this.id = id;
        this.toolItem = toolItem;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @Override
    public ToolItem getToolItem() {
        return toolItem;
    }
}
