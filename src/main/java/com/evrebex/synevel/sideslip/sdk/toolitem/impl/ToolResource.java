/*
 * A plain mutable holder for one tool resource. Each getter returns exactly what the matching
 * setter stored, with no validation or copying.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem.impl;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.sdk.toolitem.IToolResource;

import java.util.List;

public class ToolResource implements IToolResource {

    /**
     * The annotations only document the allowed values; the setters accept any int. A resource
     * that was never set reports 0 for both fields, which is SVG and NORMAL.
     */
    @IToolResource.ResourceType
    private int resourceType;
    @IToolResource.ToolState
    private int toolState;
    /**
     * Both fields stay null until set. setRawData keeps the caller's list reference, so later
     * changes to that list show through getRawData.
     */
    private List<String> rawData;
    private String background;

    @Override
    public int getResourceType() {
        return resourceType;
    }

    @Override
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public int getToolState() {
        return toolState;
    }

    @Override
    public void setToolState(int toolState) {
        this.toolState = toolState;
    }

    @Override
    public List<String> getRawData() {
        return rawData;
    }

    @Override
    public void setRawData(@NonNull List<String> rawData) {
        this.rawData = rawData;
    }

    @Override
    public String getBackground() {
        return background;
    }

    @Override
    public void setBackground(String background) {
        this.background = background;
    }
}
