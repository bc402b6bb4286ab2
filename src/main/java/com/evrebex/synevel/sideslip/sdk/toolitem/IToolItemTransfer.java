/*
 * Narrows IObjectTransfer to conversion in both directions between the rpclib ButtonInfo and a
 * ToolItem subtype.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

import androidx.annotation.NonNull;

import com.evrebex.synevel.sideslip.rpclib.ButtonInfo;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolItem;

public interface IToolItemTransfer<Item extends ToolItem> extends IObjectTransfer<ButtonInfo, Item> {

    @NonNull
    Item from(@NonNull ButtonInfo origin);

    @NonNull
    ButtonInfo to(@NonNull Item dest);
}
