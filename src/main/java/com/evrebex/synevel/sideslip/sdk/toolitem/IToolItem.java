/*
 * Describes one tool button as a mutable object with a non-null name, a type, a title, a non-null
 * list of resources and a long-click flag.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IToolItem<Resource extends IToolResource> {

    @NonNull
    String getName();

    void setName(@NonNull String name);

    @ToolType
    int getType();

    void setType(@ToolType int type);

    String getTitle();

    void setTitle(String title);

    @NonNull
    List<Resource> getResources();

    void setResources(@NonNull List<Resource> resourceSet);

    boolean isEnableLongClick();

    void setEnableLongClick(boolean enableLongClick);

    @Retention(RetentionPolicy.CLASS)
    @IntDef({ToolType.TRIGGER, ToolType.SWITCH, ToolType.RADIO})
    @interface ToolType {

        // TRIGGER, SWITCH and RADIO are 0, 1 and 2. ToolItemTransfer copies these same numbers to
        // and from ButtonInfo.type, so renumbering them would break that mapping.
        int TRIGGER = 0;
        int SWITCH = 0 + 1;
        int RADIO = 0 + 2;
    }
}
