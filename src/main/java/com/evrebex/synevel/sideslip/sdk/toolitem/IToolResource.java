/*
 * Describes one visual resource of a tool as a mutable object: its resource type, the tool state
 * it applies to, a list of raw data strings and a background string.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IToolResource {

    @ResourceType
    int getResourceType();

    void setResourceType(@ResourceType int resourceType);

    @ToolState
    int getToolState();

    void setToolState(@ToolState int toolState);

    List<String> getRawData();

    void setRawData(@NonNull List<String> iconData);

    String getBackground();

    void setBackground(String background);

    @Retention(RetentionPolicy.CLASS)
    @IntDef({ResourceType.SVG, ResourceType.SVG_SEQUENCE, ResourceType.BASE_64, ResourceType.BASE64_SEQUENCE})
    @interface ResourceType {

        // The numbering skips 2: SVG is 0, SVG_SEQUENCE 1, BASE_64 3 and BASE64_SEQUENCE 4.
        // ToolResourceTransfer maps iconType 0 to 3 onto these values, so they are not the same
        // numbers as ButtonRes.iconType.
        int SVG = 0;
        int SVG_SEQUENCE = 0 + 1;
        int BASE_64 = 0 + 3;
        int BASE64_SEQUENCE = 0 + 4;
    }

    @Retention(RetentionPolicy.CLASS)
    @IntDef({ToolState.NORMAL, ToolState.LIGHT})
    @interface ToolState {

        // Unlike ResourceType, these values match ButtonRes.state one-to-one.
        int NORMAL = 0;
        int LIGHT = 0 + 1;
    }
}
