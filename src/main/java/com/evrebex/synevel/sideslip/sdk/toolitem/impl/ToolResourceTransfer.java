/*
 * Converts single tool resources in both directions between the rpclib ButtonRes and ToolResource.
 * State maps one-to-one. Wire iconType 0, 1, 2 and 3 map to ResourceType 0, 1, 3 and 4, and back.
 * Values outside the known cases are skipped, so the target keeps its default. ToolItemTransfer
 * calls this converter for each resource of a button.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem.impl;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.rpclib.ButtonRes;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolResourceTransfer;

public class ToolResourceTransfer implements IToolResourceTransfer<ToolResource> {

    private static final ToolResourceTransfer instance = new ToolResourceTransfer();

    private ToolResourceTransfer() {
    }

    public static ToolResourceTransfer getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public ToolResource from(@NonNull ButtonRes origin) {
        ToolResource resource = new ToolResource();
        // A state other than 0 or 1 is not copied. For example, state 2 leaves toolState at 0 and
        // reads back as NORMAL.
        switch (origin.state) {
            case 0:
                resource.setToolState(0);
                break;
            case 1:
                resource.setToolState(1);
                break;
            default:
                break;
        }
        switch (origin.iconType) {
            case 0:
                resource.setResourceType(0);
                break;
            case 1:
                resource.setResourceType(1);
                break;
            // The two numberings diverge from this case on: iconType 2 becomes BASE_64 (3) and
            // iconType 3 becomes BASE64_SEQUENCE (4).
            case 2:
                resource.setResourceType(3);
                break;
            case 3:
                resource.setResourceType(4);
                break;
            default:
                break;
        }
        // The icon data list and the background are passed by reference, so the ButtonRes and the
        // new resource share the same list.
        resource.setRawData(origin.iconData);
        resource.setBackground(origin.iconBg);
        return resource;
    }

    @NonNull
    @Override
    public ButtonRes to(@NonNull ToolResource dest) {
        ButtonRes buttonRes = new ButtonRes();
        // Inverse of the iconType mapping in from. ResourceType 2, or any unknown value, leaves
        // iconType at the value a new ButtonRes has.
        switch (dest.getResourceType()) {
            case 0:
                buttonRes.iconType = 0;
                break;
            case 1:
                buttonRes.iconType = 1;
                break;
            case 3:
                buttonRes.iconType = 2;
                break;
            case 4:
                buttonRes.iconType = 3;
                break;
            default:
                break;
        }
        switch (dest.getToolState()) {
            case 0:
                buttonRes.state = 0;
                break;
            case 1:
                buttonRes.state = 1;
                break;
            default:
                break;
        }
        // As in from, the list object is shared rather than copied, so changes through either side
        // are visible in both.
        buttonRes.iconData = dest.getRawData();
        buttonRes.iconBg = dest.getBackground();
        return buttonRes;
    }

}
