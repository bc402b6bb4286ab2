/*
 * Converts tool buttons in both directions between the rpclib ButtonInfo and ToolItem. Name, title
 * and the long-click flag are copied directly. The type is copied only when it is 0, 1 or 2. Each
 * resource in the list is converted in order through the shared ToolResourceTransfer instance. The
 * constructor is private, so getInstance is the only way to obtain the converter.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem.impl;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.rpclib.ButtonInfo;
import com.evrebex.synevel.sideslip.rpclib.ButtonRes;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolItemTransfer;
import com.evrebex.synevel.sideslip.sdk.toolitem.IToolResourceTransfer;

import java.util.ArrayList;
import java.util.List;

public class ToolItemTransfer implements IToolItemTransfer<ToolItem> {

    private static final ToolItemTransfer instance = new ToolItemTransfer();

    /**
     * Every resource, in both directions, goes through this one shared resource converter.
     */
    private static final IToolResourceTransfer<ToolResource> resourceTransfer = ToolResourceTransfer.getInstance();

    private ToolItemTransfer() {
    }

    public static ToolItemTransfer getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public ToolItem from(@NonNull ButtonInfo origin) {
        ToolItem item = new ToolItem();
        item.setName(origin.name);
        // Types outside 0 to 2 are skipped. For example, an origin type of 7 makes no setType
        // call, and the item keeps the type a new ToolItem starts with.
        switch (origin.type) {
            case 0:
                item.setType(0);
                break;
            case 1:
                item.setType(1);
                break;
            case 2:
                item.setType(2);
                break;
            default:
                break;
        }
        item.setTitle(origin.title);
        // A null resSet yields an empty list, so after from the item's resources are never null,
        // and any present entries keep their order.
        List<ToolResource> toolResource = new ArrayList<>();
        List<ButtonRes> resSet = origin.resSet;
        if (resSet != null) {
            for (ButtonRes res : resSet) {
                toolResource.add(resourceTransfer.from(res));
            }
        }
        item.setResources(toolResource);
        item.setEnableLongClick(origin.enableLongClick);
        return item;
    }

    @NonNull
    @Override
    public ButtonInfo to(@NonNull ToolItem dest) {
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.name = dest.getName();
        // Applies the same 0 to 2 filter in reverse. Any other type leaves buttonInfo.type at the
        // value new ButtonInfo() gives it.
        switch (dest.getType()) {
            case 0:
                buttonInfo.type = 0;
                break;
            case 1:
                buttonInfo.type = 1;
                break;
            case 2:
                buttonInfo.type = 2;
                break;
            default:
                break;
        }
        buttonInfo.title = dest.getTitle();
        List<ButtonRes> buttonRes = new ArrayList<>();
        // Relies on getResources being non-null, as IToolItem declares. An empty list produces an
        // empty, non-null resSet.
        for (ToolResource resource : dest.getResources()) {
            buttonRes.add(resourceTransfer.to(resource));
        }
        buttonInfo.resSet = buttonRes;
        buttonInfo.enableLongClick = dest.isEnableLongClick();
        return buttonInfo;
    }

}
